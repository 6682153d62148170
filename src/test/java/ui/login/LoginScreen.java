package ui.login;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import utils.AppHelper;
import utils.AppUtils;
import utils.ClickGuards;
import utils.MemberManager;

/** Test support for the login tests: the stand-in server, the app's config, LoginActivity open. */
final class LoginScreen {
  final ApiStandIn api = new ApiStandIn();
  ActivityController<LoginActivity> controller;
  LoginActivity activity;

  /** Starts the server, loads the client config as StartPageActivity does, opens LoginActivity. */
  LoginScreen start(boolean loadConfig) throws Exception {
    api.start();
    // as App.onCreate does after QyNetRequester.init: the app's request state listener (error toasts)
    AppHelper.INSTANCE.D(RuntimeEnvironment.getApplication());
    MemberManager.INSTANCE.n0(null);
    ClickGuards.reset(); // an earlier test's last tap must not swallow this test's first
    if (loadConfig) {
      AppUtils.INSTANCE.requestAppConfig();
      waitFor("client config", () -> !AppUtils.getSystemConfig("IS_OPEN_OFFLINE_GEE_VERIFY").isEmpty());
    }
    controller = Robolectric.buildActivity(LoginActivity.class).setup();
    activity = controller.get();
    idle();
    return this;
  }

  void stop() throws Exception {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    api.stop();
  }

  Fragment page() {
    return activity.getSupportFragmentManager().findFragmentById(com.mobile.auth.R.id.container);
  }

  <T extends View> T view(String name) {
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    return page().requireView().findViewById(id);
  }

  void type(String field, String text) {
    EditText edit = view(field);
    edit.setText(text);
    idle();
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
