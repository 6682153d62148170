package ui.fragments.host;

import android.content.Intent;
import android.view.ViewGroup;

import entity.HostDeviceEntity;
import models.Dev;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import net.ApiStandIn;

import org.junit.Before;

import ui.ljbBoxAccDetails.BoxAccDetailsActivity;
import utils.AccManager;

/**
 * A box page whose member may accelerate (a member, as the acceleration detail checks), with helpers
 * to start a console's acceleration from the device page and open its acceleration page.
 */
public abstract class BoxAccPageTest extends BoxPageTest {
  protected static final String PS5 = "02:00:00:00:0a:01";
  protected static final String SWITCH = "02:00:00:00:0a:02";

  @Before
  public void memberMayAccelerate() throws Exception {
    ApiStandIn.data(s -> s.postForm("/__test__/vip", ApiStandIn.map("mobile", "13800000056", "days", "30")));
  }

  /** The console accelerating this game, started with the device page's button (the box keeps the game picked before). */
  protected void accelerate(String mac, int gameId, String platform) throws Exception {
    keepGame(mac, gameId, platform);
    pressAccButton(mac);
    shows(main, "box accelerates " + mac, () -> host(mac).getOriginDev().isAccSuccess());
  }

  /** The box keeps this game (and a zone of it) picked for the console, as after an earlier acceleration. */
  protected void keepGame(String mac, int gameId, String platform) throws Exception {
    Dev dev = utils.CommonExtensionsKt.deepCopy(host(mac).getOriginDev());
    dev.setGameid(gameId);
    dev.setAccgame("Game " + gameId);
    dev.setAcczone("港服");
    dev.setAcczoneid(gameId * 10 + 1);
    dev.setAccip("127.0.0.1");
    dev.setPlattype(platform);
    models.AccConfigModel conf = dev.generateStartAccConfigModel(bean.getDeviceMac(true, "", false), null);
    conf.setEnable(0);
    DeviceBean now = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    now.sendMessage(mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_SET.getTopic(),
        utils.JsonUtil.toJson(conf, false), null, null);
    box.waitUntil("box keeps the game", () -> box.log().contains("\"gameid\": " + gameId));
    now.sendMessage(mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_GET.getTopic(), "{\"type\":\"all\"}", null, null);
    box.waitUntil("device page knows the game", () -> host(mac).getOriginDev().hasGameAccInfo());
  }

  /** Selects the console on the device page and taps its acceleration button. */
  protected void pressAccButton(String mac) throws Exception {
    ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    page.changeSelectedGameDevice(host(mac), "ManualSelectedGameDevice");
    box.waitUntil("box told how many hosts it accelerates", () -> AccManager.Companion.getMaxAccCount() > 0);
    pause();
    ((ViewGroup) page.getMBinding().accButton).getChildAt(0).performClick();
  }

  /** The selected console's acceleration page, as the device list row opens it. */
  protected BoxAccDetailsActivity details() {
    BoxAccDetailsActivity page = page(BoxAccDetailsActivity.class, new Intent(main, BoxAccDetailsActivity.class));
    pause();
    return page;
  }

  protected HostDeviceEntity host(String mac) {
    for (HostDeviceEntity host : hosts()) {
      if (mac.equals(host.getMac())) return host;
    }
    throw new AssertionError("no " + mac + " on the device page");
  }
}
