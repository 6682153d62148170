package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import widget.SwitchButton;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds every view of activity_setting_ljb_box that this screen reads, resolved once by bind. An
 * instance is built only after all 39 id lookups and the nested title bar succeed, so no child
 * field is null.
 */
public final class SettingLjbBoxBinding implements c_2 {
  @m0_2
  private final RelativeLayout root;

  @m0_2
  public final RecShapeRelativeLayout accelerateConfigRy;

  @m0_2
  public final RecShapeRelativeLayout blackListRy;

  @m0_2
  public final RecShapeLinearLayout deviceHeaderRy;

  @m0_2
  public final RecShapeRelativeLayout execRebootRy;

  @m0_2
  public final RecShapeRelativeLayout execResetRy;

  @m0_2
  public final RelativeLayout firmwareAreaRy;

  @m0_2
  public final RecShapeRelativeLayout firmwareUpdatePluginRy;

  @m0_2
  public final RecShapeRelativeLayout firmwareUpdateRy;

  @m0_2
  public final TextView firmwareVersionPluginT;

  @m0_2
  public final TextView firmwareVersionT;

  @m0_2
  public final SwitchButton ledSwitchBtn;

  @m0_2
  public final RelativeLayout ledSwitchRy;

  @m0_2
  public final RecShapeRelativeLayout ljbLinkNetSetRy;

  @m0_2
  public final ImageView ljbIcon;

  @m0_2
  public final TextView ljbName;

  @m0_2
  public final TextView ljbNameT;

  @m0_2
  public final LinearLayout lySsid;

  @m0_2
  public final LinearLayout lySsid5g;

  @m0_2
  public final LinearLayout lySsid5gGame;

  @m0_2
  public final RecShapeRelativeLayout netCheckRy;

  @m0_2
  public final RecShapeTextView netCheckT;

  @m0_2
  public final CardView netSetAreaCv;

  @m0_2
  public final SwitchButton nfcSwitchBtn;

  @m0_2
  public final RelativeLayout nfcSwitchRy;

  @m0_2
  public final RecShapeRelativeLayout pluginAutoRy;

  @m0_2
  public final RecShapeRelativeLayout relLed;

  @m0_2
  public final RecShapeRelativeLayout relNfc;

  @m0_2
  public final ScrollView scrollView;

  @m0_2
  public final TextView ssid;

  @m0_2
  public final TextView ssid5g;

  @m0_2
  public final TextView ssid5gGame;

  @m0_2
  public final TextView textFirmware;

  @m0_2
  public final TextView textFirmwarePlugin;

  /**
   * This is a nested binding for the title bar layout, not a view; the bar's own views are reached
   * through it.
   */
  @m0_2
  public final ViewCommonTitleBarBinding titleBar;

  @m0_2
  public final Space topAreaV;

  @m0_2
  public final RecShapeTextView tipText;

  @m0_2
  public final RecShapeTextView updatePluginTag;

  @m0_2
  public final RecShapeTextView updateTag;

  @m0_2
  public final RecShapeRelativeLayout viewLogRy;

  /**
   * Private so that only bind can build an instance, after every lookup has passed. The arguments
   * must line up one for one with the call in bind; many share a type, so a swap would still
   * compile.
   */
  private SettingLjbBoxBinding(@m0_2 RelativeLayout root,
      @m0_2 RecShapeRelativeLayout accelerateConfigRy,
      @m0_2 RecShapeRelativeLayout blackListRy,
      @m0_2 RecShapeLinearLayout deviceHeaderRy,
      @m0_2 RecShapeRelativeLayout execRebootRy,
      @m0_2 RecShapeRelativeLayout execResetRy, @m0_2 RelativeLayout firmwareAreaRy,
      @m0_2 RecShapeRelativeLayout firmwareUpdatePluginRy,
      @m0_2 RecShapeRelativeLayout firmwareUpdateRy,
      @m0_2 TextView firmwareVersionPluginT, @m0_2 TextView firmwareVersionT,
      @m0_2 SwitchButton ledSwitchBtn, @m0_2 RelativeLayout ledSwitchRy,
      @m0_2 RecShapeRelativeLayout ljbLinkNetSetRy, @m0_2 ImageView ljbIcon,
      @m0_2 TextView ljbName, @m0_2 TextView ljbNameT, @m0_2 LinearLayout lySsid,
      @m0_2 LinearLayout lySsid5g, @m0_2 LinearLayout lySsid5gGame,
      @m0_2 RecShapeRelativeLayout netCheckRy, @m0_2 RecShapeTextView netCheckT,
      @m0_2 CardView netSetAreaCv, @m0_2 SwitchButton nfcSwitchBtn,
      @m0_2 RelativeLayout nfcSwitchRy, @m0_2 RecShapeRelativeLayout pluginAutoRy,
      @m0_2 RecShapeRelativeLayout relLed, @m0_2 RecShapeRelativeLayout relNfc,
      @m0_2 ScrollView scrollView, @m0_2 TextView ssid, @m0_2 TextView ssid5g,
      @m0_2 TextView ssid5gGame, @m0_2 TextView textFirmware,
      @m0_2 TextView textFirmwarePlugin, @m0_2 ViewCommonTitleBarBinding titleBar,
      @m0_2 Space topAreaV, @m0_2 RecShapeTextView tipText,
      @m0_2 RecShapeTextView updatePluginTag, @m0_2 RecShapeTextView updateTag,
      @m0_2 RecShapeRelativeLayout viewLogRy) {
    this.root = root;
    this.accelerateConfigRy = accelerateConfigRy;
    this.blackListRy = blackListRy;
    this.deviceHeaderRy = deviceHeaderRy;
    this.execRebootRy = execRebootRy;
    this.execResetRy = execResetRy;
    this.firmwareAreaRy = firmwareAreaRy;
    this.firmwareUpdatePluginRy = firmwareUpdatePluginRy;
    this.firmwareUpdateRy = firmwareUpdateRy;
    this.firmwareVersionPluginT = firmwareVersionPluginT;
    this.firmwareVersionT = firmwareVersionT;
    this.ledSwitchBtn = ledSwitchBtn;
    this.ledSwitchRy = ledSwitchRy;
    this.ljbLinkNetSetRy = ljbLinkNetSetRy;
    this.ljbIcon = ljbIcon;
    this.ljbName = ljbName;
    this.ljbNameT = ljbNameT;
    this.lySsid = lySsid;
    this.lySsid5g = lySsid5g;
    this.lySsid5gGame = lySsid5gGame;
    this.netCheckRy = netCheckRy;
    this.netCheckT = netCheckT;
    this.netSetAreaCv = netSetAreaCv;
    this.nfcSwitchBtn = nfcSwitchBtn;
    this.nfcSwitchRy = nfcSwitchRy;
    this.pluginAutoRy = pluginAutoRy;
    this.relLed = relLed;
    this.relNfc = relNfc;
    this.scrollView = scrollView;
    this.ssid = ssid;
    this.ssid5g = ssid5g;
    this.ssid5gGame = ssid5gGame;
    this.textFirmware = textFirmware;
    this.textFirmwarePlugin = textFirmwarePlugin;
    this.titleBar = titleBar;
    this.topAreaV = topAreaV;
    this.tipText = tipText;
    this.updatePluginTag = updatePluginTag;
    this.updateTag = updateTag;
    this.viewLogRy = viewLogRy;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and size
   * attributes on the layout's root element do not take effect until it is added somewhere.
   */
  @m0_2
  public static SettingLjbBoxBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException.
   */
  @m0_2
  public static SettingLjbBoxBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added by hand below. parent only supplies fitting layout
    // params, and bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_setting_ljb_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child view by id in a fixed order. The first id that yields null ends the
   * lookup and is reported; later ids are not checked, so with several missing only the earliest
   * in this order appears in the error.
   */
  @m0_2
  public static SettingLjbBoxBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Every null check breaks out of this block to the throw below; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.accelerateConfigRy;
      RecShapeRelativeLayout accelerateConfigRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (accelerateConfigRy == null) {
        break missingId;
      }

      id = R.id.blackListRy;
      RecShapeRelativeLayout blackListRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (blackListRy == null) {
        break missingId;
      }

      id = R.id.deviceHeaderRy;
      RecShapeLinearLayout deviceHeaderRy = (RecShapeLinearLayout) d_2.a(rootView, id);
      if (deviceHeaderRy == null) {
        break missingId;
      }

      id = R.id.execRebootRy;
      RecShapeRelativeLayout execRebootRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (execRebootRy == null) {
        break missingId;
      }

      id = R.id.execResetRy;
      RecShapeRelativeLayout execResetRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (execResetRy == null) {
        break missingId;
      }

      id = R.id.firmwareAreaRy;
      RelativeLayout firmwareAreaRy = (RelativeLayout) d_2.a(rootView, id);
      if (firmwareAreaRy == null) {
        break missingId;
      }

      id = R.id.firmwareUpdatePluginRy;
      RecShapeRelativeLayout firmwareUpdatePluginRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (firmwareUpdatePluginRy == null) {
        break missingId;
      }

      id = R.id.firmwareUpdateRy;
      RecShapeRelativeLayout firmwareUpdateRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (firmwareUpdateRy == null) {
        break missingId;
      }

      id = R.id.firmwareVersionPluginT;
      TextView firmwareVersionPluginT = (TextView) d_2.a(rootView, id);
      if (firmwareVersionPluginT == null) {
        break missingId;
      }

      id = R.id.firmwareVersionT;
      TextView firmwareVersionT = (TextView) d_2.a(rootView, id);
      if (firmwareVersionT == null) {
        break missingId;
      }

      id = R.id.ledSwitchBtn;
      SwitchButton ledSwitchBtn = (SwitchButton) d_2.a(rootView, id);
      if (ledSwitchBtn == null) {
        break missingId;
      }

      id = R.id.ledSwitchRy;
      RelativeLayout ledSwitchRy = (RelativeLayout) d_2.a(rootView, id);
      if (ledSwitchRy == null) {
        break missingId;
      }

      id = R.id.ljbLinkNetSetRy;
      RecShapeRelativeLayout ljbLinkNetSetRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (ljbLinkNetSetRy == null) {
        break missingId;
      }

      id = R.id.ljbIcon;
      ImageView ljbIcon = (ImageView) d_2.a(rootView, id);
      if (ljbIcon == null) {
        break missingId;
      }

      id = R.id.ljbName;
      TextView ljbName = (TextView) d_2.a(rootView, id);
      if (ljbName == null) {
        break missingId;
      }

      id = R.id.ljbNameT;
      TextView ljbNameT = (TextView) d_2.a(rootView, id);
      if (ljbNameT == null) {
        break missingId;
      }

      id = R.id.lySsid;
      LinearLayout lySsid = (LinearLayout) d_2.a(rootView, id);
      if (lySsid == null) {
        break missingId;
      }

      id = R.id.lySsid5g;
      LinearLayout lySsid5g = (LinearLayout) d_2.a(rootView, id);
      if (lySsid5g == null) {
        break missingId;
      }

      id = R.id.lySsid5gGame;
      LinearLayout lySsid5gGame = (LinearLayout) d_2.a(rootView, id);
      if (lySsid5gGame == null) {
        break missingId;
      }

      id = R.id.netCheckRy;
      RecShapeRelativeLayout netCheckRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (netCheckRy == null) {
        break missingId;
      }

      id = R.id.netCheckT;
      RecShapeTextView netCheckT = (RecShapeTextView) d_2.a(rootView, id);
      if (netCheckT == null) {
        break missingId;
      }

      id = R.id.netSetAreaCv;
      CardView netSetAreaCv = (CardView) d_2.a(rootView, id);
      if (netSetAreaCv == null) {
        break missingId;
      }

      id = R.id.nfcSwitchBtn;
      SwitchButton nfcSwitchBtn = (SwitchButton) d_2.a(rootView, id);
      if (nfcSwitchBtn == null) {
        break missingId;
      }

      id = R.id.nfcSwitchRy;
      RelativeLayout nfcSwitchRy = (RelativeLayout) d_2.a(rootView, id);
      if (nfcSwitchRy == null) {
        break missingId;
      }

      id = R.id.pluginAutoRy;
      RecShapeRelativeLayout pluginAutoRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (pluginAutoRy == null) {
        break missingId;
      }

      id = R.id.relLed;
      RecShapeRelativeLayout relLed = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (relLed == null) {
        break missingId;
      }

      id = R.id.relNfc;
      RecShapeRelativeLayout relNfc = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (relNfc == null) {
        break missingId;
      }

      // This id comes from com.lihang.R rather than the app's R, so it must equal the id the
      // layout gives its scroll view, or this lookup fails.
      id = com.lihang.R.id.scrollView;
      ScrollView scrollView = (ScrollView) d_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = (TextView) d_2.a(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.ssid5g;
      TextView ssid5g = (TextView) d_2.a(rootView, id);
      if (ssid5g == null) {
        break missingId;
      }

      id = R.id.ssid5gGame;
      TextView ssid5gGame = (TextView) d_2.a(rootView, id);
      if (ssid5gGame == null) {
        break missingId;
      }

      id = R.id.text_firmware;
      TextView textFirmware = (TextView) d_2.a(rootView, id);
      if (textFirmware == null) {
        break missingId;
      }

      id = R.id.text_firmware_Plugin;
      TextView textFirmwarePlugin = (TextView) d_2.a(rootView, id);
      if (textFirmwarePlugin == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View and handed to its own binding. Any exception from
      // ViewCommonTitleBarBinding.bind passes straight out of this method before the later ids are
      // checked.
      id = R.id.titleBarV;
      View titleBarV = d_2.a(rootView, id);
      if (titleBarV == null) {
        break missingId;
      }
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarV);

      id = R.id.topAreaV;
      Space topAreaV = (Space) d_2.a(rootView, id);
      if (topAreaV == null) {
        break missingId;
      }

      id = R.id.tipText;
      RecShapeTextView tipText = (RecShapeTextView) d_2.a(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.updatePluginTag;
      RecShapeTextView updatePluginTag = (RecShapeTextView) d_2.a(rootView, id);
      if (updatePluginTag == null) {
        break missingId;
      }

      id = R.id.updateTag;
      RecShapeTextView updateTag = (RecShapeTextView) d_2.a(rootView, id);
      if (updateTag == null) {
        break missingId;
      }

      id = R.id.viewLogRy;
      RecShapeRelativeLayout viewLogRy = (RecShapeRelativeLayout) d_2.a(rootView, id);
      if (viewLogRy == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout; any other root type throws
      // ClassCastException here, even though every lookup passed.
      return new SettingLjbBoxBinding((RelativeLayout) rootView, accelerateConfigRy, blackListRy,
          deviceHeaderRy, execRebootRy, execResetRy, firmwareAreaRy, firmwareUpdatePluginRy,
          firmwareUpdateRy, firmwareVersionPluginT, firmwareVersionT, ledSwitchBtn, ledSwitchRy,
          ljbLinkNetSetRy, ljbIcon, ljbName, ljbNameT, lySsid, lySsid5g, lySsid5gGame, netCheckRy,
          netCheckT, netSetAreaCv, nfcSwitchBtn, nfcSwitchRy, pluginAutoRy, relLed, relNfc,
          scrollView, ssid, ssid5g, ssid5gGame, textFirmware, textFirmwarePlugin, titleBar, topAreaV,
          tipText, updatePluginTag, updateTag, viewLogRy);
    }
    // getResourceName gives the full name, for example "<package>:id/blackListRy" when blackListRy
    // is absent, so the message names the view rather than a bare number. An id unknown to these
    // resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
