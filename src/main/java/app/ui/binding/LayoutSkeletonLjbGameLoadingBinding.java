/*
 * Wraps the layout_skeleton_ljb_game_loading layout, which exposes no named children. bind only
 * checks the root and casts it to LinearLayout, so the holder carries nothing but getRoot().
 * inflate follows the same attach rules as the other holders.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class LayoutSkeletonLjbGameLoadingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private LayoutSkeletonLjbGameLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonLjbGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonLjbGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_ljb_game_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonLjbGameLoadingBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail. Without this check, a null root would pass the cast
    // and be stored, leaving getRoot() returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new LayoutSkeletonLjbGameLoadingBinding((LinearLayout) rootView);
  }
}
