/*
 * Wraps the skeleton placeholder item layout, whose binding exposes only its LinearLayout root;
 * both inflate methods end in bind.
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

public final class DefaultSkeletonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DefaultSkeletonItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_default_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSkeletonItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // an exception naming the parameter before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DefaultSkeletonItemBinding((LinearLayout) rootView);
  }
}
