package ui.deviceSettingManager;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.qeeyou.apps.android.onlinetreasure.R;

import mqtt.BoxStandIn;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttManager;
import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.MainActivity;
import ui.fragments.host.BoxPageTest;
import utils.MemberManager;

/**
 * A router plug-in (the box stand-in as one, its auto-update slot Monday 02:00-04:00) bound; from
 * 我的硬件设备 its settings' 插件自动更新 page picks Wednesday 04:00-06:00, which reaches the plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginAutoUpdateTest extends BoxPageTest {
  private static final String MODE = "QYPLUG_ASUS_RT";

  /** In place of the base's OLBOX_V3: the member has the plug-in bound. */
  @Override
  @Before
  public void devicePageOnline() throws Exception {
    api.start();
    box.start("--mode", MODE, "--uuid", "plug-0001", "--plug-check-time", "1,2,4");
    JSONObject login = ApiStandIn.login("13800000058");
    MemberManager.INSTANCE.setLoginCredential(login.getString("login_credential"));
    MemberManager.INSTANCE.setUserUid(login.getString("member_id"));
    Hawk.put("user_protocol1", true);
    String udp = new JSONObject().put("host", "127.0.0.1").put("mac", BoxStandIn.MAC).put("mqtt", 5)
        .put("mode", MODE).put("sn", BoxStandIn.SN).put("uuid", "plug-0001").toString();
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v2/ljb/bind_relation", ApiStandIn.map(
        "sn", BoxStandIn.SN, "mac", BoxStandIn.MAC, "brand", "asus", "device_type", MODE,
        "device_name", "路由器", "extra_info", udp)));
    main = page(MainActivity.class, null);
    box.waitUntil("plug-in listed", () -> !DeviceManager.INSTANCE.getAllDeviceList().isEmpty());
    bean = DeviceManager.INSTANCE.getAllDeviceList().get(0);
    box.waitUntil("plug-in reachable", () -> DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag()).getLocalConnect()
        || MqttManager.INSTANCE.getExtNetworkConnectV5());
    DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag()).getMustTopic("localConnectComplete", true);
    until("its auto-update slot known", () -> {
      DeviceBean cur = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
      return cur.getDeviceVerModel() != null && cur.getDeviceVerModel().getPlug() != null
          && cur.getDeviceVerModel().getPlug().getCheck_time() != null;
    });
  }

  @Test
  public void autoUpdateSlotSet() throws Exception {
    onTheBoxWifi();
    DeviceSettingManagerActivity devices = page(DeviceSettingManagerActivity.class, new Intent(main, DeviceSettingManagerActivity.class));
    shows(devices, "the plug-in listed", () -> devices.findViewById(R.id.deviceInfoLy) != null);
    pause();
    View item = devices.findViewById(R.id.deviceInfoLy);
    while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
    item.performClick();
    SettingLjbBoxActivity settings = page(SettingLjbBoxActivity.class, next());
    pause();
    settings.findViewById(R.id.pluginAutoRy).performClick();
    SettingLjbPluginAutoActivity page = page(SettingLjbPluginAutoActivity.class, next());
    shows(page, "the slot the plug-in has", () -> withText(decor(page), "每周一 02:00-04:00") != null);
    pause();
    page.findViewById(R.id.autoUpgradeTimeRy).performClick();
    shows(page, "the time popup", () -> withText(decor(page), "周三") != null);
    pause();
    withText(decor(page), "周三").performClick();
    pause();
    ((View) withText(decor(page), "04:00-06:00").getParent()).performClick();
    pause();
    decor(page).findViewById(R.id.sureT).performClick();
    until("the plug-in takes it", () -> box.log().contains("<- plug/set"));
    assertTrue(box.log(), box.log().contains("\"wday\": 3, \"hour_start\": 4, \"hour_end\": 6"));
    shows(page, "the page shows the new slot", () -> withText(decor(page), "每周三 04:00-06:00") != null);
  }

  @org.junit.After
  public void pluginPortBack() {
  }

  private static Intent next() {
    return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }
}
