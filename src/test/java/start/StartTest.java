package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.puy.puymvpjava.cache.PreferenceCache;
import com.orhanobut.hawk.Hawk;
import com.qeeyou.apps.android.onlinetreasure.App;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.MainActivity;
import ui.fragments.homePage.AccHomeFragment;
import ui.fragments.mine.MineFragment;
import ui.fragments.smallTool.SmallToolFragment;
import ui.otherPage.StartPageActivity;
import utils.MemberManager;
import widget.UserAgreementDialog;

/**
 * The app's start, as a phone does it: the manifest's Application (App) runs, the launcher activity
 * (StartPageActivity) shows the user agreement dialog on the first start, agreeing shows the
 * first-use guide, and a guide button opens MainActivity with its tabs. Later starts skip both
 * and go through the splash ad step to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

  private Application app;
  /** The app's requests at the start (server time, client config) go to the local API stand-in. */
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void startApi() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // PreferenceCache keeps one store for the whole JVM: each test starts as a fresh install.
    PreferenceCache.of(app).remove("user_protocol1");
    api.start();
  }

  @After
  public void stopApi() throws Exception {
    api.stop();
    PreferenceCache.of(app).remove("user_protocol1");
    MemberManager.INSTANCE.setLoginCredential("");
  }

  @Test
  public void firstStartShowsAgreementThenGuideThenMain() throws Exception {
    assertEquals("the manifest's Application runs", App.class, app.getClass());

    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("a launcher activity", launch);
    assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());
    Activity start = open(launch);

    // A first start shows the user agreement dialog, which cannot be cancelled.
    Dialog agreement = ShadowDialog.getLatestDialog();
    assertNotNull("the agreement dialog shows on the first start", agreement);
    assertTrue(agreement.isShowing());
    assertTrue(agreement instanceof UserAgreementDialog);
    assertFalse("the agreement cannot be cancelled", Shadows.shadowOf(agreement).isCancelable());
    View protocol = agreement.findViewById(id("text_user_protocol"));
    View privacy = agreement.findViewById(id("text_user_privacy"));
    View reject = agreement.findViewById(id("button_one"));
    View agree = agreement.findViewById(id("button_two"));
    assertNotNull("the user protocol link", protocol);
    assertNotNull("the privacy policy link", privacy);
    assertNotNull("the reject button", reject);
    assertNotNull("the agree button", agree);
    assertEquals(View.VISIBLE, agree.getVisibility());

    // Agreeing closes the dialog and, on first use, shows the guide.
    assertTrue(agree.performClick());
    idle();
    assertFalse("agreeing closes the dialog", agreement.isShowing());
    View guide = start.findViewById(id("guideMainRy"));
    assertNotNull(guide);
    assertEquals("the first-use guide shows", View.VISIBLE, guide.getVisibility());

    // Picking the phone (hotspot) acceleration guide button opens MainActivity.
    assertTrue(start.findViewById(id("guideHotRy")).performClick());
    idle();
    Intent next = Shadows.shadowOf(start).getNextStartedActivity();
    assertNotNull("a guide button starts the next screen", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("ParamIndex", false));
    assertTrue("the start page closes", start.isFinishing());

    MainActivity main = (MainActivity) open(next);
    assertFalse(main.isFinishing());
    assertEquals("the bottom tab bar shows", View.VISIBLE, main.findViewById(id("bottomTabV")).getVisibility());
    // The three tabs: acceleration home, small tools, mine; the pager keeps all three created.
    List<Fragment> tabs = main.getMFragments();
    assertEquals(3, tabs.size());
    assertTrue(tabs.get(0) instanceof AccHomeFragment);
    assertTrue(tabs.get(1) instanceof SmallToolFragment);
    assertTrue(tabs.get(2) instanceof MineFragment);
    for (Fragment tab : tabs) {
      assertTrue(tab.getClass().getSimpleName() + " is added", tab.isAdded());
    }
  }

  @Test
  public void laterStartAsksForASplashAdAndWithNoFillOpensMain() throws Exception {
    // As a first start leaves it: the agreement accepted, the guide seen; a member is logged in and
    // the ad rules the app cached name a TapAd splash ad (position 1) for this channel.
    PreferenceCache.of(app).putBoolean("user_protocol1", true);
    Hawk.put("KeyGuideUseHintRead", "YES");
    MemberManager.INSTANCE.setLoginCredential(ApiStandIn.login("13800000031").getString("login_credential"));
    Hawk.put("KeyAdThirdParty", "{\"adv_rule_list\":[{\"adv_pos\":1,\"channel_list\":[\"channel_other\"],"
        + "\"adv_id_list\":[{\"adv_pos_id\":\"1001\",\"adv_supply\":\"taptap\"}]}]}");
    Hawk.put("cold_start_duration", 1L);

    Activity start = open(new Intent(app, StartPageActivity.class));
    assertNull("no agreement dialog", ShadowDialog.getLatestDialog());
    assertEquals(View.GONE, start.findViewById(id("guideMainRy")).getVisibility());
    // The server has no splash ad, so the TapAd splash is asked for; it answers no fill.
    assertEquals("the TapAd splash was asked for", 0L, (long) Hawk.get("cold_start_duration", -1L));
    Intent next = Shadows.shadowOf(start).getNextStartedActivity();
    assertNotNull("the start page moves on", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue("the start page closes", start.isFinishing());
  }

  private Activity open(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    Activity activity = controller.setup().get();
    idle();
    return activity;
  }

  private static void idle() {
    for (int i = 0; i < 10; i++) {
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
  }

  private int id(String name) {
    int res = app.getResources().getIdentifier(name, "id", app.getPackageName());
    assertTrue("resource id " + name, res != 0);
    return res;
  }
}
