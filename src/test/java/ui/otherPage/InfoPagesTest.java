package ui.otherPage;

import static org.junit.Assert.assertEquals;
import static ui.otherPage.AccountScreens.open;
import static ui.otherPage.AccountScreens.tap;

import android.app.Activity;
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

import ui.WebViewActivity;

/**
 * The Settings and About rows for terms, privacy, the personal-data list and the SDK list open
 * the app's web page screen, which loads the row's address.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  /** Taps the row, checks the web screen it starts and that this screen loads the address. */
  private static void rowOpens(Activity page, int row, String url) throws Exception {
    tap(page.findViewById(row));
    Intent web = AccountScreens.started(WebViewActivity.class);
    assertEquals(url, web.getStringExtra("url"));
    WebViewActivity screen = open(WebViewActivity.class, web);
    WebView view = screen.findViewById(R.id.webview);
    assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
  }

  @Test
  public void settingsRowsOpenTheirPages() throws Exception {
    AppSettingActivity settings = open(AppSettingActivity.class);
    rowOpens(settings, R.id.serviceTermsRy, "https://h5.app.example/#/protocol");
    rowOpens(settings, R.id.privacyPolicyRy, "https://h5.app.example/#/privacy");
    rowOpens(settings, R.id.userMessageRy, "https://www.app.example/specials/person-info");
    rowOpens(settings, R.id.userSdkRy, "https://www.app.example/specials/mobile-protocol-sdk");
  }

  @Test
  public void aboutRowsOpenTheirPages() throws Exception {
    AppSettingActivity settings = open(AppSettingActivity.class);
    tap(settings.findViewById(R.id.rel_about));
    AboutActivity about = open(AboutActivity.class, AccountScreens.started(AboutActivity.class));
    rowOpens(about, R.id.protocolT, "https://web.example/#/protocol");
    rowOpens(about, R.id.privacyT, "https://web.example/#/privacy");
  }
}
