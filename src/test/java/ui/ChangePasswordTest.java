package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ui.MeScreens.open;
import static ui.MeScreens.started;
import static ui.MeScreens.tap;
import static ui.MeScreens.waitFor;

import android.content.Intent;
import android.widget.EditText;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.MemberManager;
import widget.QyButton;

/**
 * A logged-in member goes Settings → account setting → change password, types the new password
 * twice; the app saves it and swaps in the new credential, and the new password then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
  private static final String MOBILE = "13800000110";
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
    MeScreens.logIn(MOBILE);
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  @Test
  public void newPasswordIsSavedAndLogsIn() throws Exception {
    String oldCredential = MemberManager.INSTANCE.getLoginCredential();
    ActivityAccountSetting account = open(ActivityAccountSetting.class,
        new Intent(RuntimeEnvironment.getApplication(), ActivityAccountSetting.class));
    tap(account.findViewById(R.id.nextBtnT));
    ChangePasswordActivity page = open(ChangePasswordActivity.class,
        started(ChangePasswordActivity.class));

    QyButton button = page.findViewById(R.id.button);
    ((EditText) page.findViewById(R.id.edit_old_password)).setText("unset1");
    ((EditText) page.findViewById(R.id.edit_new_password)).setText("secret77");
    assertFalse("the button waits for all three fields", button.isButtonEnabled());
    ((EditText) page.findViewById(R.id.edit_confirm_password)).setText("secret77");
    assertTrue(button.isButtonEnabled());
    button.performButtonClick();
    waitFor("the password page to close", page::isFinishing);

    String credential = MemberManager.INSTANCE.getLoginCredential();
    assertNotEquals("a new credential replaces the old one", oldCredential, credential);
    assertEquals("secret77", MemberManager.INSTANCE.getUserPassword());
    // the old session is revoked; the app's requests go on with the new credential
    ApiStandIn.data(s -> s.get("/api/common_bll/v1/members/benefits", ApiStandIn.map()));
    ApiStandIn.Answer login = ApiStandIn.send(s -> s.postForm("/api/common_bll/v1/action/login",
        ApiStandIn.map("username", MOBILE, "pwd", "secret77")));
    assertTrue("the new password logs in: " + login, login.ok);
  }

  @Test
  public void wrongOldPasswordKeepsThePageAndTheSession() throws Exception {
    ApiStandIn.data(s -> s.putForm("/api/common_bll/v1/members/"
        + MemberManager.INSTANCE.getUserUid() + "/pwd", ApiStandIn.map("old_password", "",
        "new_password", "first111", "confirm_password", "first111")));
    MemberManager.INSTANCE.setLoginCredential(ApiStandIn.login(MOBILE).getString("login_credential"));
    String credential = MemberManager.INSTANCE.getLoginCredential();
    ChangePasswordActivity page = open(ChangePasswordActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
    ((EditText) page.findViewById(R.id.edit_old_password)).setText("wrong111");
    ((EditText) page.findViewById(R.id.edit_new_password)).setText("secret77");
    ((EditText) page.findViewById(R.id.edit_confirm_password)).setText("secret77");
    QyButton button = page.findViewById(R.id.button);
    button.performButtonClick();
    waitFor("the refusal", button::isButtonEnabled);
    assertFalse("the page stays open", page.isFinishing());
    assertEquals(credential, MemberManager.INSTANCE.getLoginCredential());
    ApiStandIn.Answer login = ApiStandIn.send(s -> s.postForm("/api/common_bll/v1/action/login",
        ApiStandIn.map("username", MOBILE, "pwd", "first111")));
    assertTrue("the old password still logs in: " + login, login.ok);
  }
}
