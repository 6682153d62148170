/*
 * Binds the dialog_plugin_upgrade_time layout, a RecShapeLinearLayout root holding a
 * MultiStateView, a TextView, two LinearLayouts and a ScrollView. inflate builds the tree detached
 * and passes it to bind, which finds the five children by id in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class PluginUpgradeTimeBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final MultiStateView multiStateV;

  @NonNull
  public final TextView sureT;

  @NonNull
  public final LinearLayout timeInfoLy;

  @NonNull
  public final ScrollView timeInfoSy;

  @NonNull
  public final LinearLayout weekInfoLy;

  /**
   * Only bind calls this, once all five lookups have returned non-null views.
   */
  private PluginUpgradeTimeBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull MultiStateView multiStateV, @NonNull TextView sureT,
      @NonNull LinearLayout timeInfoLy, @NonNull ScrollView timeInfoSy,
      @NonNull LinearLayout weekInfoLy) {
    this.rootView = rootView;
    this.multiStateV = multiStateV;
    this.sureT = sureT;
    this.timeInfoLy = timeInfoLy;
    this.timeInfoSy = timeInfoSy;
    this.weekInfoLy = weekInfoLy;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginUpgradeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginUpgradeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // parameters without attaching it; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plugin_upgrade_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginUpgradeTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break at any step skips the remaining lookups and the return, so a returned binding never
    // holds a null field.
    missingId: {
      id = R.id.multiStateV;
      MultiStateView multiStateV = ViewFinder.findDescendantById(rootView, id);
      if (multiStateV == null) {
        break missingId;
      }

      id = R.id.sureT;
      TextView sureT = ViewFinder.findDescendantById(rootView, id);
      if (sureT == null) {
        break missingId;
      }

      id = R.id.timeInfoLy;
      LinearLayout timeInfoLy = ViewFinder.findDescendantById(rootView, id);
      if (timeInfoLy == null) {
        break missingId;
      }

      id = R.id.timeInfoSy;
      ScrollView timeInfoSy = ViewFinder.findDescendantById(rootView, id);
      if (timeInfoSy == null) {
        break missingId;
      }

      id = R.id.weekInfoLy;
      LinearLayout weekInfoLy = ViewFinder.findDescendantById(rootView, id);
      if (weekInfoLy == null) {
        break missingId;
      }

      // The root is cast to RecShapeLinearLayout without a check, so a different top element in
      // the layout fails here.
      return new PluginUpgradeTimeBinding((RecShapeLinearLayout) rootView, multiStateV, sureT,
          timeInfoLy, timeInfoSy, weekInfoLy);
    }
    // If weekInfoLy alone were absent, the four earlier lookups would succeed and the message
    // would name weekInfoLy's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
