/*
 * Wraps the banner game list layout, whose root is a rounded-shape relative layout holding one
 * image. inflate builds the view tree and passes its root to bind, which finds the image and keeps
 * both references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class BannerGameListBinding implements ViewBinding {
  @NonNull
  private final RecShapeRelativeLayout rootView;

  @NonNull
  public final ImageView picImage;

  private BannerGameListBinding(@NonNull RecShapeRelativeLayout rootView,
      @NonNull ImageView picImage) {
    this.rootView = rootView;
    this.picImage = picImage;
  }

  @Override
  @NonNull
  public RecShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens on the next lines, so parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_banner_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerGameListBinding bind(@NonNull View rootView) {
    // If the image is absent, bind throws with the id's full resource name instead of returning a
    // binding that is only partly filled.
    ImageView picImage = ViewBindings.findChildViewById(rootView, R.id.picImgV);
    if (picImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.picImgV);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BannerGameListBinding((RecShapeRelativeLayout) rootView, picImage);
  }
}
