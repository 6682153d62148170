package ui.otherPage;

import static org.junit.Assert.assertEquals;
import static ui.otherPage.AccountScreens.open;
import static ui.otherPage.AccountScreens.tap;
import static ui.otherPage.AccountScreens.waitFor;

import android.content.Intent;
import android.webkit.WebView;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ui.AccountSecurityActivity;
import ui.MainActivity;
import utils.MemberManager;
import webH5.WebJsBridge;

/**
 * Settings → account security → "注销账号" opens the cancellation web page; when the page
 * reports the account cancelled (JS cancelAccountSuccess) the app logs the member out.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
    AccountScreens.logIn("13800000111");
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  private WebJsBridge cancellationPage() throws Exception {
    AccountSecurityActivity security = open(AccountSecurityActivity.class);
    tap(security.findViewById(R.id.accountCancellationRy));
    Intent web = AccountScreens.started(CommWebActivity.class);
    assertEquals("https://web.example/#/cancel-account", web.getStringExtra("ParamBase"));
    CommWebActivity page = open(CommWebActivity.class, web);
    WebView view = page.findViewById(R.id.webview);
    assertEquals("https://web.example/#/cancel-account", Shadows.shadowOf(view).getLastLoadedUrl());
    return (WebJsBridge) Shadows.shadowOf(view).getJavascriptInterface("UserCenter");
  }

  @Test
  public void cancelledAccountIsLoggedOut() throws Exception {
    open(MainActivity.class);
    cancellationPage().cancelAccountSuccess();
    waitFor("the logout", () -> !MemberManager.INSTANCE.isLoggedIn());
  }
}
