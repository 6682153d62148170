package presents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.tapRow;
import static ui.discount.DiscoverScreens.waitFor;

import android.widget.EditText;

import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Before;
import org.junit.Test;

import ui.FeedbackActivity;
import ui.discount.DiscoverScreens;

/**
 * A game search without results offers "tell us" → FeedbackActivity with the search text; the
 * user picks a platform and submits the request (cb/v1/new_game_apply); empty or failed requests say so.
 */
public class FeedbackTest extends DiscoverScreens {

  @Before
  public void start() throws Exception {
    DiscoverScreens.gatewayCredentials();
  }

  @Test
  public void askForAGame() throws Exception {
    FeedbackActivity page = open(FeedbackActivity.class, "searchText", "Hollow Knight", "isSwitch", false);
    assertEquals("Hollow Knight", ((EditText) page.findViewById(R.id.edit_content)).getText().toString());
    tapRow(page.findViewById(R.id.recycler_view), 2); // switch
    assertTrue(page.getP().getDeviceList().get(2).getSelect());
    Thread.sleep(750);
    page.findViewById(R.id.button).performClick();
    waitFor("the request", () -> "提交成功".equals(DiscoverScreens.toast()));
    assertTrue(api.log(), api.log().contains("POST /api/common_bll/v1/new_game_apply -> 0"));
  }

  @Test
  public void emptyOrFailedRequestIsReported() throws Exception {
    FeedbackActivity page = open(FeedbackActivity.class, "searchText", "", "isSwitch", true);
    page.findViewById(R.id.button).performClick();
    waitFor("the refusal", () -> "请输入想加速的游戏名称".equals(DiscoverScreens.toast()));
    assertTrue(api.log(), !api.log().contains("new_game_apply"));

    DiscoverScreens.breakPath("new_game_apply");
    ((EditText) page.findViewById(R.id.edit_content)).setText("Celeste");
    Thread.sleep(750);
    page.findViewById(R.id.button).performClick();
    waitFor("the failure shown", () -> "服务暂不可用".equals(DiscoverScreens.toast()));
  }
}
