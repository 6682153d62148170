package ui.fragments.ljbBoxUpdate;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.concurrent.TimeUnit;

import mqtt.DeviceBean;
import mqtt.DeviceManager;
import net.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.fragments.host.BoxPageTest;

/** A newer box firmware is published; the box card's badge opens the update page, whose update the box installs. */
@RunWith(RobolectricTestRunner.class)
public class BoxFirmwareUpdateTest extends BoxPageTest {

  @Test
  public void firmwareUpdatedFromTheCardBadge() throws Exception {
    ApiStandIn.data(s -> s.postForm("/__test__/firmware", ApiStandIn.map(
        "hardware_type", "VERSION_30", "version", "3.2.1", "update_log", "修复已知问题")));
    // the app asks again on its next connect to the box (a network change clears what it knew)
    DeviceBean cur = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    cur.setFwUpdateModel(null);
    cur.getMustTopic("localConnectComplete", true);
    View badge = decor(main).findViewById(R.id.deviceUpdateT);
    shows(main, "the card's update badge", () -> badge.isShown());
    pause();
    badge.performClick();
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    LjbBoxUpdateActivity page = page(LjbBoxUpdateActivity.class, next);
    shows(page, "the new version offered", () -> withText(decor(page), "V3.2.1") != null);
    shows(page, "its version history offered (查看更多)", () -> decor(page).findViewById(R.id.seeMoreInfoFy).isShown());
    pause();
    decor(page).findViewById(R.id.seeMoreInfoT).performClick();
    shows(page, "the version history", () -> withText(decor(page), "3.2.1") != null);
    until("on the box's Wi-Fi", () -> cur.getLocalConnect());
    pause();
    decor(page).findViewById(R.id.sureUpgradeT).performClick();
    shows(page, "the confirm dialog", () -> confirm(page) != null);
    confirm(page).performClick();
    until("the box updates", () -> box.log().contains("\"upok\""));
    assertTrue(box.log().contains("<- dev/firmware/update/set"));
    shows(page, "the page shows the update running", () -> withText(decor(page), "正在更新") != null);
    ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS); // the page asks the box's version 50 s after the update began
    shows(page, "the update ends in success", () -> shown(page, "固件升级成功", "固件升级成功") != null);
  }

  /** The 确定 of the 立即升级固件？ dialog, on the page or in a dialog window. */
  private static View confirm(LjbBoxUpdateActivity page) {
    return shown(page, "立即升级固件？", "确定");
  }

  /** The view with this text where the page or its dialog window shows that title. */
  private static View shown(LjbBoxUpdateActivity page, String title, String text) {
    if (withText(decor(page), title) != null) return withText(decor(page), text);
    android.app.Dialog d = ShadowDialog.getLatestDialog();
    return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), title) != null
        ? withText(d.getWindow().getDecorView(), text) : null;
  }
}
