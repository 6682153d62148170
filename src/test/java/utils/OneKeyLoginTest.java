package utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ui.login.LoginActivity;
import ui.login.fragment.InputPhoneFragment;
import ui.otherPage.AccountScreens;

/**
 * LoginActivity tries the carrier's one-tap login half a second after it opens; where the
 * carrier service is not available (always here) the app quietly stays on its own phone + SMS page:
 * no login, no error toast, and the page still works.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
  private final ApiStandIn api = new ApiStandIn();
  private ActivityController<LoginActivity> controller;

  @Before
  public void start() throws Exception {
    api.start();
    MemberManager.INSTANCE.n0(null);
  }

  @After
  public void stop() throws Exception {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    api.stop();
  }

  @Test
  public void unavailableCarrierLoginFallsBackToThePhonePage() throws Exception {
    controller = Robolectric.buildActivity(LoginActivity.class).setup();
    LoginActivity activity = controller.get();
    for (int i = 0; i < 10; i++) {
      AccountScreens.idle();
    }
    Fragment page = activity.getSupportFragmentManager()
        .findFragmentById(com.mobile.auth.R.id.container);
    assertTrue(page instanceof InputPhoneFragment);
    assertFalse(MemberManager.INSTANCE.isLoggedIn());
    assertFalse(activity.isFinishing());
    assertTrue("no tip before the user pressed one-tap login",
        TextUtils.isEmpty(ShadowToast.getTextOfLatestToast()));
  }
}
