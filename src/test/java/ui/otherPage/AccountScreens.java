package ui.otherPage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import models.PwdLoginSuccessV2Model;
import net.ApiStandIn;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import utils.MemberManager;

/** Test support for the account and settings tests: a member logged in, screens opened, taps. */
public final class AccountScreens {
  private AccountScreens() {
  }

  /** Logs a member in at the stand-in and stores the answer as the app does after a login. */
  public static JSONObject logIn(String mobile) throws Exception {
    JSONObject login = ApiStandIn.login(mobile);
    MemberManager.INSTANCE.saveLoginData(
        new Gson().fromJson(login.toString(), PwdLoginSuccessV2Model.class));
    idle();
    return login;
  }

  public static <T extends Activity> T open(Class<T> type) {
    T activity = Robolectric.buildActivity(type,
        new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    idle();
    return activity;
  }

  public static <T extends Activity> T open(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  /** Taps a view as a user does (the app drops a second tap within 700 ms); forgets earlier starts. */
  public static void tap(View view) throws InterruptedException {
    Thread.sleep(750);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    view.performClick();
    idle();
  }

  /** Taps the view with that id name in the newest showing dialog that has it. */
  public static void tapInDialog(String idName) throws InterruptedException {
    int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
        RuntimeEnvironment.getApplication().getPackageName());
    java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
      if (view != null) {
        tap(view);
        return;
      }
    }
    fail("no dialog shows " + idName + " among " + dialogs);
  }

  /** The first view in the tree that matches, or null. */
  public static View find(View view, java.util.function.Predicate<View> match) {
    if (match.test(view)) return view;
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), match);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The activity the app started last, or fails if that is not the expected one. */
  public static Intent started(Class<? extends Activity> expected) {
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("an activity was started", next);
    if (!expected.getName().equals(next.getComponent().getClassName())) {
      fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
    }
    return next;
  }

  public static void idle() {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
  }

  /** Runs the main looper until the condition holds, at most 20 s. */
  public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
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
