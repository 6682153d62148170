package presents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import models.DiscountCommentList;
import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ui.DiscountCommentDetailsActivity;
import ui.DiscountCommentWriteActivity;
import ui.discount.DiscoverScreens;
import utils.AppHelper;
import utils.JsonUtil;
import utils.MemberManager;

/**
 * A member rates a PS5 deal and writes a comment (DiscountCommentWriteActivity →
 * GameCommentPresenter), the comment page (DiscountCommentDetailsActivity) shows it, its progress in
 * words, and takes a like;
 * a comment without a score is not sent, and a failed post keeps the page open.
 */
public class GameCommentTest extends DiscoverScreens {
  private static final String COMMENTS = "/api/common_bll/v1/game_store/psn/psn-9001/user_comment";

  @Before
  public void start() throws Exception {
    // as App.onCreate does after QyNetRequester.init: the app's request state listener (error toasts)
    AppHelper.INSTANCE.D(RuntimeEnvironment.getApplication());
    MemberManager.INSTANCE.setLoginCredential(
        ApiStandIn.login("13800000071").getString("login_credential"));
  }

  @Test
  public void writeThenReadAndLikeAComment() throws Exception {
    DiscountCommentWriteActivity write = write();
    rate(write, 4);
    ((EditText) write.findViewById(R.id.commentContentE)).setText("剧情非常精彩，战斗爽快");
    Thread.sleep(750);
    write.findViewById(R.id.firstTryT).performClick();
    Thread.sleep(750);
    write.findViewById(R.id.publishT).performClick();
    waitFor("the post", () -> write.isFinishing());

    JSONObject list = new JSONObject(ApiStandIn.data(s -> s.get(COMMENTS, ApiStandIn.map())));
    assertEquals(1, list.getInt("total"));
    JSONObject mine = list.getJSONObject("my_comment");
    assertEquals(4, mine.getInt("score"));

    DiscountCommentList.Data data = JsonUtil.fromJson(mine.toString(), DiscountCommentList.Data.class);
    DiscountCommentDetailsActivity page = open(DiscountCommentDetailsActivity.class, "ParamData", data);
    assertEquals("进度: 初次尝试", ((TextView) page.findViewById(R.id.theProgressT)).getText().toString());
    TextView like = page.findViewById(R.id.giveLikeBtnT);
    assertEquals("0", like.getText().toString());
    Thread.sleep(750);
    like.performClick();
    waitFor("the like", () -> "1".equals(like.getText().toString()));
    assertEquals(1, new JSONObject(ApiStandIn.data(s -> s.get(COMMENTS, ApiStandIn.map())))
        .getJSONObject("my_comment").getInt("star"));
  }

  @Test
  public void unratedOrFailedCommentIsNotPosted() throws Exception {
    DiscountCommentWriteActivity write = write();
    write.findViewById(R.id.publishT).performClick();
    waitFor("the score asked for", () -> "您需要进行评分后发布".equals(DiscoverScreens.toast()));
    assertFalse(api.log().contains("user_comment"));

    DiscoverScreens.breakPath("user_comment");
    rate(write, 2);
    Thread.sleep(750);
    write.findViewById(R.id.publishT).performClick();
    waitFor("the failure shown", () -> "服务暂不可用".equals(DiscoverScreens.toast()));
    assertFalse(write.isFinishing());
    assertTrue(write.getP().getMyComment() == null);
  }

  /** As the deal page opens it: the game id, its store platform, logo and names. */
  private static DiscountCommentWriteActivity write() {
    return open(DiscountCommentWriteActivity.class, "ParamBase", "psn-9001", "ParamIndex", "PS5",
        "ParamObj1", "", "ParamObj2", "战神：诸神黄昏", "ParamObj3", "God of War Ragnarok");
  }

  private static void rate(DiscountCommentWriteActivity write, int stars) throws InterruptedException {
    ViewGroup bar = write.findViewById(R.id.rateForGameBar);
    Thread.sleep(750);
    bar.getChildAt(stars - 1).performClick();
    DiscoverScreens.idle();
  }
}
