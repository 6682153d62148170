package ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.qy.net.requester.QyNetRequester;
import com.qy.net.requester.bean.QyNetInitConfig;

import java.lang.reflect.Field;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import models.PwdLoginSuccessV2Model;
import net.ApiStandIn;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import utils.MemberManager;

/** Test support for the Mine tab's tests: a logged-in member, screens opened as the app opens them, taps. */
final class MeScreens {
  private MeScreens() {
  }

  /** Logs a member in at the stand-in and stores the answer as the app does after a login. */
  static JSONObject logIn(String mobile) throws Exception {
    gatewayKeys();
    JSONObject login = ApiStandIn.login(mobile);
    MemberManager.INSTANCE.saveLoginData(
        new Gson().fromJson(login.toString(), PwdLoginSuccessV2Model.class));
    idle();
    return login;
  }

  /**
   * Profile, password and address requests go through the API gateway, signed with the key and
   * secret the acceleration SDK's init hands the requester (settings, empty here); ApiStandIn's
   * init has none, so test values are put in its config. The stand-in takes any signature.
   */
  static void gatewayKeys() throws ReflectiveOperationException {
    QyNetInitConfig config = QyNetRequester.getInstance().getQyNetInitConfig();
    for (String name : new String[] {"apiGateWayKey", "apiGateWaySecret"}) {
      Field field = QyNetInitConfig.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(config, "test-" + name);
    }
  }

  static <T extends Activity> T open(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  /** Taps a view as a user does, not within 700 ms (app time) of the last tap, which the app drops. */
  static void tap(View view) {
    ShadowLooper.idleMainLooper(750, TimeUnit.MILLISECONDS);
    view.performClick();
    idle();
  }

  /** The activity the last tap started, with the intent it was given. */
  static Intent started(Class<? extends Activity> expected) {
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("an activity was started", next);
    if (!expected.getName().equals(next.getComponent().getClassName())) {
      fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
    }
    return next;
  }

  static void idle() {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
  }

  /** Runs the main looper until the condition holds, at most 20 s. */
  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      Thread.sleep(10);
      idle();
    }
  }
}
