/*
 * Binds the item_device_type layout, whose root is itself a RecShapeLinearLayout, to a holder with
 * an icon view and a name view. inflate uses no parent, while inflateAndAttach inflates against
 * the given parent and adds the view only when asked. Both end in bind, which can also be used
 * alone on an existing view. bind requires two children by id and throws naming the first one that
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DeviceTypeItemBinding implements ViewBinding {
  /**
   * Holds the same object as container, since bind assigns both from the one cast of the root
   * view.
   */
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final ImageView deviceTypeIcon;

  @NonNull
  public final TextView deviceTypeName;

  @NonNull
  public final RecShapeLinearLayout container;

  private DeviceTypeItemBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull ImageView deviceTypeIcon, @NonNull TextView deviceTypeName,
      @NonNull RecShapeLinearLayout container) {
    this.rootView = rootView;
    this.deviceTypeIcon = deviceTypeIcon;
    this.deviceTypeName = deviceTypeName;
    this.container = container;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container until some caller adds it.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DeviceTypeItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_type, parent, false);
    // parent must be non-null when attaching, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing the error names
      // R.id.deviceTypeIconIv rather than R.id.deviceTypeNameTv.
      id = R.id.deviceTypeIconIv;
      ImageView deviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.deviceTypeNameTv;
      TextView deviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeName == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and has no missing-view case. A
      // root of another type throws ClassCastException here instead.
      RecShapeLinearLayout container = (RecShapeLinearLayout) rootView;

      return new DeviceTypeItemBinding((RecShapeLinearLayout) rootView, deviceTypeIcon,
          deviceTypeName, container);
    }
    // id is assigned before every break, so it always holds the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
