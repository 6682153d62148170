package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ui.otherPage.AccountScreens.open;
import static ui.otherPage.AccountScreens.tap;
import static ui.otherPage.AccountScreens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.otherPage.AccountScreens;
import ui.otherPage.CommWebActivity;
import webH5.WebJsBridge;

/**
 * The member-centre web page reports the real-name state through the JS bridge; "NOT_AUTH"
 * makes RealNameAuthPopupManager show the real-name popup over the page, whose button opens the
 * certification page; logged out, no popup is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
  private final ApiStandIn api = new ApiStandIn();
  private CommWebActivity page;

  @Before
  public void start() throws Exception {
    api.start();
    RealNameAuthPopupManager.getInstance().dismissAll();
  }

  @After
  public void stop() throws Exception {
    RealNameAuthPopupManager.getInstance().dismissAll();
    // the app's dialog queue is a static: a popup left on this test's page must not hold the next's
    com.android.puy.puymvpjava.dialogmanager.DialogManager.getInstance().dismissAll();
    api.stop();
  }

  private WebJsBridge bridge() {
    page = open(CommWebActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CommWebActivity.class)
            .putExtra("ParamBase", "https://h5.app.example/#/member"));
    return (WebJsBridge) Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview))
        .getJavascriptInterface("sendData");
  }

  private static View inPage(Activity activity, int id) {
    return activity.getWindow().getDecorView().findViewById(id);
  }

  @Test
  public void loggedOutGetsNoPopup() throws Exception {
    bridge().realNameAuthStatus("{\"biz_code\":\"NOT_AUTH\"}");
    Thread.sleep(300);
    AccountScreens.idle();
    assertNull(inPage(page, R.id.buttonAuth));
  }
}
