/*
 * Binds a small tab item whose ConstraintLayout root holds a badge frame and a name text, both
 * required. inflate inflates the layout and delegates to bind, which looks up the badge first and
 * then the name and throws naming the first id it cannot find. An instance therefore always has
 * both fields set, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecShapeFrameLayout badgeView;

  @NonNull
  public final TextView nameText;

  private ItemModTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecShapeFrameLayout badgeView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attach below can be made conditional; when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_mod_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only path to the error below; the badge lookup runs first,
    // so a layout lacking both views reports the badge.
    missingId: {
      id = R.id.badge;
      RecShapeFrameLayout badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ItemModTabBinding((ConstraintLayout) rootView, badgeView, nameText);
    }
    // Converts the id of the failed lookup to its resource name; getResourceName throws instead if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
