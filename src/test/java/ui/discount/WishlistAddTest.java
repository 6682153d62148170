package ui.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.ImageView;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import models.PwdLoginSuccessV2Model;
import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import utils.AppHelper;
import utils.JsonUtil;
import utils.MemberManager;

/**
 * A logged-in member taps the heart on a deal's detail page
 * (DiscountGameDetailsActivity): the game goes onto the member's wishlist on the API stand-in, the
 * heart turns to "collected", and the wishlist query (is_wish=1) lists the game.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistAddTest {
  private final ApiStandIn api = new ApiStandIn();
  private ActivityController<DiscountGameDetailsActivity> controller;

  @After
  public void stop() throws Exception {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    MemberManager.INSTANCE.n0(null);
    api.stop();
  }

  @Test
  public void heartAddsTheGameToTheWishlist() throws Exception {
    api.start();
    AppHelper.INSTANCE.D(RuntimeEnvironment.getApplication());
    JSONObject login = ApiStandIn.login("13800000068");
    MemberManager.INSTANCE.n0(JsonUtil.INSTANCE.fromJson(login.toString(), PwdLoginSuccessV2Model.class));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountGameDetailsActivity.class)
        .putExtra("ParamBase", "9003");
    controller = Robolectric.buildActivity(DiscountGameDetailsActivity.class, intent).setup();
    DiscountGameDetailsActivity activity = controller.get();
    ImageView heart = activity.findViewById(R.id.heartBtnImgV);
    waitFor(() -> drawable(heart) == R.drawable.discount_game_uncollected);

    heart.performClick();
    waitFor(() -> drawable(heart) == R.drawable.discount_game_collected);
    String wishes = ApiStandIn.data(s -> s.get("/api/common_bll/v2/game_store/games",
        ApiStandIn.map("is_wish", "1")));
    JSONObject list = new JSONObject(wishes);
    assertEquals(wishes, 1, list.getInt("total"));
    assertEquals("ns-9003", list.getJSONArray("list").getJSONObject(0).getString("game_id"));
    assertTrue(api.log().contains("POST /api/common_bll/v2/game_store/add_wish -> 0"));
  }

  private static int drawable(ImageView view) {
    return view.getDrawable() == null ? 0 : Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  private void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out; server log:\n" + api.log());
      }
      Thread.sleep(10);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
  }
}
