/*
 * Binds the connection-status layout: five icons and four progress views whose names describe the
 * links host to Ljb, Ljb to router, router to cloud and cloud to area. bind resolves all nine
 * children in turn, icons first and then progress views, and throws on the first absent one. Only
 * a complete set reaches the constructor, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AccConnectionStatusProgress;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class LjbConnectionStatusBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconArea;

  @NonNull
  public final ImageView iconCloud;

  @NonNull
  public final ImageView iconHost;

  @NonNull
  public final ImageView iconLjb;

  @NonNull
  public final ImageView iconRouter;

  @NonNull
  public final AccConnectionStatusProgress progressCloudToArea;

  /**
   * Holds the view with ID progress_host_computer_to_ljb; the field name drops the computer part
   * of the ID.
   */
  @NonNull
  public final AccConnectionStatusProgress progressHostToLjb;

  @NonNull
  public final AccConnectionStatusProgress progressLjbToRouter;

  @NonNull
  public final AccConnectionStatusProgress progressRouterToCloud;

  private LjbConnectionStatusBinding(@NonNull LinearLayout root, @NonNull ImageView iconArea,
      @NonNull ImageView iconCloud, @NonNull ImageView iconHost, @NonNull ImageView iconLjb,
      @NonNull ImageView iconRouter, @NonNull AccConnectionStatusProgress progressCloudToArea,
      @NonNull AccConnectionStatusProgress progressHostToLjb,
      @NonNull AccConnectionStatusProgress progressLjbToRouter,
      @NonNull AccConnectionStatusProgress progressRouterToCloud) {
    this.root = root;
    this.iconArea = iconArea;
    this.iconCloud = iconCloud;
    this.iconHost = iconHost;
    this.iconLjb = iconLjb;
    this.iconRouter = iconRouter;
    this.progressCloudToArea = progressCloudToArea;
    this.progressHostToLjb = progressHostToLjb;
    this.progressLjbToRouter = progressLjbToRouter;
    this.progressRouterToCloud = progressRouterToCloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LjbConnectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must add getRoot() to a container before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LjbConnectionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps control of attachment here, and passing parent
    // lets the inflater resolve the root's layout params. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ljb_connection_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LjbConnectionStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in a fixed order: five icons, then four progress views. If iconHostImgV and
      // progress_ljb_to_router are both absent, id still holds iconHostImgV when the break runs,
      // so only that one is reported.
      id = R.id.iconAreaImgV;
      ImageView iconArea = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconAreaImgV);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.iconCloudImgV;
      ImageView iconCloud = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconCloudImgV);
      if (iconCloud == null) {
        break missingId;
      }

      id = R.id.iconHostImgV;
      ImageView iconHost = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconHostImgV);
      if (iconHost == null) {
        break missingId;
      }

      id = R.id.iconLjbImgV;
      ImageView iconLjb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconLjbImgV);
      if (iconLjb == null) {
        break missingId;
      }

      id = R.id.iconRouterImgV;
      ImageView iconRouter = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconRouterImgV);
      if (iconRouter == null) {
        break missingId;
      }

      id = R.id.progress_cloud_to_area;
      // The cast assumes the matched view is an AccConnectionStatusProgress; any other view type
      // under this ID throws ClassCastException before the null check is reached.
      AccConnectionStatusProgress progressCloudToArea = (AccConnectionStatusProgress) ViewBindings.findChildViewById(rootView, R.id.progress_cloud_to_area);
      if (progressCloudToArea == null) {
        break missingId;
      }

      id = R.id.progress_host_computer_to_ljb;
      AccConnectionStatusProgress progressHostToLjb = (AccConnectionStatusProgress) ViewBindings.findChildViewById(rootView, R.id.progress_host_computer_to_ljb);
      if (progressHostToLjb == null) {
        break missingId;
      }

      id = R.id.progress_ljb_to_router;
      AccConnectionStatusProgress progressLjbToRouter = (AccConnectionStatusProgress) ViewBindings.findChildViewById(rootView, R.id.progress_ljb_to_router);
      if (progressLjbToRouter == null) {
        break missingId;
      }

      id = R.id.progress_router_to_cloud;
      AccConnectionStatusProgress progressRouterToCloud = (AccConnectionStatusProgress) ViewBindings.findChildViewById(rootView, R.id.progress_router_to_cloud);
      if (progressRouterToCloud == null) {
        break missingId;
      }

      // Argument order must match the constructor: icons in area, cloud, host, Ljb, router order,
      // then the four progress views; swapping two arguments of the same type would still compile.
      return new LjbConnectionStatusBinding((LinearLayout) rootView, iconArea, iconCloud, iconHost,
          iconLjb, iconRouter, progressCloudToArea, progressHostToLjb, progressLjbToRouter,
          progressRouterToCloud);
    }
    // getResourceName yields the package:type/name form, so the message names the missing entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
