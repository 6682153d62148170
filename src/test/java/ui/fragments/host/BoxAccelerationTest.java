package ui.fragments.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.ArrayList;
import java.util.List;

import models.Dev;
import entity.HostDeviceEntity;
import mqtt.BoxStandIn;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttManager;
import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import ui.MainActivity;
import utils.AccManager;
import utils.MemberManager;

/**
 * On a bound box: the device page lists the box's consoles; picking a zone for the
 * Switch (HostSelectNodeActivity) and confirming starts acceleration on the box; a start from the
 * device page opens the accelerating page.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxAccelerationTest {
  private final ApiStandIn api = new ApiStandIn();
  private final BoxStandIn box = new BoxStandIn();
  private MainActivity main;
  private DeviceBean bean;
  private final List<ActivityController<?>> pages = new ArrayList<>();

  @Before
  public void devicePageOnline() throws Exception {
    api.start();
    box.start();
    JSONObject login = ApiStandIn.login("13800000045");
    ApiStandIn.data(s -> s.postForm("/__test__/vip", ApiStandIn.map("mobile", "13800000045", "days", "30"))); // a member may accelerate
    MemberManager.INSTANCE.setLoginCredential(login.getString("login_credential"));
    MemberManager.INSTANCE.setUserUid(login.getString("member_id"));
    Hawk.put("user_protocol1", true);
    String udp = new JSONObject().put("host", "127.0.0.1").put("mac", BoxStandIn.MAC)
        .put("ssid", BoxStandIn.SSID).put("mqtt", 5).put("mode", "OLBOX_V3").put("sn", BoxStandIn.SN)
        .toString();
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v2/ljb/bind_relation", ApiStandIn.map(
        "sn", BoxStandIn.SN, "mac", BoxStandIn.MAC, "brand", "qeeyou", "device_type", "OLBOX_V3",
        "device_name", "box", "extra_info", udp)));
    main = page(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    box.waitUntil("box listed", () -> !DeviceManager.INSTANCE.getAllDeviceList().isEmpty());
    bean = DeviceManager.INSTANCE.getAllDeviceList().get(0);
    box.waitUntil("device page lists the consoles", () -> {
      List<HostDeviceEntity> hosts = DeviceManager.INSTANCE.getLjbDevOnlineGameHosts(bean.getCurDeviceFlag(), null);
      return hosts != null && hosts.size() == 2;
    });
  }

  @After
  public void stopAll() throws Exception {
    for (int i = pages.size() - 1; i >= 0; i--) {
      pages.get(i).pause().stop().destroy();
    }
    box.stop();
    api.stop();
    MemberManager.INSTANCE.setLoginCredential("");
    MemberManager.INSTANCE.setUserUid("");
  }

  @Test
  public void zonePickedForTheSwitchAndAccelerated() throws Exception {
    Dev ns = utils.CommonExtensionsKt.deepCopy(nsHost().getOriginDev());
    assertEquals("Switch", ns.getName());
    // on the box's Wi-Fi: a node test reply to an ask sent over the cloud while the LAN link comes up is dropped on both
    until("the phone's LAN link to the box", () -> DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag()).getLocalConnect());
    ns.setGameid(105);
    ns.setAccgame("Game 105");
    AccManager.getInstance().openDeviceAccPage(main, ns, null, "deviceList");
    HostSelectNodeActivity zones = (HostSelectNodeActivity) open(HostSelectNodeActivity.class);
    box.waitUntil("zone list asked for", () -> api.log().contains("/api/cbs_assist_ljb/v1/game_library -> 0"));
    // the zone's nodes tested through the box, the first zone and the fastest node picked: confirm starts it
    android.view.View confirm = ((android.view.ViewGroup) zones.findViewById(R.id.confirmBtn)).getChildAt(0);
    until("the nodes are tested", confirm::isEnabled);
    org.robolectric.shadows.ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
    confirm.performClick();
    until("box accelerates the Switch on the picked zone's node", () -> box.log().contains("\"acczonearea\": \"hk\"")
        && nsHost().getOriginDev().isAccSuccess());
  }

  @Test
  public void deviceAccButtonStartsTheSwitchAndTheDetailPageStopsIt() throws Exception {
    // The Switch was accelerated for game 105 before: the box keeps that game on the host.
    Dev ns = utils.CommonExtensionsKt.deepCopy(nsHost().getOriginDev());
    ns.setGameid(105);
    ns.setAccgame("Game 105");
    ns.setAcczone("港服");
    ns.setAcczoneid(1051);
    ns.setAccip("127.0.0.1");
    ns.setPlattype("switch");
    models.AccConfigModel before = ns.generateStartAccConfigModel(bean.getDeviceMac(true, "", false), null);
    before.setEnable(0);
    box.waitUntil("box reachable", () -> DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag()).getLocalConnect()
        || MqttManager.INSTANCE.getExtNetworkConnectV5());
    DeviceBean now = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    now.sendMessage(mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_SET.getTopic(),
        utils.JsonUtil.toJson(before, false), null, null);
    box.waitUntil("box keeps the game", () -> box.log().contains("\"gameid\": 105"));
    now.sendMessage(mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_GET.getTopic(), "{\"type\":\"all\"}", null, null);
    box.waitUntil("device page knows the game", () -> nsHost().getOriginDev().hasGameAccInfo());

    ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    assertTrue(page.changeSelectedGameDevice(nsHost(), "ManualSelectedGameDevice"));
    android.view.View accButton = page.getMBinding().accButton;
    box.waitUntil("box told how many hosts it accelerates", () -> AccManager.Companion.getMaxAccCount() > 0);
    // the app drops taps within 800 ms of the last one
    org.robolectric.shadows.ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertTrue(((android.view.ViewGroup) accButton).getChildAt(0).performClick());
    until("box accelerates the Switch", () -> box.log().contains("\"accstate\": \"ACC_OK\""));
    until("device page shows it", () -> nsHost().getOriginDev().isAccSuccess());

    // the accelerating page opens; it stops the host after a confirmation
    Activity acc = open(ui.ljbBoxAccDetails.BoxAccDetailsActivity.class);
    org.robolectric.shadows.ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
    acc.findViewById(R.id.btnAcc).performClick();
    android.view.View stop = withText(acc.getWindow().getDecorView(), "停止加速");
    assertNotNull("the stop confirmation shows", stop);
    stop.performClick();
    until("box stops the Switch", () -> box.log().lastIndexOf("\"accstate\": \"ACC_NO\"") > box.log().lastIndexOf("\"accstate\": \"ACC_OK\""));
  }

  /** As box.waitUntil, also letting the app's delayed steps (AppHelper.runDelayed) run. */
  private void until(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
    box.waitUntil(what, () -> {
      org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      return condition.getAsBoolean();
    });
  }

  private static android.view.View withText(android.view.View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        android.view.View found = withText(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private HostDeviceEntity nsHost() {
    for (HostDeviceEntity host : hosts()) {
      if ("02:00:00:00:0a:02".equals(host.getMac())) return host;
    }
    throw new AssertionError("no Switch on the device page");
  }

  private List<HostDeviceEntity> hosts() {
    return DeviceManager.INSTANCE.getLjbDevOnlineGameHosts(bean.getCurDeviceFlag(), null);
  }

  /** The page of that type the app opens (others it opened before are passed over), built as the system would. */
  private Activity open(Class<? extends Activity> type) throws InterruptedException {
    Intent[] next = new Intent[1];
    until("opens " + type.getSimpleName(), () -> {
      while ((next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        if (type.getName().equals(next[0].getComponent().getClassName())) return true;
      }
      return false;
    });
    return page(type, next[0]);
  }

  private <T extends Activity> T page(Class<T> type, Intent intent) {
    ActivityController<T> page = Robolectric.buildActivity(type, intent);
    pages.add(page);
    return page.setup().get();
  }
}
