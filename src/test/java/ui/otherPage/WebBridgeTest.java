package ui.otherPage;

import static org.junit.Assert.assertEquals;
import static ui.otherPage.AccountScreens.open;
import static ui.otherPage.AccountScreens.waitFor;

import android.content.Intent;
import android.webkit.WebView;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import utils.MemberManager;
import webH5.WebJsBridge;

/**
 * A web page in CommWebActivity talks to the app through its JS bridge: it reads the login
 * state (token and member id only for a logged-in member) and the member's name, and asks for the
 * share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
  private final ApiStandIn api = new ApiStandIn();
  private CommWebActivity page;

  @Before
  public void start() throws Exception {
    api.start();
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  private WebJsBridge bridge() {
    page = open(CommWebActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CommWebActivity.class)
            .putExtra("ParamBase", "https://h5.app.example/#/activity"));
    WebView view = page.findViewById(R.id.webview);
    return (WebJsBridge) Shadows.shadowOf(view).getJavascriptInterface("UserCenter");
  }

  @Test
  public void pageReadsTheLoginState() throws Exception {
    AccountScreens.logIn("13800000188");
    JSONObject info = new JSONObject(bridge().getAuthenticationInfo());
    assertEquals(MemberManager.INSTANCE.getLoginCredential(), info.getString("token"));
    assertEquals(MemberManager.INSTANCE.getUserUid(), info.getString("uid"));
    assertEquals("13800000188", info.getString("phoneNum"));
  }

  @Test
  public void pageReadsTheMemberName() throws Exception {
    JSONObject login = AccountScreens.logIn("13800000189");
    assertEquals(login.getString("member_name"), bridge().getUserName());
  }

  @Test
  public void pageOpensTheSharePanel() throws Exception {
    bridge().shareRequestPro("{\"platform\":-1,\"shareType\":2,\"title\":\"联机宝\","
        + "\"shareLink\":\"https://h5.app.example/#/activity\",\"desc\":\"d\"}");
    waitFor("the share panel", () -> AccountScreens.find(page.getWindow().getDecorView(),
        v -> v instanceof widget.GameShareBottomPopup) != null);
  }
}
