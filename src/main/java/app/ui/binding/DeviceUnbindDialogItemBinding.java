package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the single name view of the layout_device_unbind_dialog_item layout.
 */
public final class DeviceUnbindDialogItemBinding implements c_2 {
  @m0_2
  private final RecShapeLinearLayout root;

  @m0_2
  public final TextView name;

  private DeviceUnbindDialogItemBinding(@m0_2 RecShapeLinearLayout root,
      @m0_2 TextView name) {
    this.root = root;
    this.name = name;
  }

  @Override
  @m0_2
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static DeviceUnbindDialogItemBinding bind(@m0_2 View rootView) {
    // Recorded before the lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) d_2.a(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The root must be a RecShapeLinearLayout; any other root type throws ClassCastException.
      return new DeviceUnbindDialogItemBinding((RecShapeLinearLayout) rootView, name);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @m0_2
  public static DeviceUnbindDialogItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DeviceUnbindDialogItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_device_unbind_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
