/*
 * Binds the dialog_user_service layout, whose top view is a LinearLayout holding a title, a
 * confirm Button and a group of three texts. inflate creates the tree, bind checks six child IDs,
 * and the constructor stores the results. The layout's root is stored twice, as root and as
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogUserServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root: bind obtains it by casting rootView, not by an ID lookup, so it can never
   * be reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button confirmButton;

  /**
   * Found by R.id.ll_type_one. firstText, secondText and thirdText come from
   * tv_type_one_title_first, _second and _third, and are searched from rootView rather than from
   * this layout.
   */
  @NonNull
  public final LinearLayout typeOneLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogUserServiceBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull Button confirmButton,
      @NonNull LinearLayout typeOneLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.root = root;
    this.container = container;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.typeOneLayout = typeOneLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false. Attaching happens through parent.addView only when
   * attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogUserServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a non-LinearLayout root fails here with
      // ClassCastException, and no break can occur before id holds a real ID.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dialog_user_service_title_tx;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.btn_dialog_user_service_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ll_type_one;
      LinearLayout typeOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeOneLayout == null) {
        break missingId;
      }

      id = R.id.tv_type_one_title_first;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_type_one_title_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_type_one_title_third;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The same cast is repeated for root, so root and container refer to one view.
      return new DialogUserServiceBinding((LinearLayout) rootView, container, titleText,
          confirmButton, typeOneLayout, firstText, secondText, thirdText);
    }
    // Uses the id left by the last assignment, which is the first child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
