package ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.ArrayList;
import java.util.List;

import models.WifiSignalModel;
import mqtt.BoxStandIn;
import mqtt.DeviceBean;
import mqtt.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ui.fragments.host.BoxPageTest;
import utils.AppHelper;

/**
 * J28 on a bound box: from its network page the Wi-Fi page's 2.4G "Wi-Fi quality" row opens the
 * channel page, whose "optimise channel" sets the least crowded channel on the box.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxWifiSignalTest extends BoxPageTest {
  protected final List<ActivityController<?>> pages = new ArrayList<>();
  private SettingLjbNetworkActivity network;

  @Before
  public void networkPageOpen() throws Exception {
    DeviceBean cur = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    AppHelper.INSTANCE.openDeviceNetworkSetting(cur);
    network = (SettingLjbNetworkActivity) started(SettingLjbNetworkActivity.class);
    // the channel rows check the box's firmware, which the network page asks for
    until("the box's firmware known", () -> cur.getFwUpdateModel() != null);
  }

  @After
  public void closePages() {
    for (int i = pages.size() - 1; i >= 0; i--) {
      pages.get(i).pause().stop().destroy();
    }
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
    shows(signal, "channel 1 shown as set", () -> selected(signal).contains("01")
        && "优化信道".contentEquals(button.getText()));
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

  /** Waits until the app starts a page of that type, then builds it as the system would. */
  private Activity started(Class<? extends Activity> type) throws Exception {
    Intent[] next = new Intent[1];
    until("opens " + type.getSimpleName(), () -> {
      Intent intent;
      while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        if (type.getName().equals(intent.getComponent().getClassName())) {
          next[0] = intent;
          return true;
        }
      }
      return false;
    });
    ActivityController<? extends Activity> page = Robolectric.buildActivity(type, next[0]);
    pages.add(page);
    assertEquals(type, page.setup().get().getClass());
    pause();
    return page.get();
  }
}
