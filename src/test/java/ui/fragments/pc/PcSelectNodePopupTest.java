package ui.fragments.pc;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import entity.HostDeviceEntity;
import models.Dev;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttDataProcessing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment;
import ui.fragments.host.BoxPageTest;
import utils.JsonUtil;

/**
 * A PC or a Mac behind the box picks its game's zone and node in the node popup, whose 保存并加速 stays on
 * the screen, and is accelerated.
 */
@RunWith(RobolectricTestRunner.class)
public class PcSelectNodePopupTest extends BoxPageTest {
  private static final String PC = "02:00:00:00:0a:03";
  private static final String MAC = "02:00:00:00:0a:04";

  @Override
  protected String[] boxOptions() {
    return new String[] {"--devices", "PS5,Switch,PC,Mac"};
  }

  /** The popup's node test waits for the phone's LAN link to the box. */
  @org.junit.Before
  public void lanLinkFirst() throws Exception {
    onTheBoxWifi();
  }

  @Test
  public void pcPicksANodeAndIsAccelerated() throws Exception {
    picksANodeAndIsAccelerated(PC);
  }

  @Test
  public void macPicksANodeAndIsAccelerated() throws Exception {
    picksANodeAndIsAccelerated(MAC);
  }

  private void picksANodeAndIsAccelerated(String mac) throws Exception {
    listed(mac);
    // the host played 绝地求生 (104) before: the box keeps the game on it
    Dev dev = utils.CommonExtensionsKt.deepCopy(host(mac).getOriginDev());
    dev.setGameid(104);
    dev.setAccgame("绝地求生");
    models.AccConfigModel conf = dev.generateStartAccConfigModel(bean.getDeviceMac(true, "", false), null);
    conf.setEnable(0);
    DeviceBean now = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    now.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_SET.getTopic(), JsonUtil.toJson(conf, false), null, null);
    box.waitUntil("box keeps the game", () -> box.log().contains("\"gameid\": 104"));
    now.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_GET.getTopic(), "{\"type\":\"all\"}", null, null);
    until("device page knows the game", () -> host(mac).getOriginDev().getGameid() != null && host(mac).getOriginDev().getGameid() == 104);

    LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    page.changeSelectedGameDevice(host(mac), "ManualSelectedGameDevice");
    pause();
    page.getMBinding().accNameLayout.performClick();
    View decor = decor(main);
    shows(main, "the node popup lists the zone's tested nodes", () -> {
      RecyclerView nodes = decor.findViewById(R.id.recycler_view_game_node);
      return nodes != null && nodes.isShown() && nodes.getChildCount() > 0;
    });
    pause();
    ((RecyclerView) decor.findViewById(R.id.recycler_view_game_node)).getChildAt(0).performClick();
    pause();
    View save = decor.findViewById(R.id.saveAndAccBtn);
    int[] at = new int[2];
    save.getLocationOnScreen(at);
    assertTrue("保存并加速 ends at " + (at[1] + save.getHeight()) + ", on a screen of " + decor.getHeight(),
        at[1] + save.getHeight() <= decor.getHeight());
    ((ViewGroup) save).getChildAt(0).performClick();
    until("box accelerates the host", () -> box.log().contains("\"gameid\": 104") && host(mac).getOriginDev().isAccSuccess());
  }

  /**
   * A PC without a game: its row's 请选择游戏 opens its library, whose 全部游戏 lists the PC games; 加入收藏 (the row dragged
   * open) puts one in 我的游戏, and one tapped then opens the node popup.
   */
  @Test
  public void pcWithoutAGamePicksOneInItsLibrary() throws Exception {
    listed(PC);
    ui.fragments.gameLibrary.MainGameLibraryActivity library = libraryFromRow(PC);
    androidx.viewpager.widget.ViewPager pager = library.findViewById(R.id.pager);
    pager.setCurrentItem(1);
    View[] game = {null};
    shows(library, "the PC games", () -> (game[0] = withText(pager, "绝地求生")) != null && game[0].isShown());
    pause();
    while (game[0].getId() != R.id.gameItemLy) game[0] = (View) game[0].getParent();
    View row = game[0];
    while (row.findViewById(R.id.gameCollectRy) == null) row = (View) row.getParent();
    // a person drags the row left to bare 加入收藏 (the row closes again: the next tap on a game is the game's)
    long t = android.os.SystemClock.uptimeMillis();
    for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0.6f}, {MotionEvent.ACTION_MOVE, 0.4f}, {MotionEvent.ACTION_MOVE, 0.1f}, {MotionEvent.ACTION_UP, 0.1f}}) {
      row.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], e[1] * row.getWidth(), row.getHeight() / 2f, 0));
    }
    pause();
    row.findViewById(R.id.gameCollectRy).performClick();
    View mine = library.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ui.fragments.gameLibrary.GameMineFragment).findFirst().get().getView();
    shows(library, "我的游戏 lists the collected game", () -> withText(mine, "绝地求生") != null && withText(mine, "绝地求生").isShown());
    pause();
    game[0].performClick();
    shows(library, "the node popup lists the zone's tested nodes", () -> {
      RecyclerView nodes = decor(library).findViewById(R.id.recycler_view_game_node);
      return nodes != null && nodes.isShown() && nodes.getChildCount() > 0;
    });
  }

  private HostDeviceEntity host(String mac) {
    for (HostDeviceEntity host : hosts()) {
      if (mac.equals(host.getMac())) return host;
    }
    return null;
  }
}
