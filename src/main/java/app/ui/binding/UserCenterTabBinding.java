/*
 * Binds the user center tab layout and exposes its root LinearLayout plus six children as typed
 * final fields: two images, two LinearLayouts and two text views. Both inflate overloads produce
 * the view tree and pass it to bind, which resolves the children in a fixed order. bind builds the
 * binding through the private constructor only when all six exist; the first missing id aborts
 * with an exception carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class UserCenterTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout lyButtonOne;

  @NonNull
  public final LinearLayout lyButtonTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private UserCenterTabBinding(@NonNull LinearLayout root, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull LinearLayout lyButtonOne,
      @NonNull LinearLayout lyButtonTwo, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.root = root;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.lyButtonOne = lyButtonOne;
    this.lyButtonTwo = lyButtonTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching; the explicit addView below does it instead and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_center_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break jumps past the return to the throw, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.ly_button_one;
      LinearLayout lyButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonOne == null) {
        break missingId;
      }

      id = R.id.ly_button_two;
      LinearLayout lyButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonTwo == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Only reached after all six lookups returned a view.
      return new UserCenterTabBinding((LinearLayout) rootView, imageOne, imageTwo, lyButtonOne,
          lyButtonTwo, textOne, textTwo);
    }
    // For example, if ly_button_one is missing, both images were found, ly_button_two and the text
    // views are never searched, and the message names ly_button_one's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
