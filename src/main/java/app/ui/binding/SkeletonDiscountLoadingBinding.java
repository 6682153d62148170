/*
 * Wraps the inflated layout_skeleton_discount_loading layout, whose only exposed view is its
 * LinearLayout root. inflate builds the tree and passes it to bind, which does no child lookups.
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

public final class SkeletonDiscountLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonDiscountLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonDiscountLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDiscountLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the root itself.
    View root = inflater.inflate(R.layout.layout_skeleton_discount_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDiscountLoadingBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only case bind rejects, and it does so before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SkeletonDiscountLoadingBinding((LinearLayout) rootView);
  }
}
