/*
 * Binds the hotspot progress layout: a relative layout holding an error image and two shaped
 * relative layouts used as a background and a slider. inflate builds the tree from the app's
 * layout and passes the root to bind. bind checks the three ids in order and throws on the first
 * one missing. The ids are read from two different R classes, so each lookup and its recorded id
 * use the same constant, which keeps the error message pointing at the view that failed.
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

public final class HotspotProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RecShapeRelativeLayout progressBg;

  @NonNull
  public final RecShapeRelativeLayout slider;

  private HotspotProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorImage,
      @NonNull RecShapeRelativeLayout progressBg, @NonNull RecShapeRelativeLayout slider) {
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
  public static HotspotProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotspotProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced with a fully qualified name because the imported R is a different
    // class. The parent only supplies layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.layout_hotspot_progress,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotspotProgressBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // For example, if error and progressBg are found but slider is not, id holds the slider
    // constant when the break leaves the block, and the message names the slider.
    missingId: {
      id = R.id.error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, R.id.error);
      if (errorImage == null) {
        break missingId;
      }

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

      // If the layout's root is not a RelativeLayout or a subclass of one, this cast throws
      // ClassCastException.
      return new HotspotProgressBinding((RelativeLayout) rootView, errorImage, progressBg, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
