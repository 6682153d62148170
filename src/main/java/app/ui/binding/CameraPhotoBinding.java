/*
 * Gives typed access to the three option rows of the camera and photo layout: camera, cancel and
 * photo. Inflation always goes inflate then bind, and bind refuses to build an instance unless all
 * three rows are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class CameraPhotoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout photoLayout;

  private CameraPhotoBinding(@NonNull LinearLayout root, @NonNull LinearLayout cameraLayout,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout photoLayout) {
    this.root = root;
    this.cameraLayout = cameraLayout;
    this.cancelLayout = cancelLayout;
    this.photoLayout = photoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_photo, parent, false);
    // addView happens here rather than inside the inflater; a true flag with a null parent ends in
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_camera;
      // Each cast assumes the matched view is a LinearLayout; a view of another type under the
      // same ID throws ClassCastException.
      LinearLayout cameraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_camera);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout cancelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_cancel);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout photoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_photo);
      if (photoLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new CameraPhotoBinding((LinearLayout) rootView, cameraLayout, cancelLayout,
          photoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
