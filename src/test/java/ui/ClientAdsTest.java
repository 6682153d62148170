package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ui.otherPage.AccountScreens.open;
import static ui.otherPage.AccountScreens.started;
import static ui.otherPage.AccountScreens.tap;
import static ui.otherPage.AccountScreens.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.puy.puymvpjava.cache.PreferenceCache;
import com.lzf.easyfloat.EasyFloat;
import com.orhanobut.hawk.Hawk;
import com.qeeyou.apps.android.onlinetreasure.R;

import java.io.File;
import java.lang.reflect.Field;

import net.ApiStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import pl.droidsonroids.gif.GifImageView;
import ui.otherPage.StartPageActivity;
import utils.AdManager;
import utils.AppHelper;
import utils.AppUtils;
import utils.AppUpdater;
import utils.MemberManager;
import widget.AdInterstitialDialog;

/**
 * The main screen checks the app's version and then asks the server for its client
 * ads: the interstitial and the float ball open their pages, and the server's splash ad, kept
 * once its picture loaded, shows on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientAdsTest {
  private final ApiStandIn api = new ApiStandIn();
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void start() throws Exception {
    // One version check and one ad request a process: a new process for each test.
    reset(AdManager.class, "requested");
    reset(AppHelper.class, "isInitGetUpdated");
    AppUpdater.Companion.setUpgrading(false);
    MemberManager.INSTANCE.setLoginCredential("");
    AppUtils.INSTANCE.setAdvertiseData(null);
    String picture = new File("src/main/res/drawable/icon_alert_hint.png").getAbsolutePath();
    startApiWithAds(new JSONArray()
        .put(ad(2, 71, picture, "https://h5.app.example/#/splash-ad"))
        .put(ad(3, 72, picture, "https://h5.app.example/#/interstitial"))
        .put(ad(5, 73, picture, "https://h5.app.example/#/float-ball")));
  }

  @After
  public void stop() throws Exception {
    api.stop();
    AppUtils.INSTANCE.setAdvertiseData(null);
  }

  @Test
  public void interstitialAndFloatBallOpenTheirPages() throws Exception {
    open(MainActivity.class, new Intent(app, MainActivity.class));
    waitFor("the interstitial ad", () -> ShadowDialog.getLatestDialog() instanceof AdInterstitialDialog);
    Dialog interstitial = ShadowDialog.getLatestDialog();
    tap(interstitial.findViewById(R.id.image_content));
    assertEquals("https://h5.app.example/#/interstitial", started(WebViewActivity.class).getStringExtra("url"));
    tap(interstitial.findViewById(R.id.image_back));
    assertFalse("the close image closes it", interstitial.isShowing());

    waitFor("the float ball", () -> EasyFloat.getFloatView("FloatTagForMainBall") != null);
    View ball = EasyFloat.getFloatView("FloatTagForMainBall").findViewById(R.id.image);
    assertTrue(ball instanceof GifImageView);
    tap(ball);
    assertEquals("https://h5.app.example/#/float-ball", started(WebViewActivity.class).getStringExtra("url"));
  }

  @Test
  public void serverSplashAdShowsOnTheNextStart() throws Exception {
    open(MainActivity.class, new Intent(app, MainActivity.class));
    waitFor("the splash ad's picture", () -> AppUtils.INSTANCE.getAdvertiseData() != null);

    // The next start, as a later start goes: agreement accepted, guide seen.
    PreferenceCache.of(app).putBoolean("user_protocol1", true);
    Hawk.put("KeyGuideUseHintRead", "YES");
    Shadows.shadowOf(app).clearNextStartedActivities();
    open(StartPageActivity.class, new Intent(app, StartPageActivity.class));
    waitFor("the next screen", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
    started(FlashingScreenAdActivity.class);
  }

  private static JSONObject ad(int type, int id, String picture, String url) throws Exception {
    return new JSONObject().put("advertise_type", type).put("advertise_data_list", new JSONArray()
        .put(new JSONObject().put("id", id).put("show_type", 3).put("resource_uri", picture)
            .put("redirect_type", 1).put("redirect_url", url).put("adv_title", "广告" + id)));
  }

  /** Starts the API stand-in and sets the client ads it serves (its own data serves none). */
  private void startApiWithAds(JSONArray ads) throws Exception {
    api.start();
    ApiStandIn.data(s -> s.postForm("/__test__/ads", ApiStandIn.map("ads", ads.toString())));
  }

  private static void reset(Class<?> owner, String name) throws Exception {
    Field field = owner.getDeclaredField(name);
    field.setAccessible(true);
    field.setBoolean(owner == AdManager.class ? AdManager.INSTANCE : AppHelper.INSTANCE, false);
  }
}
