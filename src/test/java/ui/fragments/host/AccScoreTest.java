package ui.fragments.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lzf.easyfloat.EasyFloat;
import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.ljbBoxAccDetails.BoxAccDetailsActivity;

/** Rating a box acceleration. */
@RunWith(RobolectricTestRunner.class)
public class AccScoreTest extends BoxAccPageTest {

  /** A game accelerated again after its acceleration ended offers a rating float above the tab bar; the rating reaches the server. */
  @Test
  public void boxAccelerationRatedAndTheRatingSent() throws Exception {
    accelerate(SWITCH, 105, "switch");
    BoxAccDetailsActivity acc = details();
    acc.findViewById(R.id.btnAcc).performClick();
    withText(decor(acc), "停止加速").performClick();
    until("box stops the Switch", () -> !host(SWITCH).getOriginDev().isAccSuccess());
    acc.finish();

    pressAccButton(SWITCH);
    until("box accelerates the Switch again", () -> host(SWITCH).getOriginDev().isAccSuccess());
    shows(main, "the rating float shows", () -> EasyFloat.getFloatView("TagHotScoringFlagFloat") != null);
    View rate = EasyFloat.getFloatView("TagHotScoringFlagFloat");
    assertNotNull(withText(rate, "评价本次加速"));
    assertTrue("the float can be seen", rate.isShown());
    int[] at = new int[2];
    int[] tabs = new int[2];
    rate.getLocationOnScreen(at);
    main.findViewById(R.id.bottomTabV).getLocationOnScreen(tabs);
    assertTrue("the float sits above the tab bar", at[1] + rate.getHeight() <= tabs[1]);
    pause();
    rate.performClick();
    until("the rating popup lists its tags", () -> withText(decor(main), "掉线") != null);
    pause();
    near(decor(main), "掉线", R.id.normalBtn).performClick();
    pause();
    decor(main).findViewById(R.id.commitBtn).performClick();
    until("the rating reaches the server", () -> api.log().contains("/api/client/submit_acct_score"));
    until("the server takes it: the thanks popup shows", () -> decor(main).findViewById(R.id.serviceBtn) != null);
  }
}
