/*
 * Holds typed references to the views of the all-devices screen so callers do not repeat id
 * lookups. inflate builds R.layout.activity_all_devices and hands the root to bind. bind finds
 * each required child by id and wraps the titleBarV child in its own ViewCommonTitleBarBinding. It
 * then passes everything to the private constructor. All fields are final and set once, so a
 * binding stays tied to the view tree it was bound against, and a new tree needs a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kennyc.view.MultiStateView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class AllDevicesBinding implements ViewBinding {
  @NonNull
  public final RecyclerView deviceListRv;

  @NonNull
  public final TextView editModeHintTv;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final ShadowLayout saveButton;

  /**
   * Nested binding built from the titleBarV child, so the title bar's own views are reached
   * through it and not through fields here.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final ImageView unknownDeviceArrow;

  @NonNull
  public final RecyclerView unknownDeviceListRv;

  @NonNull
  public final LinearLayout unknownDeviceLayout;

  @NonNull
  public final TextView unknownDeviceTv;

  @NonNull
  public final TextView unrecognizedTv;

  /**
   * The inflated root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * present. Parameter names follow the layout ids while fields use other names, e.g. saveBtn is
   * stored as saveButton and unknownDeviceLy as unknownDeviceLayout.
   */
  private AllDevicesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView deviceListRv,
      @NonNull TextView editModeHintTv, @NonNull MultiStateView multiStateView,
      @NonNull ShadowLayout saveBtn, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull ImageView unknownDeviceArrowIv, @NonNull RecyclerView unknownDeviceListRv,
      @NonNull LinearLayout unknownDeviceLy, @NonNull TextView unknownDeviceTv,
      @NonNull TextView unrecognizedTv) {
    this.rootView = rootView;
    this.deviceListRv = deviceListRv;
    this.editModeHintTv = editModeHintTv;
    this.multiStateView = multiStateView;
    this.saveButton = saveBtn;
    this.titleBar = titleBar;
    this.unknownDeviceArrow = unknownDeviceArrowIv;
    this.unknownDeviceListRv = unknownDeviceListRv;
    this.unknownDeviceLayout = unknownDeviceLy;
    this.unknownDeviceTv = unknownDeviceTv;
    this.unrecognizedTv = unrecognizedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent type without adding the view, and attaching is done explicitly below. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_all_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllDevicesBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both deviceListRv and
      // saveBtn are absent, only deviceListRv is reported.
      RecyclerView deviceListRv = ViewBindings.findChildViewById(rootView, R.id.deviceListRv);
      if (deviceListRv == null) {
        id = R.id.deviceListRv;
        break missingId;
      }
      TextView editModeHintTv = ViewBindings.findChildViewById(rootView, R.id.editModeHintTv);
      if (editModeHintTv == null) {
        id = R.id.editModeHintTv;
        break missingId;
      }
      MultiStateView multiStateV = ViewBindings.findChildViewById(rootView, R.id.multiStateV);
      if (multiStateV == null) {
        id = R.id.multiStateV;
        break missingId;
      }
      ShadowLayout saveBtn = ViewBindings.findChildViewById(rootView, R.id.saveBtn);
      if (saveBtn == null) {
        id = R.id.saveBtn;
        break missingId;
      }
      View titleBarV = ViewBindings.findChildViewById(rootView, R.id.titleBarV);
      if (titleBarV == null) {
        id = R.id.titleBarV;
        break missingId;
      }
      // The nested bind runs before the remaining checks, so a gap inside the title bar layout
      // throws from ViewCommonTitleBarBinding.bind before this method looks for
      // unknownDeviceArrowIv.
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBarV);
      ImageView unknownDeviceArrowIv = ViewBindings.findChildViewById(rootView, R.id.unknownDeviceArrowIv);
      if (unknownDeviceArrowIv == null) {
        id = R.id.unknownDeviceArrowIv;
        break missingId;
      }
      RecyclerView unknownDeviceListRv = ViewBindings.findChildViewById(rootView, R.id.unknownDeviceListRv);
      if (unknownDeviceListRv == null) {
        id = R.id.unknownDeviceListRv;
        break missingId;
      }
      LinearLayout unknownDeviceLy = ViewBindings.findChildViewById(rootView, R.id.unknownDeviceLy);
      if (unknownDeviceLy == null) {
        id = R.id.unknownDeviceLy;
        break missingId;
      }
      TextView unknownDeviceTv = ViewBindings.findChildViewById(rootView, R.id.unknownDeviceTv);
      if (unknownDeviceTv == null) {
        id = R.id.unknownDeviceTv;
        break missingId;
      }
      TextView unrecognizedTv = ViewBindings.findChildViewById(rootView, R.id.unrecognizedTv);
      if (unrecognizedTv == null) {
        id = R.id.unrecognizedTv;
        break missingId;
      }
      return new AllDevicesBinding((LinearLayout) rootView, deviceListRv, editModeHintTv,
          multiStateV, saveBtn, binding_titleBar, unknownDeviceArrowIv, unknownDeviceListRv,
          unknownDeviceLy, unknownDeviceTv, unrecognizedTv);
    }
    // Reached only through a break, so id holds the first missing child. getResourceName turns
    // that number into its package:type/entry form, so the message names the view readably, e.g.
    // ending in id/saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
