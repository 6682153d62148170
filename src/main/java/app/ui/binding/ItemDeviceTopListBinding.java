/*
 * Holds typed references to the views of one item_device_top_list layout so callers reach them
 * through final fields instead of repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind, which finds each required child by id in a fixed order and only then calls the
 * private constructor. Bind can also be called directly on a view inflated elsewhere. A missing
 * child stops construction with a NullPointerException naming the resource, so no partly filled
 * binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CompatiblePagView;

public final class ItemDeviceTopListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both parameters;
   * container and getRoot() therefore return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final ImageView deviceNetStateImage;

  @NonNull
  public final CompatiblePagView deviceNetStatePag;

  @NonNull
  public final ImageView deviceTypeStateImage;

  @NonNull
  public final TextView deviceUpdateText;

  @NonNull
  public final RecShapeFrameLayout selectDeviceFrame;

  @NonNull
  public final RecShapeLinearLayout unselectDeviceLayout;

  private ItemDeviceTopListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView deviceNameText,
      @NonNull ImageView deviceNetStateImage, @NonNull CompatiblePagView deviceNetStatePag,
      @NonNull ImageView deviceTypeStateImage, @NonNull TextView deviceUpdateText,
      @NonNull RecShapeFrameLayout selectDeviceFrame,
      @NonNull RecShapeLinearLayout unselectDeviceLayout) {
    this.rootView = rootView;
    this.container = container;
    this.deviceNameText = deviceNameText;
    this.deviceNetStateImage = deviceNetStateImage;
    this.deviceNetStatePag = deviceNetStatePag;
    this.deviceTypeStateImage = deviceTypeStateImage;
    this.deviceUpdateText = deviceUpdateText;
    this.selectDeviceFrame = selectDeviceFrame;
    this.unselectDeviceLayout = unselectDeviceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent still supplies layout params for
    // the root, and attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.item_device_top_list, parent, false);
    // A true flag with a null parent, as in inflate(inflater, null, true), throws a
    // NullPointerException on addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTopListBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException instead of the missing-view message.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child not
    // found. Lookups search the root's descendants, not the root itself.
    missingId: {
      id = R.id.deviceNameT;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.deviceNetStateImgV;
      ImageView deviceNetStateImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceNetStateImage == null) {
        break missingId;
      }

      id = R.id.deviceNetStateImgVPag;
      CompatiblePagView deviceNetStatePag = ViewBindings.findChildViewById(rootView, id);
      if (deviceNetStatePag == null) {
        break missingId;
      }

      id = R.id.deviceTypeStateImgV;
      ImageView deviceTypeStateImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeStateImage == null) {
        break missingId;
      }

      id = R.id.deviceUpdateT;
      TextView deviceUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateText == null) {
        break missingId;
      }

      id = R.id.selectDeviceFy;
      RecShapeFrameLayout selectDeviceFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceFrame == null) {
        break missingId;
      }

      id = R.id.unselectDeviceLy;
      RecShapeLinearLayout unselectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (unselectDeviceLayout == null) {
        break missingId;
      }

      return new ItemDeviceTopListBinding((RelativeLayout) rootView, container, deviceNameText,
          deviceNetStateImage, deviceNetStatePag, deviceTypeStateImage, deviceUpdateText, selectDeviceFrame, 
          unselectDeviceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
