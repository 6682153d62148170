package ui.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.tapRow;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import models.DiscountFilterTypeGroupModel;
import models.DiscountGameListModel.DiscountGameItem;

import net.ApiStandIn;

import org.junit.Test;

/**
 * The Discover tab's PS card opens DiscountListActivity; it lists the PS deals (newest first),
 * builds its filters from the store's categories, re-sorts by discount and filters to Chinese games.
 */
public class DiscountListTest extends DiscoverScreens {

  @Test
  public void psDealsListSortAndFilter() throws Exception {
    DiscountListActivity list = open(DiscountListActivity.class, "platform", "ps");
    DiscountListViewModel vm = list.getMVM();
    // the list and the store's categories are asked for side by side
    waitFor("the first page and the filters", () -> vm.getLoadingDataOk() && !vm.getDatas().isEmpty()
        && !vm.getDiscountFilterListBeans().isEmpty());
    assertEquals(List.of("Astro Bot", "Ghost of Tsushima", "God of War Ragnarok"), names(vm));
    TextView count = list.findViewById(id(list, "textNumResult"));
    assertEquals("共计3个结果", count.getText().toString());

    List<String> groups = new ArrayList<>();
    for (DiscountFilterTypeGroupModel g : vm.getDiscountFilterListBeans()) {
      groups.add(g.getName() + g.getList().size());
    }
    assertEquals("platforms PS4/PS5; all zones + HK + JP; 4 genres", List.of("平台2", "区服3", "分类4"), groups);

    // sort list: 最新折扣, 评分最高, 即将过期, 折扣力度
    tapRow(list.getMBinding().selectView.recyclerViewSelect, 3);
    waitFor("the list by discount", () -> vm.getLoadingDataOk()
        && names(vm).equals(List.of("Ghost of Tsushima", "God of War Ragnarok", "Astro Bot")));

    // SmartRefreshLayout.autoRefresh() starts only from state None: a tap while the last refresh
    // is still closing would toggle the filter but load nothing.
    waitFor("the refresh to close", () -> list.getMBinding().refreshLayout.getState() == RefreshState.None);
    tapRow(list.getMBinding().recyclerViewTitle, 1); // 中文游戏
    waitFor("Chinese games only", () -> vm.getLoadingDataOk() && vm.getDatas().size() == 2);
    assertEquals(List.of("Ghost of Tsushima", "God of War Ragnarok"), names(vm));
  }

  @Test
  public void serverErrorShowsTheEmptyState() throws Exception {
    DiscoverScreens.breakPath("game_store/games");
    DiscountListActivity list = open(DiscountListActivity.class, "platform", "ns");
    DiscountListViewModel vm = list.getMVM();
    waitFor("the failed load", vm::getLoadingDataOk);
    assertTrue(vm.getDatas().isEmpty());
    assertEquals(View.VISIBLE, list.getMBinding().discountNoData.emptyDataTipRy.getVisibility());
  }

  /** The Discover tab's PS card count: a count load that failed is made again when the user comes back to the tab. */
  @Test
  public void failedCardCountsLoadOnTheNextVisit() throws Exception {
    DiscoverScreens.breakPath("game_store/game_count");
    ui.MainActivity main = open(ui.MainActivity.class);
    main.getMBinding().bottomTabV.selectTab(widget.BottomNavigation.TabFlag.Tool);
    ui.fragments.smallTool.SmallToolFragment discover = (ui.fragments.smallTool.SmallToolFragment) main.getMFragments().get(1);
    waitFor("the failed count load", () -> discover.getMBinding().discountCountUpdateTimeTv.getVisibility() != View.VISIBLE);
    ApiStandIn.data(s -> s.postForm("/__test__/fault", ApiStandIn.map("path", "game_store/game_count", "code", "0")));
    main.getMBinding().bottomTabV.selectTab(widget.BottomNavigation.TabFlag.Acc);
    idle();
    main.getMBinding().bottomTabV.selectTab(widget.BottomNavigation.TabFlag.Tool);
    waitFor("the PS card's count", () -> discover.getMBinding().textPs.getText().toString().endsWith("款"));
  }

  private static List<String> names(DiscountListViewModel vm) {
    List<String> out = new ArrayList<>();
    for (DiscountGameItem item : vm.getDatas()) {
      out.add(item.getName_en());
    }
    return out;
  }

  static int id(android.content.Context c, String name) {
    return c.getResources().getIdentifier(name, "id", c.getPackageName());
  }
}
