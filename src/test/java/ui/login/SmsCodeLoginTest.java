package ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.ApiStandIn;
import ui.login.fragment.InputPhoneFragment;
import ui.login.fragment.SmsCodeFragment;
import utils.MemberManager;
import widget.QyButton;

/**
 * A member logs in (registers) with phone + SMS code through LoginActivity's pages, against the
 * local API stand-in: phone page (agreement ticked) sends the code, the code page logs in, the
 * login reaches MemberManager and the login screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginTest {
  private static final String PHONE = "13800000005";
  private final LoginScreen login = new LoginScreen();

  @After
  public void stop() throws Exception {
    login.stop();
  }

  @Test
  public void phoneAndSmsCodeLogTheMemberIn() throws Exception {
    login.start(true);
    assertTrue(login.page() instanceof InputPhoneFragment);
    login.type("inputPhone", PHONE);
    login.view("ivCheck").performClick();
    ((QyButton) login.view("btnNext")).performButtonClick();

    LoginScreen.waitFor("the code page", () -> login.page() instanceof SmsCodeFragment);
    String code = new JSONObject(ApiStandIn.data(
        s -> s.get("/__test__/sms_code", ApiStandIn.map("mobile", PHONE)))).getString("code");
    login.type("inputCode", code);

    LoginScreen.waitFor("the login", () -> login.activity.isFinishing());
    assertTrue(MemberManager.INSTANCE.isLoggedIn());
    assertEquals(PHONE, MemberManager.INSTANCE.getUserPhone());
    assertTrue(MemberManager.INSTANCE.getUserUid().startsWith("1000"));
  }

  @Test
  public void wrongSmsCodeClearsTheCodeAndStaysLoggedOut() throws Exception {
    login.start(true);
    login.type("inputPhone", PHONE);
    login.view("ivCheck").performClick();
    ((QyButton) login.view("btnNext")).performButtonClick();
    LoginScreen.waitFor("the code page", () -> login.page() instanceof SmsCodeFragment);
    String code = new JSONObject(ApiStandIn.data(
        s -> s.get("/__test__/sms_code", ApiStandIn.map("mobile", PHONE)))).getString("code");
    String wrong = code.equals("000000") ? "111111" : "000000";

    login.type("inputCode", wrong);
    LoginScreen.waitFor("the code cleared", () -> login.<android.widget.EditText>view("inputCode").length() == 0);
    assertTrue(login.api.log(), login.api.log().contains("captcha_login -> 10011"));
    assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    assertFalse(MemberManager.INSTANCE.isLoggedIn());
    assertFalse(login.activity.isFinishing());
  }
  @Test
  public void noSmsCodeIsSentBeforeTheAgreementIsAccepted() throws Exception {
    login.start(true);
    login.type("inputPhone", PHONE);
    ((QyButton) login.view("btnNext")).performButtonClick();
    LoginScreen.idle();

    android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue("the agreement is asked for", ask != null && ask.isShowing());
    ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
    LoginScreen.idle();
    assertFalse(login.view("ivCheck").isSelected());
    assertFalse(login.api.log(), login.api.log().contains("sms_captcha"));
    assertTrue(login.page() instanceof InputPhoneFragment);
  }

  @Test
  public void withTheCaptchaOnAndNotAvailableNoSmsCodeIsSent() throws Exception {
    login.start(false); // no client config: the GeeTest captcha stays on, and its stand-in cannot run
    login.type("inputPhone", PHONE);
    login.view("ivCheck").performClick();
    ((QyButton) login.view("btnNext")).performButtonClick();

    LoginScreen.waitFor("the captcha failure toast",
        () -> "captcha not available(-1)".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(login.api.log(), login.api.log().contains("sms_captcha"));
    assertTrue(login.page() instanceof InputPhoneFragment);
  }
}
