package ui.setting4pro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import models.WifiSignalModel;
import mqtt.DeviceBean;
import mqtt.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ui.fragments.host.BoxPageTest;
import ui.setting4pro.device.DeviceDetailsActivity;
import ui.setting4pro.device.DeviceManageActivity;
import ui.setting4pro.network.NetworkSetting4proActivity;
import ui.setting4pro.wifi.SettingLjb4proWifiActivity;
import ui.setting4pro.wifi.WifiSignal4proActivity;
import ui.setting4pro.wifi.WifiSignal4proFragment;
import utils.AppHelper;

/**
 * On a bound 4Pro box (the box stand-in as OLBOX_V4), the phone on its LAN: the box's
 * network settings page and the pages its three rows open (WAN type, Wi-Fi name and channel, LAN
 * clients); each change reaches the box and the page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class Box4proSettingsTest extends BoxPageTest {
  protected SettingLjb4proNetworkActivity settings;

  @Override
  protected String[] boxOptions() {
    return new String[] {"--mode", "OLBOX_V4", "--devices", "PS5,Switch,PC:Laptop:offline", "--client-speed", "2097152,524288"};
  }

  @Before
  public void settingsPageOpen() throws Exception {
    DeviceBean cur = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    // the 4Pro rows act over the phone's LAN link only, which comes after the cloud one
    until("the phone's LAN link to the 4Pro box", () -> cur.isOlboxV4OrX1Pro() && cur.getLocalConnect());
    AppHelper.INSTANCE.openDeviceNetworkSetting(cur);
    settings = (SettingLjb4proNetworkActivity) started(SettingLjb4proNetworkActivity.class);
  }

  /** The WAN set to a static IP reaches the box; the settings page then names it. */
  @Test
  public void staticIpIsSetOnTheBox() throws Exception {
    shows(settings, "the WAN type read", () -> "当前：动态IP（DHCP）".equals(info(R.id.networkSetting)));
    settings.findViewById(R.id.networkSetting).performClick();
    NetworkSetting4proActivity network = (NetworkSetting4proActivity) started(NetworkSetting4proActivity.class);
    // the page shows the settings page's copy at once and asks the box again: its answer (DHCP) coming
    // after the change would show DHCP again on both pages, so the change waits for it
    Object copy = network.getP().getNetworkTypeGetBean();
    shows(network, "DHCP read from the box", () -> network.getP().getNetworkTypeGetBean() != copy
        && network.getAdapter().getData().get(0).getSelect());

    row(network, "静态IP上网").performClick();
    View popup = decor(network);
    until("the static IP form", () -> popup.findViewById(R.id.edit_text_ip) != null);
    ((EditText) popup.findViewById(R.id.edit_text_ip)).setText("192.168.50.20");
    ((EditText) popup.findViewById(R.id.edit_text_netmask)).setText("255.255.255.0");
    ((EditText) popup.findViewById(R.id.edit_text_gw)).setText("192.168.50.1");
    ((EditText) popup.findViewById(R.id.edit_text_dns)).setText("8.8.8.8");
    popup.findViewById(R.id.button).performClick();
    confirm("确认");

    until("the box got the static IP", () -> box.log().contains("<- network/net/conf/set {\"type\": \"staticip\"")
        && box.log().contains("\"ip\": \"192.168.50.20\""));
    shows(settings, "the settings page names it", () -> "当前：静态IP".equals(info(R.id.networkSetting)));
    assertTrue(network.getAdapter().getData().get(1).getSelect());
  }

  /** A new Wi-Fi name saved on the box shows on the settings page. */
  @Test
  public void wifiNameIsSavedOnTheBox() throws Exception {
    SettingLjb4proWifiActivity wifi = openWifiPage();
    wifi.getMBinding().ssidEdit.setText("Pro-Home");
    wifi.getMBinding().titleBar.rightText.performClick();

    until("the box keeps the name", () -> box.log().contains("<- network/wlan/conf/set")
        && box.log().contains("\"ssid\": \"Pro-Home\""));
    until("saved", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了") != null);
    confirm("我知道了");
    shows(settings, "the settings page shows the new name",
        () -> "Pro-Home".equals(((TextView) settings.findViewById(R.id.wifiName)).getText().toString()));
  }

  /** On the 2.4G tab, "optimise channel" saves the least crowded channel on the box. */
  @Test
  public void wifiChannelIsSavedOnTheBox() throws Exception {
    SettingLjb4proWifiActivity wifi = openWifiPage();
    wifi.getMBinding().layoutTenth.performClick();
    WifiSignal4proActivity signal = (WifiSignal4proActivity) started(WifiSignal4proActivity.class);
    TextView button = signal.findViewById(R.id.button);
    shows(signal, "the channels scanned", () -> button.isEnabled() && "优化信道".contentEquals(button.getText()));

    button.performClick();
    confirm("确定");
    // the box's one upstream Wi-Fi is on channel 6: channel 1 is the first of the free ones
    until("the box saved channel 1", () -> box.log().contains("<- network/wlan/conf/set")
        && box.log().contains("\"set_channel\": 1,"));
    shows(signal, "the page done saving", () -> "优化信道".contentEquals(button.getText()));

    signal.findViewById(R.id.ly_close).performClick();
    Thread.sleep(utils.SingleClickKt.SINGLE_CLICK_INTERVAL + 50); // the row drops a tap within 800 ms (real time) of its last
    wifi.getMBinding().layoutTenth.performClick();
    WifiSignal4proActivity again = (WifiSignal4proActivity) started(WifiSignal4proActivity.class);
    shows(again, "channel 1 shown as set", () -> "01".equals(selectedChannel(again)));
  }

  /**
   * The online LAN clients are listed with their speeds; one blocked from its detail page is listed
   * among the blocked ones; an offline one deleted from its detail page leaves the list.
   */
  @Test
  public void aLanClientIsBlockedAndAnOfflineOneDeleted() throws Exception {
    settings.findViewById(R.id.deviceSetting).performClick();
    DeviceManageActivity manage = (DeviceManageActivity) started(DeviceManageActivity.class);
    RecyclerView list = manage.getMBinding().recyclerView;
    shows(manage, "the clients listed", () -> "（1）".equals(count(list, "离线设备")));

    DeviceDetailsActivity ps5 = openClient(manage, "在线设备");
    assertTrue("the online clients' speeds, as the box measures them",
        withText(list, "2.0MB/s") != null && withText(list, "512.0KB/s") != null);
    ps5.getMBinding().blacklistSwitch.performClick();
    until("the box blocks it", () -> box.log().contains("<- gamer/devlist/forbid/set")
        && box.log().contains("\"forbid\": 1"));
    ps5.finish();
    shows(manage, "listed as blocked", () -> "（1）".equals(count(list, "黑名单设备")));

    DeviceDetailsActivity laptop = openClient(manage, "离线设备");
    shows(laptop, "the delete button", () -> laptop.getMBinding().btnDeleteDevice.isShown());
    laptop.getMBinding().btnDeleteDevice.performClick();
    until("the box drops it", () -> box.log().contains("<- sys/devlist/host/del"));
    shows(manage, "no offline client left", () -> "（0）".equals(count(list, "离线设备")));
  }

  /**
   * A speed limit typed for a client reaches the box; its page then shows the limit with the switch
   * on, and the limit form does not open again by itself.
   */
  @Test
  public void aClientSpeedLimitIsSavedOnTheBox() throws Exception {
    settings.findViewById(R.id.deviceSetting).performClick();
    DeviceManageActivity manage = (DeviceManageActivity) started(DeviceManageActivity.class);
    shows(manage, "the clients listed", () -> "（1）".equals(count(manage.getMBinding().recyclerView, "离线设备")));
    DeviceDetailsActivity ps5 = openClient(manage, "在线设备");
    ps5.getMBinding().limitSpeedLayout.performClick();
    View page = decor(ps5);
    until("the limit form", () -> page.findViewById(R.id.et_input_name) != null);
    ((EditText) page.findViewById(R.id.et_input_name)).setText("5");
    page.findViewById(R.id.btn_confirm).performClick();
    until("the form closed", () -> page.findViewById(R.id.et_input_name) == null);

    until("the box limits it to 5 MB/s", () -> box.log().contains("<- sys/devlist/rule/set")
        && box.log().contains("5242880"));
    shows(ps5, "the limit shown", () -> ps5.getMBinding().maxSpeedLayout.isShown()
        && ps5.getMBinding().limitSpeedSwitch.isChecked());
    assertNull("no limit form of its own", page.findViewById(R.id.et_input_name));
  }

  /** Opens the group's first client from the client list. */
  private DeviceDetailsActivity openClient(DeviceManageActivity manage, String group) throws Exception {
    RecyclerView list = manage.getMBinding().recyclerView;
    row(manage, group).performClick(); // the group opens
    shows(manage, group + " open", () -> ((ViewGroup) near(list, group, R.id.subListLy)).getChildCount() > 0);
    ((ViewGroup) near(list, group, R.id.subListLy)).getChildAt(0).performClick();
    return (DeviceDetailsActivity) started(DeviceDetailsActivity.class);
  }

  /** The count a client group shows. */
  private static String count(RecyclerView list, String group) {
    return withText(list, group) == null ? null : ((TextView) near(list, group, R.id.numberT)).getText().toString();
  }

  private SettingLjb4proWifiActivity openWifiPage() throws Exception {
    settings.findViewById(R.id.wifiSetting).performClick();
    SettingLjb4proWifiActivity wifi = (SettingLjb4proWifiActivity) started(SettingLjb4proWifiActivity.class);
    shows(wifi, "the Wi-Fi name read", () -> "OLBOX-B001".equals(wifi.getMBinding().ssidEdit.getText().toString()));
    return wifi;
  }

  /** The channel the 2.4G tab shows as set. */
  private static String selectedChannel(WifiSignal4proActivity page) {
    for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
      if (f instanceof WifiSignal4proFragment && ((WifiSignal4proFragment) f).getP().is24G()) {
        for (WifiSignalModel m : ((WifiSignal4proFragment) f).getP().getWifiSignalDatas()) {
          if (m.getSelect()) return m.getSignalNum();
        }
      }
    }
    return null;
  }

  /** The text under a menu row of the settings page. */
  private String info(int row) {
    return ((TextView) settings.findViewById(row).findViewById(R.id.textInfo)).getText().toString();
  }

  /** The list row that shows this text. */
  private static View row(Activity page, String text) throws Exception {
    View v = withText(decor(page), text);
    assertNotNull("shows " + text, v);
    while (!(v.getParent() instanceof RecyclerView)) {
      v = (View) v.getParent();
    }
    return v;
  }

  /** Taps the button with this text in the dialog shown last. */
  private void confirm(String text) throws Exception {
    until("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
        && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
  }
}
