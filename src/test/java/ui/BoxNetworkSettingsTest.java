package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import models.WlanConfGetModel;
import mqtt.BoxStandIn;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttManager;
import mqtt.model.BaseMqttDataBean;
import net.ApiStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import org.robolectric.shadows.ShadowToast;

import utils.AppHelper;
import utils.MemberManager;

/**
 * Over the cloud broker: a member's bound box (from cb/v3/ljb/bind_relation) is reached
 * through the cloud MQTT 5 client; its network page shows the box's status, and its Wi-Fi page
 * reads the box's Wi-Fi name and saves a new one, which the box keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxNetworkSettingsTest {
  private final ApiStandIn api = new ApiStandIn();
  private final BoxStandIn box = new BoxStandIn();
  private final List<ActivityController<?>> pages = new ArrayList<>();
  private Activity network;

  @Before
  public void boundBoxOnline() throws Exception {
    api.start();
    box.start();
    box.boundTo("13800000025");
    AtomicBoolean loaded = new AtomicBoolean();
    DeviceManager.INSTANCE.loadBindDeviceList((list, flag, failed) -> {
      loaded.set(true);
      return null;
    });
    box.waitUntil("bound boxes loaded", loaded::get);
    assertEquals(1, DeviceManager.INSTANCE.getAllDeviceList().size());
    MqttManager.INSTANCE.execConnectExtranetMqtt(RuntimeEnvironment.getApplication());
    box.waitUntil("cloud MQTT up", () -> MqttManager.INSTANCE.getExtNetworkConnectV5());
    box.waitUntil("the member handed to the box over the cloud", () -> box.log().contains("user/set"));

    DeviceBean bean = DeviceManager.INSTANCE.getAllDeviceList().get(0);
    pages.add(Robolectric.buildActivity(Activity.class).setup());
    AppHelper.INSTANCE.openDeviceNetworkSetting(bean);
    network = open(SettingLjbNetworkActivity.class);
  }

  @After
  public void stopAll() throws Exception {
    for (ActivityController<?> page : pages) {
      page.pause().stop().destroy();
    }
    box.stop();
    api.stop();
    MemberManager.INSTANCE.setLoginCredential("");
    MemberManager.INSTANCE.setUserUid("");
  }

  @Test
  public void networkPageShowsTheBoxStatus() throws Exception {
    box.waitUntil("status shown", () -> "连接".equals(text(network, R.id.netStatusT))
        && "有线".equals(text(network, R.id.netLinkTypeT)));
    assertTrue(text(network, R.id.text_ip), text(network, R.id.text_ip).contains("127.0.0.1"));
    assertEquals(BoxStandIn.SSID, text(network, R.id.ljbWifiNameT));
  }

  @Test
  public void wifiPageReadsTheNameAndTheBoxKeepsANewOne() throws Exception {
    Activity wifi = openWifiPage();
    box.waitUntil("Wi-Fi name read", () -> BoxStandIn.SSID.equals(text(wifi, R.id.edit_wifi_name)));
    ((EditText) wifi.findViewById(R.id.edit_wifi_name)).setText("Home-Box");
    wifi.findViewById(R.id.rel_save).performClick();
    box.waitUntil("network page shows the new name", () -> "Home-Box".equals(text(network, R.id.ljbWifiNameT)));
    box.waitUntil("saved", () -> ShadowDialog.getLatestDialog() != null
        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置成功"));

    Activity again = openWifiPage();
    box.waitUntil("new name read back", () -> "Home-Box".equals(text(again, R.id.edit_wifi_name)));
  }

  /** A Wi-Fi band turned off on the page and saved stays off on the box. */
  @Test
  public void aBandTurnedOffStaysOff() throws Exception {
    Activity wifi = openWifiPage();
    box.waitUntil("5G Wi-Fi read", () -> (BoxStandIn.SSID + "-5G").equals(text(wifi, R.id.edit_wifi_name_five)));
    assertTrue(((Checkable) wifi.findViewById(R.id.sb_wifi_five)).isChecked());
    wifi.findViewById(R.id.rel_button_five).performClick();
    wifi.findViewById(R.id.rel_save).performClick();
    box.waitUntil("saved", () -> ShadowDialog.getLatestDialog() != null
        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置成功"));

    Activity again = openWifiPage();
    box.waitUntil("5G Wi-Fi read back", () -> (BoxStandIn.SSID + "-5G").equals(text(again, R.id.edit_wifi_name_five)));
    assertFalse(((Checkable) again.findViewById(R.id.sb_wifi_five)).isChecked());
  }

  @Test
  public void wifiRowTurnsTheWifiOff() throws Exception {
    Activity wifi = openWifiPage();
    box.waitUntil("Wi-Fi name read", () -> BoxStandIn.SSID.equals(text(wifi, R.id.edit_wifi_name)));
    widget.SwitchButton on = wifi.findViewById(R.id.sb_wifi);
    assertTrue(on.isChecked());
    wifi.findViewById(R.id.rel_button).performClick();
    assertFalse(on.isChecked());
    assertEquals(android.view.View.GONE, wifi.findViewById(R.id.ly_wifi_setting).getVisibility());
  }

  @Test
  public void shortPasswordIsRefusedBeforeAnythingIsSent() throws Exception {
    Activity wifi = openWifiPage();
    box.waitUntil("Wi-Fi name read", () -> BoxStandIn.SSID.equals(text(wifi, R.id.edit_wifi_name)));
    ((EditText) wifi.findViewById(R.id.edit_wifi_password)).setText("1234567");
    wifi.findViewById(R.id.rel_save).performClick();

    Dialog shown = ShadowDialog.getLatestDialog();
    assertNotNull(shown);
    assertTrue(shown.isShowing());
    assertTrue(texts(shown.getWindow().getDecorView()).contains("8个字节"));
    Thread.sleep(300);
    assertFalse(box.log(), box.log().contains("wlan/conf/set"));
  }

  /** Before the box's Wi-Fi settings are read (here its answer is lost), save and the signal row say they are still being read. */
  @Test
  public void saveBeforeTheWifiIsReadSaysItIsStillReading() throws Exception {
    UnreadWifi unread = new UnreadWifi();
    EventBus.getDefault().register(unread);
    try {
      Activity wifi = openWifiPage();
      box.waitUntil("the box's answer lost", () -> unread.lost);
      for (int id : new int[] {R.id.edit_wifi_name, R.id.edit_wifi_name_five}) {
        ((EditText) wifi.findViewById(id)).setText("Home-Box");
      }
      for (int id : new int[] {R.id.edit_wifi_password, R.id.edit_wifi_password_five}) {
        ((EditText) wifi.findViewById(id)).setText("12345678");
      }
      wifi.findViewById(R.id.rel_save).performClick();
      assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在获取Wi-Fi数据"));
      wifi.findViewById(R.id.wifiQualityRy).performClick();
      assertEquals("正在获取Wi-Fi数据...", ShadowToast.getTextOfLatestToast());
    } finally {
      EventBus.getDefault().unregister(unread);
    }
  }

  /** Drops the box's answers to the Wi-Fi read before any page has them. */
  public static class UnreadWifi {
    volatile boolean lost;

    @Subscribe(priority = 1)
    public void onEvent(BaseMqttDataBean data) {
      if (data instanceof WlanConfGetModel) {
        lost = true;
        EventBus.getDefault().cancelEventDelivery(data);
      }
    }
  }

  private Activity openWifiPage() throws Exception {
    Thread.sleep(utils.SingleClickKt.SINGLE_CLICK_INTERVAL + 50); // the row drops a tap within 800 ms (real time) of its last
    network.findViewById(R.id.wifiSetRy).performClick();
    return open(SettingWifiActivity.class);
  }

  private Activity open(Class<? extends Activity> type) {
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("a page opens", next);
    assertEquals(type.getName(), next.getComponent().getClassName());
    ActivityController<? extends Activity> page = Robolectric.buildActivity(type, next);
    pages.add(page);
    return page.setup().get();
  }

  private static String texts(android.view.View view) {
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    StringBuilder all = new StringBuilder();
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        all.append(texts(group.getChildAt(i))).append('\n');
      }
    }
    return all.toString();
  }

  private static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}
