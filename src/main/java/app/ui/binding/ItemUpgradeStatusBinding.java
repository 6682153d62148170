/*
 * Binds the item_upgrade_status layout. bind looks up five required children under a LinearLayout
 * root in a fixed order, stops at the first missing one, and throws with its resource name.
 * inflate creates the tree from the layout and always ends in bind. The binding then offers the
 * views as final fields, so callers skip repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class ItemUpgradeStatusBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecShapeFrameLayout statusInnerV;

  @NonNull
  public final View statusLineBottomV;

  @NonNull
  public final View statusLineTopV;

  @NonNull
  public final TextView statusT;

  @NonNull
  public final RecShapeFrameLayout statusV;

  private ItemUpgradeStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RecShapeFrameLayout statusInnerV,
      @NonNull View statusLineBottomV, @NonNull View statusLineTopV,
      @NonNull TextView statusT, @NonNull RecShapeFrameLayout statusV) {
    this.rootView = rootView;
    this.statusInnerV = statusInnerV;
    this.statusLineBottomV = statusLineBottomV;
    this.statusLineTopV = statusLineTopV;
    this.statusT = statusT;
    this.statusV = statusV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order statusInnerV, statusLineBottomV, statusLineTopV, statusT, statusV.
    // If two are missing, only the first in this order is reported.
    missingId: {
      id = R.id.statusInnerV;
      RecShapeFrameLayout statusInnerV = (RecShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusInnerV == null) {
        break missingId;
      }

      id = R.id.statusLineBottomV;
      // Kept as a plain View with no cast, so any view type under this ID is accepted, unlike the
      // typed lookups around it.
      View statusLineBottomV = ViewBindings.findChildViewById(rootView, id);
      if (statusLineBottomV == null) {
        break missingId;
      }

      id = R.id.statusLineTopV;
      View statusLineTopV = ViewBindings.findChildViewById(rootView, id);
      if (statusLineTopV == null) {
        break missingId;
      }

      id = R.id.statusT;
      TextView statusT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusT == null) {
        break missingId;
      }

      id = R.id.statusV;
      RecShapeFrameLayout statusV = (RecShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found. A root of another
      // type throws ClassCastException here.
      return new ItemUpgradeStatusBinding((LinearLayout) rootView, statusInnerV,
          statusLineBottomV, statusLineTopV, statusT, statusV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemUpgradeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upgrade_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
