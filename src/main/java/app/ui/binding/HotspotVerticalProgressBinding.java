/*
 * Binds layout_hotspot_vertical_progress: a RelativeLayout holding an error image and two
 * RecShapeRelativeLayout views, progressBg and slider. bind resolves them in that order and throws
 * naming the first absent id. inflateAttached inflates against an optional parent, attaches on
 * request, and binds the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.kennyc.multistateview.R;

public final class HotspotVerticalProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RecShapeRelativeLayout progressBg;

  @NonNull
  public final RecShapeRelativeLayout slider;

  private HotspotVerticalProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorImage, @NonNull RecShapeRelativeLayout progressBg,
      @NonNull RecShapeRelativeLayout slider) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.progressBg = progressBg;
    this.slider = slider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotspotVerticalProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // error is read from the com.kennyc.multistateview R class imported above. The next two ids
      // and the layout are read from the onlinetreasure R class by full name; each lookup uses
      // whatever int its field holds.
      id = R.id.error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, R.id.error);
      if (errorImage == null) {
        break missingId;
      }

      // Because id is set before the search, a missing progressBg makes the message name
      // progressBg rather than error.
      id = com.qeeyou.apps.android.onlinetreasure.R.id.progressBg;
      RecShapeRelativeLayout progressBg = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.progressBg);
      if (progressBg == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.slider;
      RecShapeRelativeLayout slider = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.slider);
      if (slider == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; a root other than a RelativeLayout
      // still fails at this cast with ClassCastException.
      return new HotspotVerticalProgressBinding((RelativeLayout) rootView, errorImage, progressBg,
          slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/name form of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HotspotVerticalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static HotspotVerticalProgressBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent's layout parameters; attaching
    // is left to the step below, which needs parent to be non-null.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.layout_hotspot_vertical_progress, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
