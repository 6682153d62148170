package ui.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import java.util.ArrayList;
import java.util.List;

import models.DiscountGameListModel.DiscountGameItem;
import net.ApiStandIn;

import org.junit.Before;
import org.junit.Test;

import utils.MemberManager;

/**
 * A member opens the wishlist (Mine 愿望单 → DiscountGameWishListActivity); the PS tab lists the
 * member's PS wishes, the NS tab the Switch ones; a failed load leaves the list empty with 0 games.
 */
public class DiscountWishListTest extends DiscoverScreens {

  @Before
  public void start() throws Exception {
    MemberManager.INSTANCE.setLoginCredential(
        ApiStandIn.login("13800000069").getString("login_credential"));
    for (String game : new String[] {"psn-9002", "ns-9003"}) {
      ApiStandIn.data(s -> s.postForm("/api/common_bll/v2/game_store/add_wish",
          ApiStandIn.map("game_id", game)));
    }
  }

  @Test
  public void wishesListPerPlatform() throws Exception {
    DiscountGameWishListActivity wishes = open(DiscountGameWishListActivity.class);
    DiscountGameWishListViewModel vm = wishes.getMVM();
    waitFor("the PS wishes", () -> vm.getGameList().getValue() != null);
    assertEquals(List.of("psn-9002"), ids(vm));
    assertEquals("共1个", wishes.getMBinding().resultNumInfoT.getText().toString());

    wishes.getMBinding().platformTabLayout.getTabAt(1).select();
    waitFor("the Switch wishes", () -> ids(vm).equals(List.of("ns-9003")));
  }

  @Test
  public void serverErrorLeavesAnEmptyList() throws Exception {
    DiscoverScreens.breakPath("game_store/games");
    DiscountGameWishListActivity wishes = open(DiscountGameWishListActivity.class);
    DiscountGameWishListViewModel vm = wishes.getMVM();
    waitFor("the loading skeleton gone", () -> wishes.getMBinding().loadingSkeleton.getParent() != null);
    assertTrue(ids(vm).isEmpty());
    assertEquals("共0个", wishes.getMBinding().resultNumInfoT.getText().toString());
  }

  private static List<String> ids(DiscountGameWishListViewModel vm) {
    List<String> out = new ArrayList<>();
    if (vm.getGameList().getValue() != null) {
      for (DiscountGameItem item : vm.getGameList().getValue()) {
        out.add(item.getGame_id());
      }
    }
    return out;
  }
}
