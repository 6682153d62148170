package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binds layout_camera_photo: three required LinearLayout children under a LinearLayout root.
 */
public final class CameraPhotoBinding implements x0.c_2 {
  @c.m0_2
  private final LinearLayout root;

  @c.m0_2
  public final LinearLayout cameraLayout;

  @c.m0_2
  public final LinearLayout cancelLayout;

  @c.m0_2
  public final LinearLayout photoLayout;

  private CameraPhotoBinding(@c.m0_2 LinearLayout root, @c.m0_2 LinearLayout cameraLayout,
      @c.m0_2 LinearLayout cancelLayout, @c.m0_2 LinearLayout photoLayout) {
    this.root = root;
    this.cameraLayout = cameraLayout;
    this.cancelLayout = cancelLayout;
    this.photoLayout = photoLayout;
  }

  @Override
  @c.m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @c.m0_2
  public static CameraPhotoBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static CameraPhotoBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done once, below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_camera_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static CameraPhotoBinding bind(@c.m0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run camera, cancel, photo. When several are missing, only the first in this order
      // is reported, and later ones are not looked up.
      id = R.id.ll_camera;
      LinearLayout cameraLayout = (LinearLayout) x0.d_2.a(rootView, R.id.ll_camera);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout cancelLayout = (LinearLayout) x0.d_2.a(rootView, R.id.ll_cancel);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout photoLayout = (LinearLayout) x0.d_2.a(rootView, R.id.ll_photo);
      if (photoLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. No partly filled binding is ever
      // returned.
      return new CameraPhotoBinding((LinearLayout) rootView, cameraLayout, cancelLayout,
          photoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
