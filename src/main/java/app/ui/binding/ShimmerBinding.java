/*
 * Wraps a layout whose root is a ShimmerLayout with no bound children, so the binding exposes only
 * that root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  private ShimmerBinding(@NonNull ShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. With attachToParent true it is added to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // bind has no child lookups. The explicit check gives a NullPointerException naming rootView,
    // and a root of another type fails at the ShimmerLayout cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerBinding((ShimmerLayout) rootView);
  }
}
