/*
 * Holds typed references to the device details screen: a delete button, rows for the name and the
 * speed limit, two switches, a nested title bar binding, and text views for access method,
 * addresses, speeds, duration and their units. inflate creates the layout tree and passes its root
 * to bind. bind looks up twenty-two ids in a fixed order and stops at the first one it cannot
 * find. It builds the binding only when every lookup succeeds, so each public field is non-null
 * for the instance's whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.SwitchButton;

public final class DeviceDetailsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecShapeTextView btnDeleteDevice;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final LinearLayout limitSpeedLayout;

  @NonNull
  public final LinearLayout maxSpeedLayout;

  @NonNull
  public final TextView maxSpeedText;

  @NonNull
  public final SwitchButton blacklistSwitch;

  @NonNull
  public final SwitchButton limitSpeedSwitch;

  /**
   * This is a second binding built over the title bar subtree rather than a view. It is created
   * inside bind, so its own lookups run before the access-way text and every later id are checked.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final TextView accessWayText;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceNameTitleText;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final TextView downloadSpeedUnitText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView durationNotConnectedText;

  @NonNull
  public final TextView durationUnitText;

  @NonNull
  public final TextView ipAddressText;

  @NonNull
  public final TextView limitSpeedHintText;

  @NonNull
  public final TextView limitSpeedTitleText;

  @NonNull
  public final TextView macAddressText;

  @NonNull
  public final TextView uplinkSpeedText;

  @NonNull
  public final TextView uplinkSpeedUnitText;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument. The parameter order matches the order of the lookups.
   */
  private DeviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecShapeTextView btnDeleteDevice, @NonNull LinearLayout deviceNameLayout,
      @NonNull LinearLayout limitSpeedLayout, @NonNull LinearLayout maxSpeedLayout,
      @NonNull TextView maxSpeedText, @NonNull SwitchButton blacklistSwitch,
      @NonNull SwitchButton limitSpeedSwitch, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull TextView accessWayText, @NonNull TextView deviceNameText,
      @NonNull TextView deviceNameTitleText, @NonNull TextView downloadSpeedText,
      @NonNull TextView downloadSpeedUnitText, @NonNull TextView durationText,
      @NonNull TextView durationNotConnectedText, @NonNull TextView durationUnitText,
      @NonNull TextView ipAddressText, @NonNull TextView limitSpeedHintText,
      @NonNull TextView limitSpeedTitleText, @NonNull TextView macAddressText,
      @NonNull TextView uplinkSpeedText, @NonNull TextView uplinkSpeedUnitText) {
    this.rootView = rootView;
    this.btnDeleteDevice = btnDeleteDevice;
    this.deviceNameLayout = deviceNameLayout;
    this.limitSpeedLayout = limitSpeedLayout;
    this.maxSpeedLayout = maxSpeedLayout;
    this.maxSpeedText = maxSpeedText;
    this.blacklistSwitch = blacklistSwitch;
    this.limitSpeedSwitch = limitSpeedSwitch;
    this.titleBar = titleBar;
    this.accessWayText = accessWayText;
    this.deviceNameText = deviceNameText;
    this.deviceNameTitleText = deviceNameTitleText;
    this.downloadSpeedText = downloadSpeedText;
    this.downloadSpeedUnitText = downloadSpeedUnitText;
    this.durationText = durationText;
    this.durationNotConnectedText = durationNotConnectedText;
    this.durationUnitText = durationUnitText;
    this.ipAddressText = ipAddressText;
    this.limitSpeedHintText = limitSpeedHintText;
    this.limitSpeedTitleText = limitSpeedTitleText;
    this.macAddressText = macAddressText;
    this.uplinkSpeedText = uplinkSpeedText;
    this.uplinkSpeedUnitText = uplinkSpeedUnitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the root has no
    // container layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated; the root is attached on the next
    // lines instead. Passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If a view is missing, the throw leaves the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DeviceDetailsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw that follows it, and only
    // a complete set of views reaches the return inside. For example, if btn_delete_device and
    // lyt_device_name are found but lyt_limit_speed is not, id still holds R.id.lyt_limit_speed
    // when the break jumps out, so the message names that entry.
    missingId: {
      id = R.id.btn_delete_device;
      RecShapeTextView btnDeleteDevice = ViewBindings.findChildViewById(rootView, R.id.btn_delete_device);
      if (btnDeleteDevice == null) {
        break missingId;
      }

      id = R.id.lyt_device_name;
      LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, R.id.lyt_device_name);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.lyt_limit_speed;
      LinearLayout limitSpeedLayout = ViewBindings.findChildViewById(rootView, R.id.lyt_limit_speed);
      if (limitSpeedLayout == null) {
        break missingId;
      }

      id = R.id.maxSpeedLyt;
      LinearLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, R.id.maxSpeedLyt);
      if (maxSpeedLayout == null) {
        break missingId;
      }

      id = R.id.maxSpeedTv;
      TextView maxSpeedText = ViewBindings.findChildViewById(rootView, R.id.maxSpeedTv);
      if (maxSpeedText == null) {
        break missingId;
      }

      id = R.id.sb_blacklist;
      SwitchButton blacklistSwitch = ViewBindings.findChildViewById(rootView, R.id.sb_blacklist);
      if (blacklistSwitch == null) {
        break missingId;
      }

      id = R.id.sb_limit_speed;
      SwitchButton limitSpeedSwitch = ViewBindings.findChildViewById(rootView, R.id.sb_limit_speed);
      if (limitSpeedSwitch == null) {
        break missingId;
      }

      id = R.id.titleBarV;
      // The title bar is fetched as a plain View because it is stored through its own binding, not
      // as a field of this one.
      View titleBarView = ViewBindings.findChildViewById(rootView, R.id.titleBarV);
      if (titleBarView == null) {
        break missingId;
      }
      // If the nested bind throws its own missing-view error, that error passes straight out of
      // this method, and tv_access_way and the ids after it are never looked up.
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarView);

      id = R.id.tv_access_way;
      TextView accessWayText = ViewBindings.findChildViewById(rootView, R.id.tv_access_way);
      if (accessWayText == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.tv_device_name_title;
      TextView deviceNameTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_device_name_title);
      if (deviceNameTitleText == null) {
        break missingId;
      }

      id = R.id.tv_download_speed;
      TextView downloadSpeedText = ViewBindings.findChildViewById(rootView, R.id.tv_download_speed);
      if (downloadSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_download_speed_unit;
      TextView downloadSpeedUnitText = ViewBindings.findChildViewById(rootView, R.id.tv_download_speed_unit);
      if (downloadSpeedUnitText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, R.id.tv_duration);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_duration_not_connected;
      TextView durationNotConnectedText = ViewBindings.findChildViewById(rootView, R.id.tv_duration_not_connected);
      if (durationNotConnectedText == null) {
        break missingId;
      }

      id = R.id.tv_duration_unit;
      TextView durationUnitText = ViewBindings.findChildViewById(rootView, R.id.tv_duration_unit);
      if (durationUnitText == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView ipAddressText = ViewBindings.findChildViewById(rootView, R.id.tv_ip_address);
      if (ipAddressText == null) {
        break missingId;
      }

      id = R.id.tv_limit_speed_hint;
      TextView limitSpeedHintText = ViewBindings.findChildViewById(rootView, R.id.tv_limit_speed_hint);
      if (limitSpeedHintText == null) {
        break missingId;
      }

      id = R.id.tv_limit_speed_title;
      TextView limitSpeedTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_limit_speed_title);
      if (limitSpeedTitleText == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView macAddressText = ViewBindings.findChildViewById(rootView, R.id.tv_mac_address);
      if (macAddressText == null) {
        break missingId;
      }

      id = R.id.tv_uplink_speed;
      TextView uplinkSpeedText = ViewBindings.findChildViewById(rootView, R.id.tv_uplink_speed);
      if (uplinkSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_uplink_speed_unit;
      TextView uplinkSpeedUnitText = ViewBindings.findChildViewById(rootView, R.id.tv_uplink_speed_unit);
      if (uplinkSpeedUnitText == null) {
        break missingId;
      }

      // Many arguments share the TextView type. Swapping two of them would still compile and would
      // quietly assign views to the wrong fields, so this order must follow the constructor's
      // parameter list exactly.
      return new DeviceDetailsBinding((LinearLayout) rootView, btnDeleteDevice, deviceNameLayout,
          limitSpeedLayout, maxSpeedLayout, maxSpeedText, blacklistSwitch, limitSpeedSwitch,
          titleBar, accessWayText, deviceNameText, deviceNameTitleText, downloadSpeedText,
          downloadSpeedUnitText, durationText, durationNotConnectedText, durationUnitText,
          ipAddressText, limitSpeedHintText, limitSpeedTitleText, macAddressText, uplinkSpeedText,
          uplinkSpeedUnitText);
    }
    // getResourceName turns the int id into its full package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, so callers that handle
    // this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
