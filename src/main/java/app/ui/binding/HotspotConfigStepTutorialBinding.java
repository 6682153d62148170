/*
 * Gives typed access to the RecShapeLinearLayout root and four child views, a CompatiblePagView
 * and three TextViews, of the dialog_hotspot_config_step_tutorial layout. The inflate overloads
 * inflate that layout and pass the root to bind. bind resolves every child before constructing the
 * binding, or throws naming the first absent ID.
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

import widget.CompatiblePagView;

public final class HotspotConfigStepTutorialBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final CompatiblePagView descPag;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goToHotSpotGuideText;

  @NonNull
  public final TextView titleText;

  private HotspotConfigStepTutorialBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull CompatiblePagView descPag, @NonNull TextView descText,
      @NonNull TextView goToHotSpotGuideText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descPag = descPag;
    this.descText = descText;
    this.goToHotSpotGuideText = goToHotSpotGuideText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotspotConfigStepTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root by itself; when attachToParent is true the root is added
   * with addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static HotspotConfigStepTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hotspot_config_step_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotspotConfigStepTutorialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in field order. For example, if goToHotSpotGuideT is absent, descPagV and descT
    // succeed, the break leaves id at R.id.goToHotSpotGuideT, and titleT is not looked up.
    missingId: {
      id = R.id.descPagV;
      CompatiblePagView descPag = ViewBindings.findChildViewById(rootView, id);
      if (descPag == null) {
        break missingId;
      }

      id = R.id.descT;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.goToHotSpotGuideT;
      TextView goToHotSpotGuideText = ViewBindings.findChildViewById(rootView, id);
      if (goToHotSpotGuideText == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the layout root to be a RecShapeLinearLayout; otherwise this cast throws
      // ClassCastException.
      return new HotspotConfigStepTutorialBinding((RecShapeLinearLayout) rootView, descPag,
          descText, goToHotSpotGuideText, titleText);
    }
    // The resource name replaces the raw integer in the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
