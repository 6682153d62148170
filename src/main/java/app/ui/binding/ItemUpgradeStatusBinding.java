package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binding for item_upgrade_status. bind() throws rather than return a binding with a null field.
 */
public final class ItemUpgradeStatusBinding implements x0.c_2 {
  @c.m0_2
  private final LinearLayout rootView;

  @c.m0_2
  public final RecShapeFrameLayout statusInnerV;

  @c.m0_2
  public final View statusLineBottomV;

  @c.m0_2
  public final View statusLineTopV;

  @c.m0_2
  public final TextView statusT;

  @c.m0_2
  public final RecShapeFrameLayout statusV;

  private ItemUpgradeStatusBinding(@c.m0_2 LinearLayout rootView,
      @c.m0_2 RecShapeFrameLayout statusInnerV,
      @c.m0_2 View statusLineBottomV, @c.m0_2 View statusLineTopV,
      @c.m0_2 TextView statusT, @c.m0_2 RecShapeFrameLayout statusV) {
    this.rootView = rootView;
    this.statusInnerV = statusInnerV;
    this.statusLineBottomV = statusLineBottomV;
    this.statusLineTopV = statusLineTopV;
    this.statusT = statusT;
    this.statusV = statusV;
  }

  @Override
  @c.m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static ItemUpgradeStatusBinding bind(@c.m0_2 View rootView) {
    // "id" always holds the id of the latest lookup. After a break it names the first view, in the
    // order below, that came back null.
    int id;
    missingId: {
      id = R.id.statusInnerV;
      RecShapeFrameLayout statusInnerV = (RecShapeFrameLayout) x0.d_2.a(rootView, id);
      if (statusInnerV == null) {
        break missingId;
      }

      id = R.id.statusLineBottomV;
      View statusLineBottomV = x0.d_2.a(rootView, id);
      if (statusLineBottomV == null) {
        break missingId;
      }

      id = R.id.statusLineTopV;
      View statusLineTopV = x0.d_2.a(rootView, id);
      if (statusLineTopV == null) {
        break missingId;
      }

      id = R.id.statusT;
      TextView statusT = (TextView) x0.d_2.a(rootView, id);
      if (statusT == null) {
        break missingId;
      }

      id = R.id.statusV;
      RecShapeFrameLayout statusV = (RecShapeFrameLayout) x0.d_2.a(rootView, id);
      if (statusV == null) {
        break missingId;
      }

      // All five lookups succeed before this cast, so a root that is not a LinearLayout throws
      // ClassCastException only here.
      return new ItemUpgradeStatusBinding((LinearLayout) rootView, statusInnerV,
          statusLineBottomV, statusLineTopV, statusT, statusV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @c.m0_2
  public static ItemUpgradeStatusBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static ItemUpgradeStatusBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from it without
    // attaching. The manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_upgrade_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
