package receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ui.otherPage.AccountScreens.idle;
import static ui.otherPage.AccountScreens.open;

import android.app.Application;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.MainActivity;

/**
 * A tap on a push notification: the Meizu channel hands the Umeng message to the app's notification
 * click handler, which hands its jump URL (here a tool-tip jump for a game, in the form that is not
 * hierarchical) to the main screen; that starts the game's small-tool acceleration, which asks
 * for the console apps list first.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {
  private final ApiStandIn api = new ApiStandIn();
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void start() throws Exception {
    api.start();
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  @Test
  public void notificationTapOpensTheGamesToolTipJump() throws Exception {
    open(MainActivity.class);
    JSONObject message = new JSONObject().put("msg_id", "m-1").put("body", new JSONObject()
        .put("title", "加速提示").put("text", "点击查看").put("after_open", "go_custom")
        .put("custom", "qeeyouljb:main?type=qeeyou://tool_tip&android_tool_game_id=20842"));
    app.sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE")
        .setPackage(app.getPackageName()).putExtra("body", message.toString()));
    idle();
    assertEquals("请先去“发现”页加载“主机App加速”应用", ShadowToast.getTextOfLatestToast());
    assertFalse("the jump is handled once", Hawk.contains("KeyPushJumpInfo"));
  }
}
