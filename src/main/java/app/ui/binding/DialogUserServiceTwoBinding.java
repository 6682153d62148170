/*
 * Binds the dialog_user_service_two layout to two buttons, a line image and two text views, plus a
 * container field that is the root itself. Inflate expands the layout detached, may add it to a
 * parent, and passes the root to bind. Bind checks each child id in order, throws naming the first
 * one absent, and is the only caller of the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogUserServiceTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root, cast from rootView at the start of bind; getRoot and this field both
   * return it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private DialogUserServiceTwoBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull ImageView lineImage,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.container = container;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.lineImage = lineImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserServiceTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-id message can be produced.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.f_btn;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.s_btn;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.f_t;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.s_t;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new DialogUserServiceTwoBinding((LinearLayout) rootView, container, firstButton,
          secondButton, lineImage, firstText, secondText);
    }
    // id holds the constant set before the failing lookup. For example, a missing s_btn gives a
    // message ending in that id's full package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogUserServiceTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserServiceTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is returned; parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_user_service_two, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
