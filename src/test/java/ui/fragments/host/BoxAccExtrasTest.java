package ui.fragments.host;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.qeeyou.apps.android.onlinetreasure.R;

import entity.HostDeviceEntity;
import models.Dev;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttDataProcessing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment;
import ui.ljbBoxAccDetails.BoxAccDetailsActivity;
import ui.settingLjb.LjbAccelerateDetailsActivity;
import utils.AccManager;
import utils.JsonUtil;

/** What an accelerating console offers on the device page and its acceleration page (J49-J51). */
@RunWith(RobolectricTestRunner.class)
public class BoxAccExtrasTest extends BoxPageTest {
  private static final String SWITCH = "02:00:00:00:0a:02";

  /** J49: the device page's 网络检测 opens the acceleration detail, whose chart fills from the box. */
  @Test
  public void networkDetectionChartsTheAcceleration() throws Exception {
    accelerateSwitch();
    pause();
    devicePage().getMBinding().accDetailsButton.performClick();
    LjbAccelerateDetailsActivity page = open(LjbAccelerateDetailsActivity.class);
    LineChart chart = page.findViewById(R.id.line_chart);
    shows(page, "the chart has the box's samples", () -> chart.getData() != null && chart.getData().getEntryCount() > 0);
  }

  /** J50: a game tool listed on the acceleration page opens its page. */
  @Test
  public void gameToolOpensItsPage() throws Exception {
    accelerateSwitch();
    tapTool(details(), "NS好友码");
    until("the tool's page opens", () -> nextPage().contains("ns-friend"));
  }

  /** J51: the acceleration page's 独享IP tool opens the exclusive-IP page for the game. */
  @Test
  public void exclusiveIpToolOpensItsPage() throws Exception {
    accelerateSwitch();
    tapTool(details(), "独享IP");
    until("the exclusive-IP page opens", () -> nextPage().contains("exclusive-ip?game_id=105"));
  }

  /** The Switch accelerating game 105 (港服), started with the device page's button. */
  private void accelerateSwitch() throws Exception {
    Dev dev = utils.CommonUtils2Kt.deepCopy(host(SWITCH).getOriginDev());
    dev.setGameid(105);
    dev.setAccgame("Game 105");
    dev.setAcczone("港服");
    dev.setAcczoneid(1051);
    dev.setAccip("127.0.0.1");
    dev.setPlattype("switch");
    models.AccConfigModel conf = dev.generateStartAccConfigModel(bean.getDeviceMac(true, "", false), null);
    conf.setEnable(0);
    // the box keeps the game picked before on the console
    DeviceBean now = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    now.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_SET.getTopic(), JsonUtil.toJson(conf, false), null, null);
    box.waitUntil("box keeps the game", () -> box.log().contains("\"gameid\": 105"));
    now.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_GET.getTopic(), "{\"type\":\"all\"}", null, null);
    box.waitUntil("device page knows the game", () -> host(SWITCH).getOriginDev().hasGameAccInfo());
    devicePage().changeSelectedGameDevice(host(SWITCH), "ManualSelectedGameDevice");
    pause();
    ((ViewGroup) devicePage().getMBinding().accButton).getChildAt(0).performClick();
    until("box accelerates the Switch", () -> host(SWITCH).getOriginDev().isAccSuccess());
  }

  private LjbDeviceFragment devicePage() {
    return DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
  }

  /** The console's acceleration page, as the device list row opens it. */
  private BoxAccDetailsActivity details() {
    BoxAccDetailsActivity page = Robolectric.buildActivity(BoxAccDetailsActivity.class,
        new Intent(main, BoxAccDetailsActivity.class)).setup().get();
    pause();
    return page;
  }

  private void tapTool(BoxAccDetailsActivity page, String title) throws Exception {
    shows(page, "the tools list " + title, () -> withText(decor(page), title) != null);
    View row = withText(decor(page), title);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    pause();
    row.performClick();
  }

  private HostDeviceEntity host(String mac) {
    for (HostDeviceEntity host : hosts()) {
      if (mac.equals(host.getMac())) return host;
    }
    throw new AssertionError("no " + mac + " on the device page");
  }

  private static String nextPage() {
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return next == null ? "" : next.getComponent().getClassName() + " " + next.getExtras();
  }

  private static <T extends android.app.Activity> T open(Class<T> type) {
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("a page opens", next);
    org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(type, next).setup().get();
  }
}
