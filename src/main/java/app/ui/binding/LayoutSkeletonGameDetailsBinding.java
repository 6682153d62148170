/*
 * Binds the layout_skeleton_game_details layout, exposing its LinearLayout root and one ImageView.
 * inflate inflates it, optionally attaches it, and calls bind. bind looks up the ImageView by id
 * and throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class LayoutSkeletonGameDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView skeletonBackImgV;

  private LayoutSkeletonGameDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView skeletonBackImgV) {
    this.rootView = rootView;
    this.skeletonBackImgV = skeletonBackImgV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout root rather than the parent; when
    // attachment is requested, addView below does it, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_skeleton_game_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonGameDetailsBinding bind(@NonNull View rootView) {
    // The single child view is required; its id is reported when missing.
    int id;
    missingId: {
      id = R.id.skeletonBackImgV;
      ImageView skeletonBackImgV = (ImageView) ViewFinder.findDescendantById(rootView, id);
      if (skeletonBackImgV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a root of another type
      // fails with ClassCastException.
      return new LayoutSkeletonGameDetailsBinding((LinearLayout) rootView, skeletonBackImgV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
