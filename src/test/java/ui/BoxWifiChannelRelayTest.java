package ui;

import static org.junit.Assert.assertNotNull;
import static compose.ComposeTree.click;
import static compose.ComposeTree.composeFresh;
import static compose.ComposeTree.labels;
import static compose.ComposeTree.nodes;
import static compose.ComposeTree.step;
import static compose.ComposeTree.texts;

import android.app.Activity;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import kotlin.jvm.functions.Function0;

import models.WifiSignalModel;
import mqtt.BoxStandIn;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ui.fragments.host.BoxPageTest;
import utils.AppHelper;

/**
 * On a bound box, from its network page: the Wi-Fi page's 2.4G "Wi-Fi quality" row
 * opens the channel page, whose "optimise channel" sets the least crowded channel on the box; the
 * wireless relay row opens the relay screen (Compose), which joins the box to an upstream Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxWifiChannelRelayTest extends BoxPageTest {
  private SettingLjbNetworkActivity network;

  @Rule
  public final TestName name = new TestName();

  @Override
  protected String[] boxOptions() {
    // the upstream Wi-Fi takes only its own password
    return name.getMethodName().startsWith("olderFirmware") ? new String[] {"--fw-ver", "2.9.0", "--user-ver", "2.9.0"}
        : new String[] {"--nearby", "Home-WiFi:upstream-pass"};
  }

  @Before
  public void networkPageOpen() throws Exception {
    DeviceBean cur = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    // the phone is on the box's Wi-Fi: a page that asks the box over the cloud just before the LAN link
    // is up gets its answer over the cloud, which the app then drops (the box is local), and never asks
    // again; the relay screen asks only over the LAN link. A cloud link coming up drops the LAN link
    // and the firmware check (the home starts both again): the pages open once all links are up
    until("the app's cloud links", () -> MqttManager.INSTANCE.getExtNetworkConnectV5()
        && MqttManager.INSTANCE.getExtNetworkConnectV3());
    until("the phone's LAN link to the box", cur::getLocalConnect);
    AppHelper.INSTANCE.openDeviceNetworkSetting(cur);
    network = (SettingLjbNetworkActivity) started(SettingLjbNetworkActivity.class);
    // the channel rows check the box's firmware, asked again as the home does on a connect while it
    // is unknown
    long[] asked = {System.currentTimeMillis()};
    until("the box's firmware known", () -> {
      if (cur.getFwUpdateModel() == null && System.currentTimeMillis() - asked[0] > 6000) {
        asked[0] = System.currentTimeMillis();
        cur.getMustTopic("localConnectComplete", true);
      }
      return cur.getFwUpdateModel() != null;
    });
  }

  @Test
  public void optimiseChannelSetsAFreeChannelOnTheBox() throws Exception {
    network.findViewById(R.id.wifiSetRy).performClick();
    Activity wifi = started(SettingWifiActivity.class);
    shows(wifi, "the Wi-Fi read", () -> BoxStandIn.SSID.equals(text(wifi, R.id.edit_wifi_name)));
    wifi.findViewById(R.id.wifiQualityRy).performClick();
    WifiSignalActivity signal = (WifiSignalActivity) started(WifiSignalActivity.class);
    TextView button = signal.findViewById(R.id.button);
    shows(signal, "the channels scanned", () -> button.isEnabled() && "优化信道".contentEquals(button.getText()));

    button.performClick();
    until("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
        && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
    withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    // the box's one upstream Wi-Fi is on channel 6: channel 1 is the first of the free ones
    until("the box got channel 1", () -> box.log().contains("<- dev/network/wlan/conf/set")
        && box.log().contains("\"channel\": 1,"));
    shows(signal, "channel 1 shown as set", () -> selected(signal).equals(Collections.singletonList("01"))
        && "优化信道".contentEquals(button.getText()));
  }

  @Test
  public void wirelessRelayJoinsTheBoxToAnUpstreamWifi() throws Exception {
    composeFresh();
    // frames only when step() lays the screen out: the relay screen's pulse never ends
    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    try {
      relayOn();
    } finally {
      org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }
  }

  /**
   * On a firmware before the relay screen (2.9.0): the relay row opens SettingWirelessRelayActivity;
   * the password goes to the box (wwan) and, once the box answers the discovery again, the network
   * page shows the relay on.
   */
  @Test
  public void olderFirmwareRelayPageJoinsTheBoxToAnUpstreamWifi() throws Exception {
    shows(network, "the relay state read", () -> "关闭".equals(text(network, R.id.wirelessRelayStatusT)));
    network.findViewById(R.id.wirelessRelayRy).performClick();
    Activity relay = started(SettingWirelessRelayActivity.class);
    widget.SwitchButton on = relay.findViewById(R.id.sb_button);
    until("the relay state read", on::isEnabled);
    on.performClick(); // on
    android.view.View[] wifi = {null};
    until("the upstream Wi-Fi listed", () -> (wifi[0] = withText(decor(relay), "Home-WiFi")) != null);
    while (!(wifi[0].getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
      wifi[0] = (android.view.View) wifi[0].getParent();
    }
    wifi[0].performClick();
    until("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof widget.WifiPasswordDialog);
    android.app.Dialog password = ShadowDialog.getLatestDialog();
    ((android.widget.EditText) password.findViewById(R.id.edt_password)).setText("upstream-pass");
    password.findViewById(R.id.tv_join).performClick();
    shows(network, "the network page shows the relay on", () -> "Home-WiFi".equals(text(network, R.id.wirelessRelayStatusT)));
  }

  private void relayOn() throws Exception {
    shows(network, "the relay state read", () -> "关闭".equals(text(network, R.id.wirelessRelayStatusT)));
    network.findViewById(R.id.wirelessRelayRy).performClick();
    Activity relay = started(compose.base.ComposeActivity.class);
    until("the relay screen", () -> step(relay) && texts(relay).contains("无线中继"));

    switchOf(relay).getAction().invoke(); // the relay switch, on
    until("the upstream Wi-Fi listed", () -> step(relay) && texts(relay).contains("Home-WiFi"));
    // a wrong password fails with a popup, and a second one after its 我知道了 again
    String failed = "中继失败，请检查WiFi密码或上层路由器设置";
    for (int i = 0; i < 2; i++) {
      join(relay, "wrong-pass");
      until("the relay fail popup", () -> step(relay) && withText(decor(relay), failed) != null);
      withText(decor(relay), "我知道了").performClick();
      until("the fail popup closed", () -> step(relay) && withText(decor(relay), failed) == null);
    }
    join(relay, "upstream-pass");

    until("the box joins it", () -> {
      String log = box.log();
      int set = log.indexOf("<- dev/network/wisp/conf/set");
      return set >= 0 && log.substring(set, log.indexOf('\n', set)).contains("\"ssid\": \"Home-WiFi\"");
    });
    shows(network, "the network page shows the relay on", () -> step(relay)
        && "Home-WiFi".equals(text(network, R.id.wirelessRelayStatusT)));
  }

  /** Taps the upstream Wi-Fi and joins it with this password. */
  private void join(Activity relay, String pass) throws Exception {
    android.app.Dialog[] password = {ShadowDialog.getLatestDialog()};
    android.app.Dialog before = password[0];
    click(relay, "Home-WiFi");
    until("the password dialog", () -> (password[0] = ShadowDialog.getLatestDialog()) != before
        && password[0] instanceof widget.WifiPasswordDialog);
    ((android.widget.EditText) password[0].findViewById(R.id.edt_password)).setText(pass);
    password[0].findViewById(R.id.tv_join).performClick();
  }

  /** The switch: the clickable node without words below the title bar (whose back may have none). */
  @SuppressWarnings("unchecked")
  private static AccessibilityAction<Function0<Boolean>> switchOf(Activity a) {
    SemanticsNode found = null;
    for (SemanticsNode node : nodes(a, true)) {
      if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && labels(node).isEmpty()
          && (found == null || node.getBoundsInRoot().getTop() > found.getBoundsInRoot().getTop())) {
        found = node;
      }
    }
    assertNotNull("no switch in " + texts(a), found);
    return (AccessibilityAction<Function0<Boolean>>) found.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
  }

  private static List<String> selected(WifiSignalActivity page) {
    List<String> out = new ArrayList<>();
    for (WifiSignalModel m : page.getP().getWifiSignalDatas()) {
      if (m.getSelect()) out.add(m.getSignalNum());
    }
    return out;
  }

  private static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}
