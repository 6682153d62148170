/*
 * Binds a layout whose root is a LinearLayout and which exposes no child fields, so the binding
 * carries only the root. Inflate builds the tree and bind wraps the root after a null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;

public final class ItemAccDetailsToolsEmptyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAccDetailsToolsEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccDetailsToolsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccDetailsToolsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params, and the caller must add the
    // view itself.
    View root = inflater.inflate(R.layout.item_acc_details_tools_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccDetailsToolsEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check. A null root throws with the argument name
    // rather than a resource name, and a root that is not a LinearLayout throws ClassCastException
    // on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAccDetailsToolsEmptyBinding((LinearLayout) rootView);
  }
}
