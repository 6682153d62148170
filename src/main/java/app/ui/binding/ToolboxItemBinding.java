package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil.base.R;

import widget.AutoRotationImageView;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the two views of the item_toolbox layout. Both fields are non-null after bind.
 */
public final class ToolboxItemBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final AutoRotationImageView icon;

  @m0_2
  public final TextView name;

  private ToolboxItemBinding(@m0_2 LinearLayout root, @m0_2 AutoRotationImageView icon,
      @m0_2 TextView name) {
    this.root = root;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static ToolboxItemBinding bind(@m0_2 View rootView) {
    // Tracks the id being looked up, so the exception message names the missing view.
    int id;
    missingId: {
      // The icon id is read from coil.base.R, while name uses the app's R. The layout must carry
      // views under both ids.
      id = R.id.icon;
      AutoRotationImageView icon = (AutoRotationImageView) d_2.a(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.name;
      TextView name = (TextView) d_2.a(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ToolboxItemBinding((LinearLayout) rootView, icon, name);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @m0_2
  public static ToolboxItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent false gives a root with no layout params. Passing true needs
   * a non-null parent.
   */
  @m0_2
  public static ToolboxItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_toolbox,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
