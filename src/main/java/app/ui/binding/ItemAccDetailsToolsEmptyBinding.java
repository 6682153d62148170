package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binding for a layout whose children are not exposed. It wraps only the root LinearLayout.
 */
public final class ItemAccDetailsToolsEmptyBinding implements x0.c_2 {
  @c.m0_2
  private final LinearLayout rootView;

  private ItemAccDetailsToolsEmptyBinding(@c.m0_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @c.m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static ItemAccDetailsToolsEmptyBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static ItemAccDetailsToolsEmptyBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_acc_details_tools_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static ItemAccDetailsToolsEmptyBinding bind(@c.m0_2 View rootView) {
    // No child lookup runs here, so a null root is rejected explicitly with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemAccDetailsToolsEmptyBinding((LinearLayout) rootView);
  }
}
