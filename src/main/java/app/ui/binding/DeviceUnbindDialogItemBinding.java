/*
 * Gives typed access to the single name text of one device-unbind dialog row, whose root is a
 * RecShapeLinearLayout. bind finds the name view under the root and throws NullPointerException
 * naming the id if it is absent. inflate builds the row layout and hands its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceUnbindDialogItemBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final TextView name;

  private DeviceUnbindDialogItemBinding(@NonNull RecShapeLinearLayout root,
      @NonNull TextView name) {
    this.root = root;
    this.name = name;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceUnbindDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means the name view is missing, and the message
    // names R.id.name.
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RecShapeLinearLayout.
      return new DeviceUnbindDialogItemBinding((RecShapeLinearLayout) rootView, name);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DeviceUnbindDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceUnbindDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind sees the row root; parent only supplies layout
    // params until addView.
    View root = inflater.inflate(R.layout.layout_device_unbind_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
