package ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.ApiStandIn;
import ui.login.fragment.InputPhoneFragment;
import ui.login.fragment.LoginByPasswordFragment;
import ui.login.fragment.ResetPwdFragment;
import ui.login.fragment.SmsCodeFragment;
import widget.QyButton;

/**
 * A member who forgot the password goes password page → "忘记密码" → phone → SMS code → new
 * password twice; the server takes the new password and the app returns to the password page.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
  private static final String PHONE = "13800000009";
  private final LoginScreen login = new LoginScreen();

  @Before
  public void toTheCodePage() throws Exception {
    login.start(true);
    ApiStandIn.login(PHONE); // the member exists
    com.qy.net.requester.QyNetRequester.getInstance().updateQyUserToken(null, "Login-Credential", true);
    login.activity.findViewById(login.activity.getResources()
        .getIdentifier("rightText", "id", login.activity.getPackageName())).performClick();
    LoginScreen.waitFor("the password page", () -> login.page() instanceof LoginByPasswordFragment);
    Thread.sleep(750);
    login.view("btnForgotPwd").performClick();
    LoginScreen.waitFor("the phone page", () -> login.page() instanceof InputPhoneFragment);
    login.type("inputPhone", PHONE);
    Thread.sleep(750);
    ((QyButton) login.view("btnNext")).performButtonClick();
    LoginScreen.waitFor("the code page", () -> login.page() instanceof SmsCodeFragment);
  }

  @After
  public void stop() throws Exception {
    login.stop();
  }

  private String code() throws Exception {
    return new JSONObject(ApiStandIn.data(
        s -> s.get("/__test__/sms_code", ApiStandIn.map("mobile", PHONE)))).getString("code");
  }

  @Test
  public void smsCodeAndNewPasswordResetIt() throws Exception {
    login.type("inputCode", code());
    LoginScreen.waitFor("the new password page", () -> login.page() instanceof ResetPwdFragment);
    login.type("inputPwd", "fresh999");
    login.type("inputPwdAgain", "fresh999");
    Thread.sleep(1000);
    ((QyButton) login.view("btnNext")).performButtonClick();

    LoginScreen.waitFor("the password page", () -> login.page() instanceof LoginByPasswordFragment);
    ApiStandIn.Answer in = ApiStandIn.send(s -> s.postForm("/api/common_bll/v1/action/login",
        ApiStandIn.map("username", PHONE, "pwd", "fresh999")));
    assertTrue("the new password logs in: " + in, in.ok);
  }

  @Test
  public void differentPasswordsAreRefused() throws Exception {
    login.type("inputCode", code());
    LoginScreen.waitFor("the new password page", () -> login.page() instanceof ResetPwdFragment);
    login.type("inputPwd", "fresh999");
    login.type("inputPwdAgain", "fresh998");
    Thread.sleep(1000);
    ((QyButton) login.view("btnNext")).performButtonClick();
    LoginScreen.idle();
    assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    assertTrue(login.page() instanceof ResetPwdFragment);
  }
}
