package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import models.UserPsnGameDetailBean;
import models.UserPsnGameListBean;

import net.ApiStandIn;

import org.junit.Test;

import ui.discount.DiscoverScreens;

/**
 * J74: a PS game's trophy page lists the game's earned or not yet earned trophies, platinum before gold
 * before silver before bronze; its one refresh layout holds the list, so pulling it asks the server again.
 */
public class PlatformTrophyTest extends DiscoverScreens {

  @Test
  public void trophiesListAndRefresh() throws Exception {
    ApiStandIn.login("13800000274");
    DiscoverScreens.gatewayCredentials(); // the trophy list goes through the API gateway
    UserPsnGameListBean.Data game = new UserPsnGameListBean.Data();
    game.setGroup_id("NPWR00001");
    game.setGame_name("战神 诸神黄昏");
    PlatformMeGameTrophyActivity page = open(PlatformMeGameTrophyActivity.class, "ParamBase", game);
    // the page asks for the earned trophies, then its type switch settles on one list
    waitFor("the trophies", () -> asked() >= 2 && !page.getP().getDataList().isEmpty());
    List<String> names = new ArrayList<>();
    for (UserPsnGameDetailBean.DataList.Data trophy : page.getP().getDataList()) {
      names.add(trophy.getName());
    }
    assertTrue(names.toString(), names.equals(List.of("九界旅人", "锻造大师", "父与子"))
        || names.equals(List.of("诸神黄昏", "女武神之王")));

    SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
    assertSame(refresh, page.findViewById(R.id.recyclerView).getParent());
    int asked = asked();
    // the first load's second answer may still be on its way: its finishRefresh springs a pull back
    // (the page stays as it was), and the person pulls again
    waitFor("the refresh", () -> {
      if (refresh.getState() == RefreshState.None && asked() == asked) {
        refresh.autoRefresh();
      }
      return asked() > asked && refresh.getState() == RefreshState.None;
    });
    assertEquals(View.VISIBLE, refresh.getVisibility());
  }

  private int asked() {
    return api.log().split("trophy/detail_info -> 0", -1).length - 1;
  }
}
