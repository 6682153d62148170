package ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.qeeyou.apps.android.onlinetreasure.wxapi.WXEntryActivity;
import com.qy.net.requester.QyNetRequester;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import utils.MemberManager;

/**
 * The login page's WeChat button opens the login mini-program; WeChat (a host that can't run
 * here) answers through the app's wxapi.WXEntryActivity with the mini-program's extMsg, whose login
 * credential logs the member in and closes the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
  private static final String PHONE = "13800000008";
  private final LoginScreen login = new LoginScreen();

  @After
  public void stop() throws Exception {
    login.stop();
  }

  @Test
  public void miniProgramAnswerLogsTheMemberIn() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    weChat.signatures = new Signature[] {new Signature("0a0b0c")}; // not WeChat's: the SDK won't open it
    Shadows.shadowOf(app.getPackageManager()).installPackage(weChat);
    login.start(true);
    // the credential the mini-program's server hands out for this member
    String credential = ApiStandIn.login(PHONE).getString("login_credential");
    QyNetRequester.getInstance().updateQyUserToken(null, "Login-Credential", true);

    login.view("ivCheck").performClick();
    login.view("wxMiniAppLoginLyt").performClick();
    LoginScreen.idle();

    WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
    resp.extMsg = "{\"loginCode\":\"" + credential + "\",\"openid\":\"o-test\",\"source\":\"login\"}";
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = app.getPackageName();
    args.bundle = bundle;
    Shadows.shadowOf(app).clearNextStartedActivities();
    assertTrue(MMessageActV2.send(app, args));
    Intent answer = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();

    LoginScreen.waitFor("the login", () -> login.activity.isFinishing());
    assertTrue(entry.isFinishing());
    assertTrue(MemberManager.INSTANCE.isLoggedIn());
    assertEquals(PHONE, MemberManager.INSTANCE.getUserPhone());
  }
}
