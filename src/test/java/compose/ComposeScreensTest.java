package compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.qy.net.requester.QyNetRequester;
import com.qy.net.requester.bean.QyNetInitConfig;

import compose.base.ComposeActivity;
import compose.utils.ComposeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Compose screens (J73-J75, J82, J20/J29 relay), each opened as the app opens it: ComposeUtils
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
    // On the main thread every window uses the one AndroidUiDispatcher.Main of the JVM. A test that
    // ends with a frame or task pending there (a running animation) leaves its "scheduled" flags set,
    // but Robolectric drops the queued message and frame callback between tests: without a reset the
    // dispatcher never schedules again and state changes are never recomposed.
    Object main = AndroidUiDispatcher.Companion.getMain().get(kotlin.coroutines.ContinuationInterceptor.Key);
    for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
      Field f = AndroidUiDispatcher.class.getDeclaredField(flag);
      f.setAccessible(true);
      f.set(main, false);
    }
    // The network loading spinner never ends; with auto-advancing frames every idle would spin on it.
    ShadowChoreographer.setPaused(true);
  }

  @After
  public void tearDown() throws Exception {
    api.stop();
  }

  /**
   * J82: Mine opens HOT_VIDEO; the list shows the videos; a cover opens HOT_VIDEO_DETAIL.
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
  }

  /** J73 + J75: the Switch card opens NS_PROFILE with the play records; the edit icon opens FRIEND_CODE, which saves. */
  @Test
  public void nsProfileShowsRecordsAndSavesFriendCode() throws Exception {
    ApiStandIn.login("13800000173");
    UserIsBindInfoBean.Data data = new UserIsBindInfoBean.Data();
    data.setNickname("Link");
    data.setNsid("NS10001");
    data.setFriend_code("123456789012");
    Activity profile = open(profileIntent("NS_PROFILE", data));
    assertTrue(waitFor(profile, "塞尔达传说 旷野之息").contains("好友码 : 123456789012"));

    click(profile, "edit friend code");
    Activity editor = openStarted();
    waitFor(editor, "仅会对好友展示");
    click(editor, "完成");
    assertTrue(api.log(), api.log().contains("PUT /api/common_bll/v1/game_store/switch/friend_code -> 0"));

    // The game card opens the (otherwise unreached) NS_GAME_DETAIL route.
    click(profile, "塞尔达传说 旷野之息");
    Activity game = openStarted();
    waitFor(game, "首次游玩于2024-01-02");
  }

  /** J75: a friend code saved in FRIEND_CODE shows on the Switch profile at once. */
  @Test
  public void savedFriendCodeShowsOnTheProfile() throws Exception {
    ApiStandIn.login("13800000175");
    UserIsBindInfoBean.Data data = new UserIsBindInfoBean.Data();
    data.setNsid("NS10001");
    data.setFriend_code("123456789012");
    Activity profile = open(profileIntent("NS_PROFILE", data));
    waitFor(profile, "好友码 : 123456789012");
    click(profile, "edit friend code");
    Activity editor = openStarted();
    waitFor(editor, "仅会对好友展示");
    ((android.widget.EditText) ui.otherPage.AccountScreens.find(editor.getWindow().getDecorView(),
        v -> v instanceof android.widget.EditText)).setText("987654321098");
    click(editor, "完成");
    waitFor(profile, "好友码 : 987654321098");
  }

  /** J74: the PlayStation card opens PS_PROFILE with the trophy games. */
  @Test
  public void psProfileShowsTrophyGames() throws Exception {
    ApiStandIn.login("13800000174");
    UserIsBindInfoBean.Data data = new UserIsBindInfoBean.Data();
    data.setPsn_id("PsnHero");
    data.setLevel("12");
    Activity profile = open(profileIntent("PS_PROFILE", data));
    assertTrue(waitFor(profile, "战神 诸神黄昏").contains("PsnHero"));
  }

  /** J29: the box network settings open WIRELESS_RELAY, which shows its steps. */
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
    Activity a = Robolectric.buildActivity(ComposeActivity.class, intent).setup().get();
    settle(a);
    return a;
  }

  /**
   * Runs the main looper (network answers, frames) and the Compose layout pass, where the lazy
   * lists compose their rows (the paused choreographer draws no frames by itself).
   */
  private static void settle(Activity a) {
    for (int i = 0; i < 5; i++) {
      step(a);
    }
  }

  /** Settles until the screen shows text (the network answer may take a few seconds). */
  private List<String> waitFor(Activity a, String text) {
    for (int i = 0; i < 200 && !texts(a).contains(text); i++) {
      step(a);
    }
    assertTrue(text + " not in " + texts(a) + "\n" + api.log(), texts(a).contains(text));
    return texts(a);
  }

  private static int frame;

  private static void step(Activity a) {
    // State written outside composition (the network answers) reaches the recomposer through the
    // apply notifications, which Compose sends from a coroutine started once per process.
    Snapshot.Companion.sendApplyNotifications();
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    // A new window height each step makes the root measure again, with the state changed since.
    View decor = a.getWindow().getDecorView();
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920 - (++frame & 1), View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, 1080, 1920 - (frame & 1));
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Clicks the clickable node whose merged texts or descriptions hold label. */
  @SuppressWarnings("unchecked")
  private static void click(Activity a, String label) {
    for (SemanticsNode node : nodes(a, true)) {
      if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && labels(node).contains(label)) {
        AccessibilityAction<Function0<Boolean>> action =
            (AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        settle(a);
        return;
      }
    }
    throw new AssertionError("nothing clickable shows " + label + " in " + texts(a));
  }

  /** The texts and content descriptions on the screen. */
  private static List<String> texts(Activity a) {
    List<String> out = new ArrayList<>();
    for (SemanticsNode node : nodes(a, false)) {
      out.addAll(labels(node));
    }
    return out;
  }

  private static List<String> labels(SemanticsNode node) {
    List<String> out = new ArrayList<>();
    for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> e : node.getConfig()) {
      String name = e.getKey().getName();
      if (name.equals("Text") || name.equals("EditableText") || name.equals("ContentDescription")) {
        for (Object o : e.getValue() instanceof List ? (List<?>) e.getValue() : List.of(e.getValue())) {
          out.add(String.valueOf(o));
        }
      }
    }
    return out;
  }

  private static List<SemanticsNode> nodes(Activity a, boolean merged) {
    ViewRootForTest root = composeRoot(a.getWindow().getDecorView());
    assertNotNull("no Compose content", root);
    return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), merged, true);
  }

  private static ViewRootForTest composeRoot(View v) {
    if (v instanceof ViewRootForTest) {
      return (ViewRootForTest) v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        ViewRootForTest r = composeRoot(g.getChildAt(i));
        if (r != null) {
          return r;
        }
      }
    }
    return null;
  }
}
