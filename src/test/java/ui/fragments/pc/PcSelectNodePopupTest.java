package ui.fragments.pc;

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

/** J47: a PC behind the box picks its game's zone and node in the node popup and is accelerated. */
@RunWith(RobolectricTestRunner.class)
public class PcSelectNodePopupTest extends BoxPageTest {
  private static final String PC = "02:00:00:00:0a:03";

  @Override
  protected String[] boxOptions() {
    return new String[] {"--devices", "PS5,Switch,PC"};
  }

  @Test
  public void pcPicksANodeAndIsAccelerated() throws Exception {
    listed(PC);
    // the PC played 绝地求生 (104) before: the box keeps the game on the host
    Dev dev = utils.CommonUtils2Kt.deepCopy(pc().getOriginDev());
    dev.setGameid(104);
    dev.setAccgame("绝地求生");
    models.AccConfigModel conf = dev.generateStartAccConfigModel(bean.getDeviceMac(true, "", false), null);
    conf.setEnable(0);
    DeviceBean now = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    now.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_CONF_SET.getTopic(), JsonUtil.toJson(conf, false), null, null);
    box.waitUntil("box keeps the game", () -> box.log().contains("\"gameid\": 104"));
    now.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_GET.getTopic(), "{\"type\":\"all\"}", null, null);
    until("device page knows the game", () -> pc().getOriginDev().getGameid() != null && pc().getOriginDev().getGameid() == 104);

    LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    page.changeSelectedGameDevice(pc(), "ManualSelectedGameDevice");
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
    ((ViewGroup) decor.findViewById(R.id.saveAndAccBtn)).getChildAt(0).performClick();
    until("box accelerates the PC", () -> box.log().contains("\"gameid\": 104") && pc().getOriginDev().isAccSuccess());
  }

  /** A PC without a game: its row's 请选择游戏 opens its library, whose 全部游戏 lists the PC games; one tapped opens the node popup. */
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
    game[0].performClick();
    shows(library, "the node popup lists the zone's tested nodes", () -> {
      RecyclerView nodes = decor(library).findViewById(R.id.recycler_view_game_node);
      return nodes != null && nodes.isShown() && nodes.getChildCount() > 0;
    });
  }

  private HostDeviceEntity pc() {
    for (HostDeviceEntity host : hosts()) {
      if (PC.equals(host.getMac())) return host;
    }
    return null;
  }
}
