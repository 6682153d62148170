package ui.fragments.gameLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.GameLibraryTypeTagAdapter;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import models.GameLibraryTypeTagModel;
import models.SwitchMobileAccBean;
import net.ApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import utils.AppHelper;
import utils.ClickGuards;
import widget.GameLibraryTypeTagHeader;

/**
 * The phone-acceleration game library (MainGameLibraryActivity, as HotSpotAccFragment
 * opens it) lists the Switch games the API stand-in serves on its "all games" page; tapping
 * "加入收藏" on a game adds it to the member's games on the server and the row turns to "取消收藏".
 */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryTest {
  private final ApiStandIn api = new ApiStandIn();
  private ActivityController<MainGameLibraryActivity> controller;

  @After
  public void stop() throws Exception {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    api.stop();
  }

  @Test
  public void allGamesPageListsTheServersGamesAndAddsOneToMyGames() throws Exception {
    api.start();
    AppHelper.INSTANCE.D(RuntimeEnvironment.getApplication());
    ApiStandIn.login("13800000007");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainGameLibraryActivity.class)
        .putExtra("ParamFlag", false)
        .putExtra("ParamData", new SwitchMobileAccBean())
        .putExtra("ParamObj1", "hotspot_acc");
    controller = Robolectric.buildActivity(MainGameLibraryActivity.class, intent).setup();
    Activity activity = controller.get();
    ViewPager pager = activity.findViewById(id(activity, "pager"));
    pager.setCurrentItem(1);

    View row = waitFor(() -> rowOf(pager, "斯普拉遁3"));
    TextView collect = row.findViewById(id(activity, "gameCollectT"));
    assertTrue(collect.getText().toString(), "加入收藏".contentEquals(collect.getText()));
    row.findViewById(id(activity, "gameCollectRy")).performClick();

    View library = page(activity, GameLibraryFragment.class);
    waitFor(() -> "取消收藏".equals(collectOf(library, "斯普拉遁3")) ? "" : null);
    String mine = ApiStandIn.data(s -> s.get("/api/cbs_assist_ljb/v1/user_game_list", ApiStandIn.map()));
    assertTrue(mine, mine.contains("\"game_id\":102"));
    // 我的游戏 shows it at once
    View minePage = page(activity, GameMineFragment.class);
    waitFor(() -> rowOf(minePage, "斯普拉遁3"));

    // 取消收藏, confirmed, takes it out of 我的游戏 (and the row offers 加入收藏 again)
    ClickGuards.reset();
    Thread.sleep(utils.SingleClickKt.SINGLE_CLICK_INTERVAL + 50); // the button drops a tap within 800 ms (real time) of its last
    rowOf(library, "斯普拉遁3").findViewById(id(activity, "gameCollectRy")).performClick();
    ShadowLooper.idleMainLooper();
    textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    waitFor(() -> "加入收藏".equals(collectOf(library, "斯普拉遁3")) ? "" : null);
    assertNull(rowOf(minePage, "斯普拉遁3"));
  }

  /** The collect button's word in the row of that game, or "". */
  /**
   * After new tags hide a row (one tag left in it), a choice in another row reports that choice
   * alone: nothing chosen in the hidden row's old list is merged in.
   */
  @Test
  public void aTagRowHiddenByNewTagsKeepsNoOldChoice() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    GameLibraryTypeTagHeader header = new GameLibraryTypeTagHeader(activity);
    List<Set<String>> reported = new ArrayList<>();
    header.setData(tags("全部", "动作"), tags("全部", "中文"), tags(), null, s -> {
      reported.add(s);
      return null;
    });
    chooseTag(header, R.id.recycler_view_action, 1);
    assertEquals(Collections.singleton("动作"), reported.get(reported.size() - 1));

    header.setData(tags("全部"), tags("全部", "中文"), tags(), null, s -> {
      reported.add(s);
      return null;
    });
    chooseTag(header, R.id.recycler_view_language, 1);
    assertEquals(Collections.singleton("中文"), reported.get(reported.size() - 1));
  }

  private static List<GameLibraryTypeTagModel> tags(String... names) {
    List<GameLibraryTypeTagModel> list = new ArrayList<>();
    for (String name : names) list.add(new GameLibraryTypeTagModel(name, false));
    return list;
  }

  /** A tap on a row's tag, as its adapter hands it on. */
  private static void chooseTag(View header, int row, int position) {
    GameLibraryTypeTagAdapter adapter = (GameLibraryTypeTagAdapter) ((RecyclerView) header.findViewById(row)).getAdapter();
    adapter.getOnItemClickListener().onItemClick(adapter, header, position);
  }

  private static String collectOf(View page, String name) {
    View row = rowOf(page, name);
    return row == null ? "" : ((TextView) row.findViewById(id(row, "gameCollectT"))).getText().toString();
  }

  private static View textView(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      return root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View found = textView(((ViewGroup) root).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The view of the library's page of that type. */
  private static View page(Activity activity, Class<?> type) {
    for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return f.getView();
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  /** The list row (gameItemLy's parent) whose Chinese name reads name, or null. */
  private static View rowOf(View root, String name) {
    if (root instanceof TextView && name.contentEquals(((TextView) root).getText())
        && root.isShown()) {
      return (View) root.getParent();
    }
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = rowOf(group.getChildAt(i), name);
        if (found != null) {
          return found.findViewById(id(found, "gameCollectRy")) != null ? found : (View) found.getParent();
        }
      }
    }
    return null;
  }

  private static int id(Object context, String name) {
    android.content.Context c = context instanceof View ? ((View) context).getContext() : (android.content.Context) context;
    return c.getResources().getIdentifier(name, "id", c.getPackageName());
  }

  private <T> T waitFor(Supplier<T> probe) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    T value;
    while ((value = probe.get()) == null) {
      if (System.currentTimeMillis() > end) {
        fail("timed out; server log:\n" + api.log());
      }
      Thread.sleep(10);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
    return value;
  }
}
