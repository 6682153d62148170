package ui.discount;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Base of the Discover tab's tests: the API stand-in; open a screen as its starter does, wait, tap. */
@RunWith(RobolectricTestRunner.class)
public abstract class DiscoverScreens {
  protected final ApiStandIn api = new ApiStandIn();

  @Before
  public void startApi() throws Exception {
    api.start();
  }

  @After
  public void stopApi() throws Exception {
    api.stop();
  }

  /** Opens an activity with the extras its starter passes (name, value pairs) and runs it to RESUMED. */
  public static <T extends Activity> T open(Class<T> type, Object... extras) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
    for (int i = 0; i + 1 < extras.length; i += 2) {
      Object v = extras[i + 1];
      if (v instanceof Boolean) {
        intent.putExtra((String) extras[i], (Boolean) v);
      } else if (v instanceof String) {
        intent.putExtra((String) extras[i], (String) v);
      } else {
        intent.putExtra((String) extras[i], (Serializable) v);
      }
    }
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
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

  /** Taps row {@code position} of a list, as a user does (the app drops taps within 700 ms). */
  public static void tapRow(RecyclerView list, int position) throws InterruptedException {
    Thread.sleep(750);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a moment passes: running animations end
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position + " is shown", row);
    row.itemView.performClick();
    idle();
  }

  /** The latest toast's text, also for the app's toasts with their own view (ToastHelper). */
  public static String toast() {
    android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
    if (toast == null) {
      return "";
    }
    if (toast.getView() != null) {
      android.widget.TextView text = toast.getView().findViewById(
          com.qeeyou.apps.android.onlinetreasure.R.id.text_msg);
      if (text != null) {
        return text.getText().toString();
      }
    }
    return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  /**
   * The app sends some requests through the API gateway (isGateWayRequest), signed with the gateway
   * key and secret of the network config; the build has none (settings qy.api.gatewayKey/Secret), so
   * the test gives the config test ones, as a signed build has. The stand-in takes any signature.
   */
  public static void gatewayCredentials() throws ReflectiveOperationException {
    Object config = com.qy.net.requester.QyNetRequester.getInstance().getQyNetInitConfig();
    for (String name : new String[] {"apiGateWayKey", "apiGateWaySecret"}) {
      java.lang.reflect.Field field = config.getClass().getDeclaredField(name);
      field.setAccessible(true);
      field.set(config, "stand-in-" + name);
    }
  }

  /** Makes the stand-in answer requests to paths matching {@code path} with a server error (HTTP 500). */
  public static void breakPath(String path) throws InterruptedException {
    ApiStandIn.data(s -> s.postForm("/__test__/fault", ApiStandIn.map("path", path, "code", "500")));
  }
}
