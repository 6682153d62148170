/*
 * Binds a dialog layout to typed final fields: two EditTexts, four ImageViews, three LinearLayouts
 * and one RecShapeTextView, under a RecShapeLinearLayout root. Either inflate method builds the
 * tree and passes its root to bind. Bind looks up the ten children in a fixed order. If all are
 * found, it hands them and the root to the private constructor; otherwise it throws with the first
 * missing child's resource name. Every field therefore points into the same inflated tree, and
 * none is null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.media3.cast.R;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class DialogPppoeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecShapeTextView button;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView accountClearImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final ImageView passwordToggleImage;

  @NonNull
  public final ImageView passwordClearImage;

  /**
   * Private, so bind is the only way in, and it calls this only after all ten lookups returned
   * non-null views.
   */
  private DialogPppoeBinding(@NonNull RecShapeLinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull RecShapeTextView button, @NonNull EditText accountInput,
      @NonNull EditText passwordInput, @NonNull ImageView accountClearImage,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout accountLayout,
      @NonNull LinearLayout passwordLayout, @NonNull ImageView passwordToggleImage,
      @NonNull ImageView passwordClearImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.button = button;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.accountClearImage = accountClearImage;
    this.linearLayout = linearLayout;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.passwordToggleImage = passwordToggleImage;
    this.passwordClearImage = passwordClearImage;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    // The same object bind received, cast to RecShapeLinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogPppoeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPppoeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_pppoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPppoeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    missingId: {
      // Order matters for error reporting: the first null lookup leaves id at that view's value
      // and breaks. If both passwordInput and passwordClearImage are missing, only passwordInput
      // is named.
      id = 2131361935;
      // Each cast assumes the found view has the declared class; a view with this id but another
      // class throws ClassCastException instead of reaching the missing-view path.
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.button;
      RecShapeTextView button = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362565;
      EditText accountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = 2131362568;
      EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131363115;
      ImageView accountClearImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountClearImage == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ll_account;
      LinearLayout accountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ll_pwd;
      LinearLayout passwordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131363906;
      ImageView passwordToggleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordToggleImage == null) {
        break missingId;
      }

      id = 2131363907;
      ImageView passwordClearImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordClearImage == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is detected only after all children were
      // found.
      return new DialogPppoeBinding((RecShapeLinearLayout) rootView, iconImage, button, accountInput,
          passwordInput, accountClearImage, linearLayout, accountLayout, passwordLayout,
          passwordToggleImage, passwordClearImage);
    }
    // getResourceName yields the package:type/name form for the message and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException with the fixed prefix followed by the resource name,
    // so callers see the missing view's name, not just a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
