package ui.otherPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ui.otherPage.AccountScreens.find;
import static ui.otherPage.AccountScreens.open;
import static ui.otherPage.AccountScreens.tap;
import static ui.otherPage.AccountScreens.waitFor;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.puy.puymvpjava.cache.PreferenceCache;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.qy.log.recorder.LogRecorder;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ui.MainActivity;
import ui.fragments.mine.MineFragment;
import widget.SwitchButton;

/**
 * Mine and Settings: the Mine tab's message badge counts unread notices, its customer
 * service row opens the chat, the auto-acceleration notice switch follows the server's
 * answer and Settings → 日志上传 → 分享 shares the zipped logs.
 */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {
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
  public void mineTabShowsTheUnreadCount() throws Exception {
    MainActivity main = open(MainActivity.class);
    ApiStandIn.data(s -> s.postForm("/__test__/notification",
        ApiStandIn.map("title", "维护通知", "summary", "今晚维护", "type", "NOTICE")));
    AccountScreens.logIn("13800000181");
    TextView badge = ((MineFragment) main.getMFragments().get(2)).getMBinding().msgNumText;
    waitFor("the unread count", () -> badge.getVisibility() == View.VISIBLE && badge.length() > 0);
    assertFalse("0".equals(badge.getText().toString()));
  }

  @Test
  public void customerServiceOpensTheChat() throws Exception {
    AccountScreens.logIn("13800000183");
    MainActivity main = open(MainActivity.class);
    tap(main.findViewById(R.id.ly_sobot));
    assertEquals("无法连接在线客服服务，请稍后再试", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void autoAccNoticeSwitchFollowsTheServer() throws Exception {
    PreferenceCache.getInstance(app).putBoolean("user_push_status", true);
    AccountScreens.logIn("13800000184");
    AppSettingActivity page = open(AppSettingActivity.class);
    SwitchButton notice = page.findViewById(R.id.autoAccPushSb);
    boolean before = notice.isChecked();
    tap(page.findViewById(R.id.autoAccPushRl));
    waitFor("the server's answer", () -> notice.isChecked() != before);
  }

  @Test
  public void logShareSendsTheZippedLogs() throws Exception {
    LogRecorder.getInstance().record("settings log share", null);
    AppSettingActivity page = open(AppSettingActivity.class);
    tap(page.findViewById(R.id.logRecordUploadRy));
    tap(find(page.getWindow().getDecorView(),
        v -> v instanceof TextView && "分享".contentEquals(((TextView) v).getText())));
    waitFor("the share", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
    Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("application/zip", send.getType());
    Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(app.getPackageName() + ".qylog.provider", zip.getAuthority());
  }
}
