package ui.fragments.host;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lzf.easyfloat.EasyFloat;
import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.ljbBoxAccDetails.BoxAccDetailsActivity;

/** J56: rating a box acceleration. */
@RunWith(RobolectricTestRunner.class)
public class AccScoreTest extends BoxAccPageTest {

  /** A game accelerated again after its acceleration ended offers a rating; the rating reaches the server. */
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
    // the float (and the popup it opens) belongs to the page of the AccHomeFragment that took flag 18;
    // in a shared JVM that may be an earlier test's MainActivity, so act on that page
    android.app.Activity host = activityOf(rate);
    pause();
    rate.performClick();
    until("the rating popup lists its tags", () -> withText(decor(host), "掉线") != null);
    pause();
    near(decor(host), "掉线", R.id.normalBtn).performClick();
    pause();
    decor(host).findViewById(R.id.commitBtn).performClick();
    until("the rating reaches the server", () -> api.log().contains("/api/client/submit_acct_score"));
    until("the server takes it: the thanks popup shows", () -> decor(host).findViewById(R.id.serviceBtn) != null);
  }
}
