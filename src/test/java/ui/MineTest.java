package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ui.MeScreens.started;
import static ui.MeScreens.tap;
import static ui.MeScreens.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.hawk.Hawk;
import com.qy.net.requester.QyNetRequester;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ui.fragments.mine.MineFragment;
import ui.login.LoginActivity;
import ui.login.fragment.SmsCodeFragment;
import utils.AppUtils;
import utils.ClickGuards;
import utils.MemberManager;
import widget.CenterPopupForMemberVip;
import widget.QyButton;

/**
 * The Mine tab: a member made VIP is shown as one (expiry date, 立即续费, its level); a logged-out tap
 * on the head opens the login page; a member whose membership just ended gets the member VIP dialog after logging in,
 * and one whose membership ends soon gets the expiry hint, which closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
    ClickGuards.reset();
    // login_status is asked at most once in 3 s: a test's login does not follow the last test's as in one process
    Field times = AppUtils.class.getDeclaredField("lastRequestTimeMap");
    times.setAccessible(true);
    ((Map<?, ?>) times.get(null)).clear();
  }

  @After
  public void stop() throws Exception {
    MemberManager.INSTANCE.n0(null);
    api.stop();
  }

  private static MineFragment openMine() {
    FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
    MineFragment mine = new MineFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
    MeScreens.idle();
    return mine;
  }

  @Test
  public void vipMemberIsShownAsMember() throws Exception {
    ApiStandIn.login("13800000116");
    ApiStandIn.data(s -> s.postForm("/__test__/vip", ApiStandIn.map("mobile", "13800000116", "days", "30")));
    MainActivity main = MeScreens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    MeScreens.logIn("13800000116");
    View root = main.getWindow().getDecorView();
    TextView info = root.findViewById(R.id.text_vip_info);
    waitFor("the member's expiry", () -> info.getText().toString().matches("会员到期：\\d{4}-\\d\\d-\\d\\d"));
    assertEquals("立即续费", ((TextView) root.findViewById(R.id.button_open_vip)).getText().toString());
    TextView level = root.findViewById(R.id.vipFlagT);
    waitFor("the member's level badge", () -> "VIP1".equals(level.getText().toString()));
  }

  @Test
  public void loggedOutHeadTapOpensTheLoginPage() throws Exception {
    MineFragment mine = openMine();
    tap(mine.getMBinding().roundedAvatar);
    started(LoginActivity.class);
    assertTrue(!MemberManager.INSTANCE.isLoggedIn());
    // the app's login check settles (AppUtils.isLoginCheckedState) before the next tap anywhere
    ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
  }

  /** The membership ended a moment ago; after the login page closes, the page beneath shows the VIP dialog, once. */
  @Test
  public void endedMemberSeesTheVipDialogOnceAfterLogin() throws Exception {
    MainActivity main = logInBySmsCode("13800000117", "0.000001"); // ends now
    waitFor("the VIP dialog on the page beneath", () -> vipDialogs(main) > 0);
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertEquals(1, vipDialogs(main));
    TextView words = main.getWindow().getDecorView().findViewById(R.id.centerT);
    assertTrue(words.getText().toString(), words.getText().toString().startsWith("您的会员已到期"));
  }

  /** The membership ends in 2 days; after the login the expiry hint shows on the page beneath and closes on its ✕. */
  @Test
  public void expiryHintAfterLoginClosesOnItsCross() throws Exception {
    MainActivity main = logInBySmsCode("13800000118", "2");
    waitFor("the expiry hint on the page beneath", () -> expiryHint(main) != null);
    tap(expiryHint(main).findViewById(R.id.closeImgV));
    assertEquals(null, expiryHint(main));
  }

  /** Logs the member in by SMS code on a login page opened over the main page, as a new process would. */
  private static MainActivity logInBySmsCode(String phone, String vipDays) throws Exception {
    ApiStandIn.login(phone);
    ApiStandIn.data(s -> s.postForm("/__test__/vip", ApiStandIn.map("mobile", phone, "days", vipDays)));
    QyNetRequester.getInstance().updateQyUserToken(null, "Login-Credential", true);
    // asked once a process, shown once per ended membership: as a new process
    Field asked = MemberManager.class.getDeclaredField("expireRemindRequested");
    asked.setAccessible(true);
    asked.setBoolean(MemberManager.INSTANCE, false);
    Hawk.delete("KeyMemberVipHintExpired");
    AppUtils.INSTANCE.requestAppConfig();
    waitFor("client config", () -> !AppUtils.getSystemConfig("IS_OPEN_OFFLINE_GEE_VERIFY").isEmpty());
    MainActivity main = MeScreens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    LoginActivity login = MeScreens.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

    ((EditText) loginView(login, "inputPhone")).setText(phone);
    tap(loginView(login, "ivCheck"));
    ((QyButton) loginView(login, "btnNext")).performButtonClick();
    waitFor("the code page", () -> loginPage(login) instanceof SmsCodeFragment);
    String code = new JSONObject(ApiStandIn.data(s -> s.get("/__test__/sms_code", ApiStandIn.map("mobile", phone)))).getString("code");
    ((EditText) loginView(login, "inputCode")).setText(code);
    waitFor("the login page closes", login::isFinishing);
    return main;
  }

  private static androidx.fragment.app.Fragment loginPage(LoginActivity login) {
    return login.getSupportFragmentManager().findFragmentById(com.mobile.auth.R.id.container);
  }

  private static View loginView(LoginActivity login, String name) {
    return loginPage(login).requireView().findViewById(login.getResources().getIdentifier(name, "id", login.getPackageName()));
  }

  private static View expiryHint(MainActivity main) {
    ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
    for (int i = 0; i < decor.getChildCount(); i++) {
      TextView info = decor.getChildAt(i).findViewById(R.id.infoTextView);
      if (info != null && info.getText().toString().startsWith("距离会员到期")) return decor.getChildAt(i);
    }
    return null;
  }

  private static int vipDialogs(MainActivity main) {
    ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
    int n = 0;
    for (int i = 0; i < decor.getChildCount(); i++) {
      n += decor.getChildAt(i) instanceof CenterPopupForMemberVip ? 1 : 0;
    }
    return n;
  }
}
