/*
 * Gives typed access to the dialog_google_install_hint layout: a message text, a hint text and a
 * confirm button under a RecShapeLinearLayout root. Both inflate overloads funnel into bind. bind
 * looks the three children up in the order message, hint, confirm, and either builds the binding
 * or throws a NullPointerException naming the first absent id. getRoot returns the same view that
 * bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class GoogleInstallHintBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootLayout;

  @NonNull
  public final RecShapeTextView messageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecShapeButton confirmButton;

  /**
   * Reached only from bind, and only after all three lookups returned non-null views.
   */
  private GoogleInstallHintBinding(@NonNull RecShapeLinearLayout rootLayout,
      @NonNull RecShapeTextView messageText, @NonNull TextView hintText,
      @NonNull RecShapeButton confirmButton) {
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.hintText = hintText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GoogleInstallHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleInstallHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, and attaching is done by hand below. The
    // returned binding is the same either way; only whether the root is already in parent differs.
    View root = inflater.inflate(R.layout.dialog_google_install_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleInstallHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when the id is absent or the root is not a ViewGroup. Its result is cast to
      // the declared type, so a view of the wrong class throws ClassCastException instead of
      // reaching the null check.
      RecShapeTextView messageText = ViewBindings.findChildViewById(rootView, 2131362237);
      if (messageText == null) {
        id = 2131362237;
        break missingId;
      }
      TextView hintText = ViewBindings.findChildViewById(rootView, 2131362503);
      if (hintText == null) {
        id = 2131362503;
        break missingId;
      }
      RecShapeButton confirmButton = ViewBindings.findChildViewById(rootView, 2131362783);
      if (confirmButton == null) {
        id = 2131362783;
        break missingId;
      }
      // The root is cast only after every lookup has passed, so a wrong root type shows up as a
      // ClassCastException and not as a missing-view error.
      return new GoogleInstallHintBinding((RecShapeLinearLayout) rootView, messageText, hintText, confirmButton);
    }
    // Whether the failing id is a named constant or a literal, it is resolved to its resource name
    // here; an id unknown to the resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
