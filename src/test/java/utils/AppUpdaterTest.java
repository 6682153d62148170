package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.discount.DiscoverScreens;
import ui.otherPage.AboutActivity;
import update.UpdateAppActivity;

/**
 * About → "check for updates" (AppUpdater.checkFirmwareUpgrade): with no newer release the user
 * hears "暂无更新"; once a newer version is released the update dialog shows it; a failed check also
 * ends in "暂无更新" with no dialog.
 */
public class AppUpdaterTest extends DiscoverScreens {
  private Application app;

  @Before
  public void start() throws Exception {
    app = RuntimeEnvironment.getApplication();
    AppUpdater.Companion.setUpgrading(false);
  }

  @Test
  public void noUpdateThenANewRelease() throws Exception {
    AboutActivity about = open(AboutActivity.class);
    check(about);
    assertNull(Shadows.shadowOf(app).getNextStartedActivity());

    ApiStandIn.data(s -> s.postForm("/__test__/release",
        ApiStandIn.map("version", "1.2.0", "update_log", "修复问题", "apk_file_url", api.base() + "/app.apk")));
    Thread.sleep(750);
    about.getMBinding().updateLayout.performClick();
    waitFor("the update dialog", () -> AppUpdater.Companion.isUpgrading());
    Intent dialog = Shadows.shadowOf(app).getNextStartedActivity();
    assertNotNull(dialog);
    assertEquals(UpdateAppActivity.class.getName(), dialog.getComponent().getClassName());
    UpdateAppActivity shown = Robolectric.buildActivity(UpdateAppActivity.class, dialog).setup().get();
    assertEquals("发现新版本V1.2.0", ((TextView) shown.findViewById(R.id.tv_update_title)).getText().toString());
    assertEquals("修复问题", ((TextView) shown.findViewById(R.id.tv_update_content)).getText().toString());
    assertEquals("1.2.0", AppUpdater.Companion.getUpdateBean().getNew_version());
  }

  /** A gray (内测) release offered to the member's group is shown instead of the normal one. */
  @Test
  public void grayReleaseOfferedToItsGroup() throws Exception {
    ApiStandIn.data(s -> s.postForm("/__test__/release", ApiStandIn.map("version", "1.2.0", "update_log", "修复问题",
        "gray_version", "1.3.0", "gray_update_log", "内测新功能", "gray_apk_file_url", api.base() + "/app.apk")));
    AppUtils.INSTANCE.requestAppConfig(); // as the launcher does: the client config turns the gray check on
    waitFor("the gray check on", () -> AppUtils.INSTANCE.canCheckGrayUpdate());
    AboutActivity about = open(AboutActivity.class);
    Thread.sleep(750);
    about.getMBinding().updateLayout.performClick();
    waitFor("the update dialog", () -> AppUpdater.Companion.isUpgrading());
    Intent dialog = Shadows.shadowOf(app).getNextStartedActivity();
    assertNotNull(dialog);
    UpdateAppActivity shown = Robolectric.buildActivity(UpdateAppActivity.class, dialog).setup().get();
    assertEquals("内测版本V1.3.0", ((TextView) shown.findViewById(R.id.tv_update_title)).getText().toString());
    assertEquals("内测新功能", ((TextView) shown.findViewById(R.id.tv_update_content)).getText().toString());
  }

  @Test
  public void failedCheckSaysNoUpdate() throws Exception {
    ApiStandIn.data(s -> s.postForm("/__test__/release", ApiStandIn.map("version", "1.2.0")));
    DiscoverScreens.breakPath("get_app_update_info");
    AboutActivity about = open(AboutActivity.class);
    check(about);
    assertNull(Shadows.shadowOf(app).getNextStartedActivity());
  }

  private void check(AboutActivity about) throws InterruptedException {
    Thread.sleep(750);
    about.getMBinding().updateLayout.performClick();
    waitFor("the answer", () -> "暂无更新".equals(DiscoverScreens.toast()));
  }
}
