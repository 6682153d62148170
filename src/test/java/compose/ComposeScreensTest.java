package compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static compose.ComposeTree.click;
import static compose.ComposeTree.settle;
import static compose.ComposeTree.step;
import static compose.ComposeTree.texts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qy.net.requester.QyNetRequester;
import com.qy.net.requester.bean.QyNetInitConfig;

import compose.base.ComposeActivity;
import compose.utils.ComposeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import models.UserIsBindInfoBean;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The Compose screens, each opened as the app opens it: ComposeUtils
 * starts ComposeActivity with the route in "type" and the arguments in "bundle"; the lists come
 * from the local API stand-in. Texts are read from the Compose semantics tree.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ComposeScreensTest {
  private final ApiStandIn api = new ApiStandIn();
  private Application app;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    api.start();
    // The gateway-signed calls (video list, trophies) need a key and secret, which the app takes
    // from its settings (qy.api.gatewayKey/-Secret) when the acceleration SDK inits the requester.
    QyNetInitConfig config = QyNetRequester.getInstance().getQyNetInitConfig();
    for (String[] kv : new String[][] {{"apiGateWayKey", "test-key"}, {"apiGateWaySecret", "test-secret"}}) {
      Field f = QyNetInitConfig.class.getDeclaredField(kv[0]);
      f.setAccessible(true);
      f.set(config, kv[1]);
    }
    ComposeTree.composeFresh();
    // The network loading spinner never ends; with auto-advancing frames every idle would spin on it.
    ShadowChoreographer.setPaused(true);
  }

  /** The screens a test opened: destroyed at its end, so none takes a later test's box reports (the relay page's). */
  private static final List<ActivityController<ComposeActivity>> pages = new ArrayList<>();

  @After
  public void tearDown() throws Exception {
    for (ActivityController<ComposeActivity> page : pages) {
      page.pause().stop().destroy();
    }
    pages.clear();
    api.stop();
  }

  /**
   * Mine opens HOT_VIDEO; the list shows the videos; a cover opens HOT_VIDEO_DETAIL, which asks the
   * video's size by HEAD.
   */
  @Test
  public void hotVideoListOpensDetail() throws Exception {
    ComposeUtils.startComposeActivity(app, "HOT_VIDEO");
    Activity list = openStarted();
    assertTrue(waitFor(list, "盒子开箱与首次绑定").contains("Switch 联机加速设置"));
    click(list, "play");
    Intent detail = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals("HOT_VIDEO_DETAIL", detail.getStringExtra(ComposeActivity.EXTRA_TYPE));
    assertEquals("101", detail.getBundleExtra(ComposeActivity.EXTRA_BUNDLE).getString("hot_video_id"));
    Activity page = open(detail);
    waitFor(page, "盒子开箱与首次绑定");
    assertTrue(api.log().contains("GET /api/common_bll/v1/ljb/video/101/detail -> 0"));
    assertTrue("the video's size asked by HEAD", api.log().contains("HEAD / -> 0"));
  }

  /** The Switch card opens NS_PROFILE with the play records; the edit icon opens FRIEND_CODE, whose saved code (with dashes) shows. */
  @Test
  public void nsProfileShowsRecordsAndSavesFriendCode() throws Exception {
    ApiStandIn.login("13800000173");
    UserIsBindInfoBean.Data data = new UserIsBindInfoBean.Data();
    data.setNickname("Link");
    data.setNsid("NS10001");
    data.setFriend_code("SW-1234-5678-9012"); // the form the page's hint gives
    Activity profile = open(profileIntent("NS_PROFILE", data));
    assertTrue(waitFor(profile, "塞尔达传说 旷野之息").contains("好友码 : SW-1234-5678-9012"));

    click(profile, "edit friend code");
    Activity editor = openStarted();
    waitFor(editor, "仅会对好友展示");
    android.widget.EditText field = (android.widget.EditText) ui.otherPage.AccountScreens.find(
        editor.getWindow().getDecorView(), v -> v instanceof android.widget.EditText);
    assertEquals("SW-1234-5678-9012", field.getText().toString());
    field.setText("SW-9876-5432-1098");
    click(editor, "完成");
    waitFor(profile, "好友码 : SW-9876-5432-1098"); // shown once the server has saved it
    assertTrue(api.log(), api.log().contains("PUT /api/common_bll/v1/game_store/switch/friend_code -> 0"));

    // The game card opens the (otherwise unreached) NS_GAME_DETAIL route.
    click(profile, "塞尔达传说 旷野之息");
    Activity game = openStarted();
    waitFor(game, "首次游玩于2024-01-02");
  }

  /** The PlayStation card opens PS_PROFILE with the trophy games. */
  @Test
  public void psProfileShowsTrophyGames() throws Exception {
    ApiStandIn.login("13800000174");
    UserIsBindInfoBean.Data data = new UserIsBindInfoBean.Data();
    data.setPsn_id("PsnHero");
    data.setLevel("12");
    Activity profile = open(profileIntent("PS_PROFILE", data));
    assertTrue(waitFor(profile, "战神 诸神黄昏").contains("PsnHero"));
  }

  /** The box network settings open WIRELESS_RELAY, which shows its steps. */
  @Test
  public void wirelessRelayShowsSteps() throws Exception {
    ComposeUtils.startComposeActivity(app, "WIRELESS_RELAY");
    Activity relay = openStarted();
    waitFor(relay, "第一步：选择要中继的Wi-Fi");
  }

  /** Without a route there is no start screen: ComposeActivity closes at once. */
  @Test
  public void missingRouteFinishes() {
    Intent intent = new Intent(app, ComposeActivity.class);
    assertTrue(Robolectric.buildActivity(ComposeActivity.class, intent).setup().get().isFinishing());
  }

  /** As PlatformCardManager.enterNsProfile/enterPsProfile build it, for the member's own card. */
  private Intent profileIntent(String route, UserIsBindInfoBean.Data data) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("ParamFlag", false);
    bundle.putSerializable("ParamBase", data);
    bundle.putString("ParamData", null);
    bundle.putInt("ParamIndex", 0);
    ComposeUtils.startComposeActivity(app, route, bundle);
    return Shadows.shadowOf(app).getNextStartedActivity();
  }

  private Activity openStarted() {
    Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
    assertNotNull("a screen was started", intent);
    return open(intent);
  }

  private static Activity open(Intent intent) {
    assertEquals(ComposeActivity.class.getName(), intent.getComponent().getClassName());
    ActivityController<ComposeActivity> page = Robolectric.buildActivity(ComposeActivity.class, intent).setup();
    pages.add(page);
    Activity a = page.get();
    settle(a);
    return a;
  }

  /** Settles until the screen shows text (the network answer may take a few seconds), at most 20 s. */
  private List<String> waitFor(Activity a, String text) {
    for (long end = System.currentTimeMillis() + 20_000; !texts(a).contains(text) && System.currentTimeMillis() < end; ) {
      step(a);
    }
    assertTrue(text + " not in " + texts(a) + "\n" + api.log(), texts(a).contains(text));
    return texts(a);
  }
}
