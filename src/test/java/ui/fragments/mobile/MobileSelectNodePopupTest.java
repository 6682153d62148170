package ui.fragments.mobile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import entity.HostDeviceEntity;
import mqtt.DeviceBean;
import mqtt.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.fragments.host.BoxPageTest;

/** A phone behind the box picks a game in its library and the game's zone in the zone popup; the box accelerates it and the accelerating page opens. */
@RunWith(RobolectricTestRunner.class)
public class MobileSelectNodePopupTest extends BoxPageTest {
  private static final String PHONE = "02:00:00:00:0a:03";

  @Override
  protected String[] boxOptions() {
    return new String[] {"--devices", "PS5,Switch,Phone"};
  }

  @Test
  public void phonePicksAGameInItsLibraryAndIsAccelerated() throws Exception {
    listed(PHONE);
    // the phone is on the box's Wi-Fi: an ask sent over the cloud just before the LAN link is up gets its answer
    // over the cloud, which the app drops once the box is local (the acceleration stayed at 正在设置…)
    DeviceBean now = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    until("the app's cloud links and LAN link", () -> mqtt.MqttManager.INSTANCE.getExtNetworkConnectV5()
        && mqtt.MqttManager.INSTANCE.getExtNetworkConnectV3() && now.getLocalConnect());
    ui.fragments.gameLibrary.MainGameLibraryActivity library = libraryFromRow(PHONE);
    androidx.viewpager.widget.ViewPager pager = library.findViewById(R.id.pager);
    pager.setCurrentItem(1);
    View[] game = {null};
    shows(library, "the phone games", () -> (game[0] = withText(pager, "原神")) != null && game[0].isShown());
    pause();
    near(pager, "原神", R.id.gameItemLy).performClick();
    View decor = decor(library);
    shows(library, "the zone popup lists the game's zones", () -> {
      RecyclerView zones = decor.findViewById(R.id.recycler_view_game_area);
      return zones != null && zones.isShown() && withText(zones, "亚服") != null;
    });
    pause();
    decor.findViewById(R.id.save).performClick();
    shows(library, "the box accelerates the phone", () -> phone().getOriginDev().isAccSuccess());
    started(ui.ljbBoxAccDetails.BoxAccDetailsActivity.class);
  }

  /** A phone without a game: its row's 请选择游戏 opens its library, whose 我的游戏 lists the member's phone games; one tapped opens the zone popup. */
  @Test
  public void phoneWithoutAGamePicksOneOfMyGames() throws Exception {
    listed(PHONE);
    net.ApiStandIn.data(s -> s.postForm("/api/common_bll/v1/mobile/all_plat_user_game", net.ApiStandIn.map("game_ids", "301")));
    ui.fragments.gameLibrary.MainGameLibraryActivity library = libraryFromRow(PHONE);
    View[] game = {null};
    shows(library, "my phone games", () -> (game[0] = withText(decor(library), "原神")) != null && game[0].isShown());
    pause();
    while (game[0].getId() != R.id.gameItemLy) game[0] = (View) game[0].getParent();
    game[0].performClick();
    shows(library, "the zone popup lists the game's zones", () -> {
      RecyclerView zones = decor(library).findViewById(R.id.recycler_view_game_area);
      return zones != null && zones.isShown() && withText(zones, "亚服") != null;
    });
  }

  private HostDeviceEntity phone() {
    for (HostDeviceEntity host : hosts()) {
      if (PHONE.equals(host.getMac())) return host;
    }
    return null;
  }
}
