package utils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Unit;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import ui.otherPage.AccountScreens;
import widget.BindProcessTitleView;

/**
 * Binding a router plugin: the router bind page asks the app for a request through its bridge
 * (sendData.asyncRequest), and the app calls the page back (responseCallBack) with the answer,
 * although the page's WebView is never attached to a window.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterPageBridgeTest {
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  @Test
  public void pageHearsTheAnswerOfItsRequest() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RouterWebController controller = new RouterWebController(activity);
    controller.startRouterBind(new BindProcessTitleView(activity), type -> Unit.INSTANCE,
        (code, msg, type, data) -> Unit.INSTANCE, () -> Unit.INSTANCE);
    Field field = RouterWebController.class.getDeclaredField("bindWebView");
    field.setAccessible(true);
    ShadowWebView page = org.robolectric.Shadows.shadowOf((WebView) field.get(controller));

    Object bridge = page.getJavascriptInterface("sendData");
    Method asyncRequest = bridge.getClass().getMethod("asyncRequest", String.class);
    asyncRequest.setAccessible(true);
    asyncRequest.invoke(bridge, "{\"type\":\"GET\",\"baseUrl\":\"http://router.lan/\","
        + "\"path\":\"/api/common_bll/v1/external/ntp_time\",\"uuid\":\"req-21\"}");
    AccountScreens.waitFor("the page's callback", () ->
        String.valueOf(page.getLastEvaluatedJavascript()).startsWith("responseCallBack("));
    assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("req-21"));
  }
}
