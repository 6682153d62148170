package ui.fragments.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineData;
import com.qeeyou.apps.android.onlinetreasure.R;

import entity.HostDeviceEntity;
import models.Dev;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttDataProcessing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment;
import ui.ljbBoxAccDetails.BoxAccDetailsActivity;
import ui.settingLjb.LjbAccelerateDetailsActivity;
import utils.JsonUtil;

/** What an accelerating console offers on the device page and its acceleration page. */
@RunWith(RobolectricTestRunner.class)
public class BoxAccExtrasTest extends BoxPageTest {
  private static final String SWITCH = "02:00:00:00:0a:02";

  /** The device page's 网络检测 opens the acceleration detail, whose chart plots the box's line quality; its 结束加速 stops it. */
  @Test
  public void networkDetectionChartsTheAcceleration() throws Exception {
    accelerateSwitch();
    pause();
    devicePage().getMBinding().accDetailsButton.performClick();
    LjbAccelerateDetailsActivity page = (LjbAccelerateDetailsActivity) started(LjbAccelerateDetailsActivity.class);
    shows(page, "the chart has the box's samples", () -> page.getMBinding().lineChart.getData() != null);
    assertTrue(box.log(), box.log().contains("gamer/acc/quality/dump"));
    // the box's line: 30 ms (of the chart's 333 ms scale) and no loss (plotted as 1 %)
    LineData data = page.getMBinding().lineChart.getData();
    assertEquals(30f / 333f * 100, data.getDataSets().get(0).getEntries().get(0).getY(), 0.01f);
    assertEquals(1f, data.getDataSets().get(1).getEntries().get(0).getY(), 0.01f);
    // Its 结束加速, once confirmed, has the box stop the Switch (ACC_NO): the page closes, the card offers 加速
    pause();
    page.getMBinding().finishButton.performClick();
    near(decor(page), "确认停止加速？", R.id.rightBtn).performClick();
    shows(main, "the card shows the Switch stopped", () -> page.isFinishing() && !host(SWITCH).getOriginDev().isAccSuccess()
        && "加速".contentEquals(devicePage().getMBinding().accButton.getText()));
  }

  /** The box's line (30 ms, no loss) shows on the console's row and on its acceleration page. */
  @Test
  public void theBoxsDelayAndLossShow() throws Exception {
    accelerateSwitch();
    shows(main, "the row's delay and loss", () -> "30ms".equals(rowText(R.id.devNodeDelayT)) && "0%".equals(rowText(R.id.devNodeLossT)));
    BoxAccDetailsActivity acc = details();
    shows(acc, "the page's delay and loss", () -> "30ms".contentEquals(acc.getMBinding().accInfoDelay.titleTicker.getText())
        && "0%".contentEquals(acc.getMBinding().accInfoLossPacket.titleTicker.getText()));
  }

  /** A game tool listed on the acceleration page opens its page. */
  @Test
  public void gameToolOpensItsPage() throws Exception {
    accelerateSwitch();
    tapTool(details(), "NS好友码");
    until("the tool's page opens", () -> nextPage().contains("ns-friend"));
  }

  /** The acceleration page's 独享IP tool opens the exclusive-IP page for the game. */
  @Test
  public void exclusiveIpToolOpensItsPage() throws Exception {
    accelerateSwitch();
    tapTool(details(), "独享IP");
    until("the exclusive-IP page opens", () -> nextPage().contains("exclusive-ip?game_id=105"));
  }

  /** The Switch accelerating game 105 (港服), started with the device page's button. */
  private void accelerateSwitch() throws Exception {
    Dev dev = utils.CommonExtensionsKt.deepCopy(host(SWITCH).getOriginDev());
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

  /** What a view of the device page's host list shows. */
  private String rowText(int id) {
    View v = devicePage().getView() == null ? null : devicePage().getView().findViewById(id);
    return v == null ? null : ((android.widget.TextView) v).getText().toString();
  }

  private LjbDeviceFragment devicePage() {
    return DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
  }

  /** The console's acceleration page, as the device list row opens it. */
  private BoxAccDetailsActivity details() {
    BoxAccDetailsActivity page = page(BoxAccDetailsActivity.class, new Intent(main, BoxAccDetailsActivity.class));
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
}
