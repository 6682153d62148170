package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.UserPsnGameDetailBean;
import models.UserPsnGameListBean;

import net.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ui.discount.DiscoverScreens;
import utils.ClickGuards;

/**
 * A PS game's trophy page lists the game's earned (已获得) or all its trophies (全部奖杯), platinum before gold
 * before silver before bronze; its one refresh layout holds the list, so pulling it asks the server again.
 */
public class PlatformTrophyTest extends DiscoverScreens {

  private static final List<String> EARNED = List.of("九界旅人", "锻造大师", "父与子");
  private static final List<String> ALL = List.of("诸神黄昏", "九界旅人", "女武神之王", "锻造大师", "父与子");

  private PlatformMeGameTrophyActivity openTrophies(String phone) throws Exception {
    ApiStandIn.login(phone);
    DiscoverScreens.gatewayCredentials(); // the trophy list goes through the API gateway
    UserPsnGameListBean.Data game = new UserPsnGameListBean.Data();
    game.setGroup_id("NPWR00001");
    game.setGame_name("战神 诸神黄昏");
    ActivityController<PlatformMeGameTrophyActivity> opening = Robolectric.buildActivity(PlatformMeGameTrophyActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PlatformMeGameTrophyActivity.class).putExtra("ParamBase", game)).create();
    PlatformMeGameTrophyActivity page = opening.get();
    // the page loads 全部奖杯 twice as it opens (its first load, its type switch's animated start), each answer
    // redrawing the list: a person taps once both are on screen, or the later one replaces the list a tap asked for
    int[] shown = {0};
    page.getP().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        shown[0]++;
      }
    });
    opening.start().postCreate(null).resume().visible();
    waitFor("the opening answers on screen", () -> shown[0] >= 2 && !page.getP().getDataList().isEmpty());
    return page;
  }

  private static List<String> names(PlatformMeGameTrophyActivity page) {
    List<String> names = new ArrayList<>();
    for (UserPsnGameDetailBean.DataList.Data trophy : page.getP().getDataList()) {
      names.add(trophy.getName());
    }
    return names;
  }

  @Test
  public void trophiesListAndRefresh() throws Exception {
    PlatformMeGameTrophyActivity page = openTrophies("13800000274");
    List<String> names = names(page);
    assertTrue(names.toString(), names.equals(EARNED) || names.equals(ALL));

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

  /** The switch's words: tapping one highlights that word, the blue block over it, and lists its trophies. */
  @Test
  public void typeSwitchShowsTheTappedType() throws Exception {
    PlatformMeGameTrophyActivity page = openTrophies("13800000275");
    View focus = page.findViewById(R.id.typeFocusSy);
    ViewGroup frame = (ViewGroup) focus.getParent();
    ViewGroup words = (ViewGroup) frame.getChildAt(0);
    for (String[] pick : new String[][] {{"已获得", "EARNED"}, {"全部奖杯", "ALL"}}) {
      TextView word = (TextView) words.getChildAt("已获得".equals(pick[0]) ? 0 : 1);
      assertEquals(pick[0], word.getText().toString());
      ClickGuards.reset(); // a person's taps are further apart than the app's repeated-tap guard
      word.performClick();
      List<String> want = "EARNED".equals(pick[1]) ? EARNED : ALL;
      waitFor(pick[0] + "'s trophies", () -> names(page).equals(want));
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      ViewGroup shown = page.findViewById(R.id.typeAppShowLy).getVisibility() == View.VISIBLE
          ? page.findViewById(R.id.typeAppShowLy) : page.findViewById(R.id.typeGameShowLy);
      assertEquals(pick[0], ((TextView) shown.getChildAt(0)).getText().toString());
      assertTrue("the blue block covers " + pick[0], focus.getX() <= word.getLeft()
          && focus.getX() + focus.getWidth() >= word.getRight());
    }
  }

  private int asked() {
    return api.log().split("trophy/detail_info -> 0", -1).length - 1;
  }
}
