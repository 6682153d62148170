package ui.smallTool.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import models.DiscountGameListModel.DiscountGameItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import ui.discount.DiscoverScreens;

/**
 * The Discover tab's 今日热门 card opens the hot games (PS tab, then Switch), its PS Plus card the
 * PS Plus free games; a failed load leaves the list empty with 0 games.
 */
public class RecommendGameListTest extends DiscoverScreens {

  @Test
  public void hotGamesPerPlatformAndPsPlusFreeGames() throws Exception {
    RecommendGameListActivity hot = open(RecommendGameListActivity.class, "isHotGameList", true);
    RecommendGameListViewModel vm = hot.getMVM();
    waitFor("the PS hot games", () -> ids(vm).size() == 3);
    assertEquals("most played first", List.of("psn-9002", "psn-9001", "psn-9005"), ids(vm));
    assertEquals("共3款", hot.getMBinding().resultNumText.getText().toString());

    // a load also starts the pull-to-refresh, whose own load comes a moment later (an animation on the main
    // looper): a person taps the tab once that refresh has closed, or its PS answer lands after the Switch one
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    waitFor("the refresh to close", () -> hot.getMBinding().refreshLayout.getState() == RefreshState.None);
    hot.getMBinding().tabLayout.getTabAt(1).select();
    waitFor("the Switch hot games", () -> ids(vm).equals(List.of("ns-9003", "ns-9004")));

    RecommendGameListActivity free = open(RecommendGameListActivity.class, "isHotGameList", false);
    waitFor("the PS Plus free games", () -> ids(free.getMVM()).equals(List.of("psn-9002")));
  }

  @Test
  public void failedLoadLeavesAnEmptyList() throws Exception {
    DiscoverScreens.breakPath("game_store/hot");
    RecommendGameListActivity hot = open(RecommendGameListActivity.class, "isHotGameList", true);
    waitFor("the failed load", () -> hot.getMBinding().listView.getVisibility() == View.VISIBLE);
    assertNull(hot.getMVM().getGameList().getValue());
    assertEquals("共0款", hot.getMBinding().resultNumText.getText().toString());
  }

  private static List<String> ids(RecommendGameListViewModel vm) {
    List<String> out = new ArrayList<>();
    if (vm.getGameList().getValue() != null) {
      for (DiscountGameItem item : vm.getGameList().getValue()) {
        out.add(item.getGame_id());
      }
    }
    return out;
  }
}
