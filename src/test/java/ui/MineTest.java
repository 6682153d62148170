package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ui.MeScreens.started;
import static ui.MeScreens.tap;
import static ui.MeScreens.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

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
import utils.ClickGuards;
import utils.MemberManager;

/**
 * The Mine tab: J16, a member made VIP is shown as one (expiry date, 立即续费, J17 its level); J5, a logged-out tap
 * on the head opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
    ClickGuards.reset();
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
    waitFor("the member's level badge (J17)", () -> "VIP1".equals(level.getText().toString()));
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
}
