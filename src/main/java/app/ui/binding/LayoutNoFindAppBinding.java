/*
 * Binds the no-app-found layout, which has no child views referenced by id, so the binding holds
 * only its LinearLayout root. The inflate overloads inflate the layout and pass it to bind, which
 * checks the root for null and wraps it without any child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutNoFindAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoFindAppBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoFindAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoFindAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_find_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoFindAppBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation bind performs,
    // failing with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout; another root type throws ClassCastException here.
    return new LayoutNoFindAppBinding((LinearLayout) rootView);
  }
}
