/*
 * Binds the item_update_more_info layout to a holder that exposes two TextViews under a
 * RecShapeLinearLayout root. inflate produces the tree, and bind checks both ids before building
 * the holder.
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

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemUpdateMoreInfoBinding implements ViewBinding {

  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final TextView desVerText;

  @NonNull
  public final TextView versionText;

  /**
   * The constructor is private, so instances come only from bind, after both text views were
   * found.
   */
  private ItemUpdateMoreInfoBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull TextView desVerText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.desVerText = desVerText;
    this.versionText = versionText;
  }

  @NonNull
  @Override
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateMoreInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // desVerT is checked first. If both views are absent, the exception names desVerT and never
    // reaches versionT.
    missingId: {
      id = R.id.desVerT;
      TextView desVerText = ViewBindings.findChildViewById(rootView, id);
      if (desVerText == null) {
        break missingId;
      }

      id = R.id.versionT;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a RecShapeLinearLayout, or this cast throws even though both children
      // were found.
      return new ItemUpdateMoreInfoBinding((RecShapeLinearLayout) rootView, desVerText,
          versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
