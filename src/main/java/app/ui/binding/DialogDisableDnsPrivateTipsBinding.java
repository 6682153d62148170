/*
 * Binds the dialog_disable_dns_private_tips layout, whose root is a RecShapeLinearLayout, to its
 * two views. One is a RecShapeButton and the other an ImageView. The inflate overloads produce the
 * tree and pass it to bind. bind finds both views by id and builds the binding, or throws naming
 * the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * ViewBinding for {@code layout/dialog_disable_dns_private_tips.xml}
 */
public final class DialogDisableDnsPrivateTipsBinding implements ViewBinding {
  /**
   * Because the root is narrowed to RecShapeLinearLayout, getRoot returns that type and callers
   * can use it without a further cast.
   */
  @NonNull
  private final RecShapeLinearLayout rootView;

  /**
   * {@code R.id.confirmBtn}
   */
  @NonNull
  public final RecShapeButton confirmButton;

  /**
   * {@code R.id.neverRemindBtn}
   */
  @NonNull
  public final ImageView neverRemindButton;

  private DialogDisableDnsPrivateTipsBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull RecShapeButton confirmButton, @NonNull ImageView neverRemindButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.neverRemindButton = neverRemindButton;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisableDnsPrivateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisableDnsPrivateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root rather than parent. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_disable_dns_private_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisableDnsPrivateTipsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This id is checked first, so if both ids are missing the exception names confirmBtn.
      id = R.id.confirmBtn;
      RecShapeButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.neverRemindBtn;
      // The view is typed as ImageView, so any ImageView subclass carrying this id passes. A view
      // of another type throws ClassCastException on assignment.
      ImageView neverRemindButton = ViewBindings.findChildViewById(rootView, id);
      if (neverRemindButton == null) {
        break missingId;
      }

      // rootView must itself be a RecShapeLinearLayout, or this cast throws after both lookups
      // have succeeded.
      return new DialogDisableDnsPrivateTipsBinding((RecShapeLinearLayout) rootView, confirmButton,
          neverRemindButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
