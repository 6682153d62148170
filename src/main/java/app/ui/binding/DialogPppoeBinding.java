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

/**
 * Binding for the dialog_pppoe layout: the root plus ten child views. Every field is set once in
 * the private constructor, and bind builds an instance only after all ten lookups return non-null.
 */
public final class DialogPppoeBinding implements x0.c_2 {
  @c.m0_2
  private final RecShapeLinearLayout rootView;

  @c.m0_2
  public final ImageView iconImage;

  @c.m0_2
  public final RecShapeTextView button;

  @c.m0_2
  public final EditText accountInput;

  @c.m0_2
  public final EditText passwordInput;

  @c.m0_2
  public final ImageView accountClearImage;

  @c.m0_2
  public final LinearLayout linearLayout;

  @c.m0_2
  public final LinearLayout accountLayout;

  @c.m0_2
  public final LinearLayout passwordLayout;

  @c.m0_2
  public final ImageView passwordToggleImage;

  @c.m0_2
  public final ImageView passwordClearImage;

  private DialogPppoeBinding(@c.m0_2 RecShapeLinearLayout rootView, @c.m0_2 ImageView iconImage,
      @c.m0_2 RecShapeTextView button, @c.m0_2 EditText accountInput,
      @c.m0_2 EditText passwordInput, @c.m0_2 ImageView accountClearImage,
      @c.m0_2 LinearLayout linearLayout, @c.m0_2 LinearLayout accountLayout,
      @c.m0_2 LinearLayout passwordLayout, @c.m0_2 ImageView passwordToggleImage,
      @c.m0_2 ImageView passwordClearImage) {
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
  @c.m0_2
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static DialogPppoeBinding inflate(@c.m0_2 LayoutInflater inflater) {
    // No parent, so the root's layout params from the XML are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static DialogPppoeBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root, which bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_pppoe, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the inflated root, never parent, even after the root has been added to it.
    return bind(root);
  }

  @c.m0_2
  public static DialogPppoeBinding bind(@c.m0_2 View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    // Order matters only for error reporting. id still holds the value that failed when control
    // leaves this block, so the thrown message names the first view missing in this sequence.
    missingId: {
      id = 2131361935;
      ImageView iconImage = (ImageView) x0.d_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.button;
      RecShapeTextView button = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362565;
      EditText accountInput = (EditText) x0.d_2.a(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = 2131362568;
      EditText passwordInput = (EditText) x0.d_2.a(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131363115;
      ImageView accountClearImage = (ImageView) x0.d_2.a(rootView, id);
      if (accountClearImage == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) x0.d_2.a(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ll_account;
      LinearLayout accountLayout = (LinearLayout) x0.d_2.a(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ll_pwd;
      LinearLayout passwordLayout = (LinearLayout) x0.d_2.a(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131363906;
      ImageView passwordToggleImage = (ImageView) x0.d_2.a(rootView, id);
      if (passwordToggleImage == null) {
        break missingId;
      }

      id = 2131363907;
      ImageView passwordClearImage = (ImageView) x0.d_2.a(rootView, id);
      if (passwordClearImage == null) {
        break missingId;
      }

      // Throws ClassCastException unless the passed view is a RecShapeLinearLayout. No null check
      // covers the root itself.
      return new DialogPppoeBinding((RecShapeLinearLayout) rootView, iconImage, button, accountInput,
          passwordInput, accountClearImage, linearLayout, accountLayout, passwordLayout,
          passwordToggleImage, passwordClearImage);
    }
    // The message carries the resource name for id rather than the raw number, so a missing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
