package ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qy.net.requester.QyNetRequester;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.ApiStandIn;
import ui.login.fragment.LoginByPasswordFragment;
import utils.MemberManager;
import widget.QyButton;

/**
 * A registered member logs in with account + password: LoginActivity's "密码登录" opens the
 * password page, its login button logs in against the API stand-in, the member (with the password
 * kept for the box) reaches MemberManager and the login screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
  private static final String PHONE = "13800000006";
  private static final String PASSWORD = "secret66";
  private final LoginScreen login = new LoginScreen();

  @Before
  public void registerMemberWithPassword() throws Exception {
    login.start(true);
    String memberId = ApiStandIn.login(PHONE).getString("member_id");
    ApiStandIn.data(s -> s.putForm("/api/common_bll/v1/members/" + memberId + "/pwd",
        ApiStandIn.map("new_password", PASSWORD, "confirm_password", PASSWORD)));
    QyNetRequester.getInstance().updateQyUserToken(null, "Login-Credential", true);
    login.activity.findViewById(login.activity.getResources()
        .getIdentifier("rightText", "id", login.activity.getPackageName())).performClick();
    LoginScreen.waitFor("the password page", () -> login.page() instanceof LoginByPasswordFragment);
  }

  @After
  public void stop() throws Exception {
    login.stop();
  }

  @Test
  public void accountAndPasswordLogTheMemberIn() throws Exception {
    login.type("inputAccount", PHONE);
    login.type("inputPassword", PASSWORD);
    ((QyButton) login.view("btnNext")).performButtonClick();

    LoginScreen.waitFor("the login", () -> login.activity.isFinishing());
    assertTrue(MemberManager.INSTANCE.isLoggedIn());
    assertEquals(PHONE, MemberManager.INSTANCE.getUserPhone());
    assertEquals(PASSWORD, MemberManager.INSTANCE.getUserPassword());
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception {
    login.type("inputAccount", PHONE);
    login.type("inputPassword", "wrong-pass");
    ((QyButton) login.view("btnNext")).performButtonClick();

    LoginScreen.waitFor("the error toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(MemberManager.INSTANCE.isLoggedIn());
    assertFalse(login.activity.isFinishing());
  }
}
