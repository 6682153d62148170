/*
 * Binds the activity_setting_ljb_box layout, whose root is a RelativeLayout, and exposes
 * thirty-eight child views plus one nested title-bar binding as public final fields. inflate
 * builds the view tree and hands its root to bind, which looks up every required id in a fixed
 * sequence inside one labeled block. The first id that is not found ends the sequence and is
 * reported by resource name in a NullPointerException, so a binding that is returned never holds a
 * null field. After construction the class holds no state beyond these references.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import widget.SwitchButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingLjbBoxBinding implements ViewBinding {
  /**
   * getRoot returns this outermost view. bind gets it by casting the view it is given, not by
   * looking up an id.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecShapeRelativeLayout accelerateConfigRy;

  @NonNull
  public final RecShapeRelativeLayout blackListRy;

  /**
   * Unlike most of the fields whose names end in Ry, this one is a RecShapeLinearLayout, and the
   * cast in bind must match the class used in the layout.
   */
  @NonNull
  public final RecShapeLinearLayout deviceHeaderRy;

  @NonNull
  public final RecShapeRelativeLayout execRebootRy;

  @NonNull
  public final RecShapeRelativeLayout execResetRy;

  /**
   * This is a plain RelativeLayout rather than the RecShapeRelativeLayout used by most
   * neighbouring fields.
   */
  @NonNull
  public final RelativeLayout firmwareAreaRy;

  @NonNull
  public final RecShapeRelativeLayout firmwareUpdatePluginRy;

  @NonNull
  public final RecShapeRelativeLayout firmwareUpdateRy;

  @NonNull
  public final TextView firmwareVersionPluginT;

  @NonNull
  public final TextView firmwareVersionT;

  /**
   * SwitchButton comes from the widget package imported above, not from the Android framework. The
   * same class is used for nfcSwitchBtn.
   */
  @NonNull
  public final SwitchButton ledSwitchBtn;

  @NonNull
  public final RelativeLayout ledSwitchRy;

  @NonNull
  public final RecShapeRelativeLayout ljbLinkNetSetRy;

  @NonNull
  public final ImageView ljbIcon;

  @NonNull
  public final TextView ljbName;

  @NonNull
  public final TextView ljbNameT;

  @NonNull
  public final LinearLayout lySsid;

  @NonNull
  public final LinearLayout lySsid5g;

  @NonNull
  public final LinearLayout lySsid5gGame;

  @NonNull
  public final RecShapeRelativeLayout netCheckRy;

  /**
   * This is typed as RecShapeTextView, not as a plain TextView, so the view in the layout must be
   * of that class.
   */
  @NonNull
  public final RecShapeTextView netCheckT;

  /**
   * This is the only CardView among the fields; it comes from androidx.cardview.
   */
  @NonNull
  public final CardView netSetAreaCv;

  @NonNull
  public final SwitchButton nfcSwitchBtn;

  @NonNull
  public final RelativeLayout nfcSwitchRy;

  @NonNull
  public final RecShapeRelativeLayout pluginAutoRy;

  @NonNull
  public final RecShapeRelativeLayout relLed;

  @NonNull
  public final RecShapeRelativeLayout relNfc;

  /**
   * The id for this view is read from a different R class than the ids around it; see the lookup
   * in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView ssid5g;

  @NonNull
  public final TextView ssid5gGame;

  @NonNull
  public final TextView textFirmware;

  @NonNull
  public final TextView textFirmwarePlugin;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. Its root is the view
   * found under the titleBarV id, and the title bar's own children are reached through it.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space topAreaV;

  @NonNull
  public final RecShapeTextView tipText;

  @NonNull
  public final RecShapeTextView updatePluginTag;

  @NonNull
  public final RecShapeTextView updateTag;

  @NonNull
  public final RecShapeRelativeLayout viewLogRy;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded. The
   * parameters are positional and many share a type, so their order must match the call in bind
   * exactly.
   */
  private SettingLjbBoxBinding(@NonNull RelativeLayout root,
      @NonNull RecShapeRelativeLayout accelerateConfigRy,
      @NonNull RecShapeRelativeLayout blackListRy,
      @NonNull RecShapeLinearLayout deviceHeaderRy,
      @NonNull RecShapeRelativeLayout execRebootRy,
      @NonNull RecShapeRelativeLayout execResetRy, @NonNull RelativeLayout firmwareAreaRy,
      @NonNull RecShapeRelativeLayout firmwareUpdatePluginRy,
      @NonNull RecShapeRelativeLayout firmwareUpdateRy,
      @NonNull TextView firmwareVersionPluginT, @NonNull TextView firmwareVersionT,
      @NonNull SwitchButton ledSwitchBtn, @NonNull RelativeLayout ledSwitchRy,
      @NonNull RecShapeRelativeLayout ljbLinkNetSetRy, @NonNull ImageView ljbIcon,
      @NonNull TextView ljbName, @NonNull TextView ljbNameT, @NonNull LinearLayout lySsid,
      @NonNull LinearLayout lySsid5g, @NonNull LinearLayout lySsid5gGame,
      @NonNull RecShapeRelativeLayout netCheckRy, @NonNull RecShapeTextView netCheckT,
      @NonNull CardView netSetAreaCv, @NonNull SwitchButton nfcSwitchBtn,
      @NonNull RelativeLayout nfcSwitchRy, @NonNull RecShapeRelativeLayout pluginAutoRy,
      @NonNull RecShapeRelativeLayout relLed, @NonNull RecShapeRelativeLayout relNfc,
      @NonNull ScrollView scrollView, @NonNull TextView ssid, @NonNull TextView ssid5g,
      @NonNull TextView ssid5gGame, @NonNull TextView textFirmware,
      @NonNull TextView textFirmwarePlugin, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull Space topAreaV, @NonNull RecShapeTextView tipText,
      @NonNull RecShapeTextView updatePluginTag, @NonNull RecShapeTextView updateTag,
      @NonNull RecShapeRelativeLayout viewLogRy) {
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
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, so callers get the concrete root class
    // without casting.
    return root;
  }

  @NonNull
  public static SettingLjbBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML have no container to build
    // LayoutParams from, so they take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLjbBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand below. That step needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_ljb_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLjbBoxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Every failed lookup below breaks out of this block and skips the constructor call, jumping
    // straight to the exception after it.
    missingId: {
      id = R.id.accelerateConfigRy;
      // Each cast assumes the view under its id has exactly this class or a subclass. A mismatch
      // throws ClassCastException instead of the missing-view error.
      RecShapeRelativeLayout accelerateConfigRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (accelerateConfigRy == null) {
        break missingId;
      }

      id = R.id.blackListRy;
      RecShapeRelativeLayout blackListRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (blackListRy == null) {
        break missingId;
      }

      id = R.id.deviceHeaderRy;
      // The cast here is to RecShapeLinearLayout, matching the field type rather than the
      // RelativeLayout variant used by its neighbours.
      RecShapeLinearLayout deviceHeaderRy = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderRy == null) {
        break missingId;
      }

      id = R.id.execRebootRy;
      RecShapeRelativeLayout execRebootRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (execRebootRy == null) {
        break missingId;
      }

      id = R.id.execResetRy;
      RecShapeRelativeLayout execResetRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (execResetRy == null) {
        break missingId;
      }

      id = R.id.firmwareAreaRy;
      RelativeLayout firmwareAreaRy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firmwareAreaRy == null) {
        break missingId;
      }

      id = R.id.firmwareUpdatePluginRy;
      RecShapeRelativeLayout firmwareUpdatePluginRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdatePluginRy == null) {
        break missingId;
      }

      id = R.id.firmwareUpdateRy;
      RecShapeRelativeLayout firmwareUpdateRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateRy == null) {
        break missingId;
      }

      id = R.id.firmwareVersionPluginT;
      TextView firmwareVersionPluginT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionPluginT == null) {
        break missingId;
      }

      id = R.id.firmwareVersionT;
      TextView firmwareVersionT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionT == null) {
        break missingId;
      }

      id = R.id.ledSwitchBtn;
      // This view must be the widget package's SwitchButton, not a framework Switch, or the cast
      // fails.
      SwitchButton ledSwitchBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (ledSwitchBtn == null) {
        break missingId;
      }

      id = R.id.ledSwitchRy;
      RelativeLayout ledSwitchRy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ledSwitchRy == null) {
        break missingId;
      }

      id = R.id.ljbLinkNetSetRy;
      RecShapeRelativeLayout ljbLinkNetSetRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ljbLinkNetSetRy == null) {
        break missingId;
      }

      id = R.id.ljbIcon;
      ImageView ljbIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ljbIcon == null) {
        break missingId;
      }

      id = R.id.ljbName;
      TextView ljbName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ljbName == null) {
        break missingId;
      }

      id = R.id.ljbNameT;
      TextView ljbNameT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ljbNameT == null) {
        break missingId;
      }

      id = R.id.lySsid;
      LinearLayout lySsid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySsid == null) {
        break missingId;
      }

      id = R.id.lySsid5g;
      LinearLayout lySsid5g = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySsid5g == null) {
        break missingId;
      }

      id = R.id.lySsid5gGame;
      LinearLayout lySsid5gGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySsid5gGame == null) {
        break missingId;
      }

      id = R.id.netCheckRy;
      RecShapeRelativeLayout netCheckRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (netCheckRy == null) {
        break missingId;
      }

      id = R.id.netCheckT;
      RecShapeTextView netCheckT = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (netCheckT == null) {
        break missingId;
      }

      id = R.id.netSetAreaCv;
      // If the layout uses a different card class for this id, this cast throws
      // ClassCastException.
      CardView netSetAreaCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (netSetAreaCv == null) {
        break missingId;
      }

      id = R.id.nfcSwitchBtn;
      SwitchButton nfcSwitchBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (nfcSwitchBtn == null) {
        break missingId;
      }

      id = R.id.nfcSwitchRy;
      RelativeLayout nfcSwitchRy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nfcSwitchRy == null) {
        break missingId;
      }

      id = R.id.pluginAutoRy;
      RecShapeRelativeLayout pluginAutoRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pluginAutoRy == null) {
        break missingId;
      }

      id = R.id.relLed;
      RecShapeRelativeLayout relLed = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relLed == null) {
        break missingId;
      }

      id = R.id.relNfc;
      RecShapeRelativeLayout relNfc = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relNfc == null) {
        break missingId;
      }

      // This id is read from an R class outside the app's own package, unlike the lookups around
      // it. The search still covers only rootView's descendants, so it matches only a child
      // carrying that numeric id.
      id = com.lihang.R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.ssid5g;
      TextView ssid5g = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssid5g == null) {
        break missingId;
      }

      id = R.id.ssid5gGame;
      TextView ssid5gGame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssid5gGame == null) {
        break missingId;
      }

      // The id text_firmware uses underscores, while the field is its camel-case form
      // textFirmware. The same holds for text_firmware_Plugin and textFirmwarePlugin below.
      id = R.id.text_firmware;
      TextView textFirmware = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirmware == null) {
        break missingId;
      }

      id = R.id.text_firmware_Plugin;
      TextView textFirmwarePlugin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirmwarePlugin == null) {
        break missingId;
      }

      id = R.id.titleBarV;
      // This view is kept as a plain View without a cast, because its type and children are
      // checked by the nested binding on the next step.
      View titleBarV = ViewBindings.findChildViewById(rootView, id);
      if (titleBarV == null) {
        break missingId;
      }
      // ViewCommonTitleBarBinding.bind applies its own checks to the title bar's children. Any
      // exception it throws leaves this method directly and is not turned into the missing-id
      // message below.
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarV);

      // After the nested bind, the lookups resume against rootView, not against the title bar.
      id = R.id.topAreaV;
      // The view under this id must be a Space; a plain View here would fail the cast.
      Space topAreaV = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topAreaV == null) {
        break missingId;
      }

      id = R.id.tipText;
      RecShapeTextView tipText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.updatePluginTag;
      RecShapeTextView updatePluginTag = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (updatePluginTag == null) {
        break missingId;
      }

      id = R.id.updateTag;
      RecShapeTextView updateTag = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTag == null) {
        break missingId;
      }

      id = R.id.viewLogRy;
      RecShapeRelativeLayout viewLogRy = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLogRy == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two views of the same
      // type would still compile but would store each in the wrong field.
      return new SettingLjbBoxBinding((RelativeLayout) rootView, accelerateConfigRy, blackListRy,
          deviceHeaderRy, execRebootRy, execResetRy, firmwareAreaRy, firmwareUpdatePluginRy,
          firmwareUpdateRy, firmwareVersionPluginT, firmwareVersionT, ledSwitchBtn, ledSwitchRy,
          ljbLinkNetSetRy, ljbIcon, ljbName, ljbNameT, lySsid, lySsid5g, lySsid5gGame, netCheckRy,
          netCheckT, netSetAreaCv, nfcSwitchBtn, nfcSwitchRy, pluginAutoRy, relLed, relNfc,
          scrollView, ssid, ssid5g, ssid5gGame, textFirmware, textFirmwarePlugin, titleBar, topAreaV,
          tipText, updatePluginTag, updateTag, viewLogRy);
    }
    // Example: if ssid5g is absent, every lookup before it succeeds, the message names the ssid5g
    // resource, and ssid5gGame and the ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix with the resolved name, so the message gives the name of the
    // view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
