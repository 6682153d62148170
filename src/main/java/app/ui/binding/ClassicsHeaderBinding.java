/*
 * Binds a header layout whose RelativeLayout root holds a single loading image. inflate builds
 * R.layout.layout_classics_header from the app's resources, and bind looks up the image before
 * wrapping both views.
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

import com.luck.picture.lib.R;

public final class ClassicsHeaderBinding implements ViewBinding {
  @NonNull
  public final ImageView loadingView;

  @NonNull
  private final RelativeLayout rootView;

  private ClassicsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loading) {
    this.rootView = rootView;
    this.loadingView = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is referenced through the app's R class, while the child id in bind is
    // read from the picture library's R class.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.layout_classics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassicsHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // Only one child is required. If it is absent, the block exits and the id is reported
      // through getResourceName. The root must be a RelativeLayout, or the cast on return throws
      // ClassCastException.
      ImageView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }

      return new ClassicsHeaderBinding((RelativeLayout) rootView, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
