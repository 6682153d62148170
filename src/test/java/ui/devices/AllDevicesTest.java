package ui.devices;

import android.content.Intent;

import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.fragments.host.BoxPageTest;

/** The box's devices page (全部设备), as the device page's footer opens it; the box also sees an unknown device. */
@RunWith(RobolectricTestRunner.class)
public class AllDevicesTest extends BoxPageTest {
  private static final String SWITCH_ROW = "IP: 127.0.0.102 MAC: 02:00:00:00:0a:02";

  @Rule
  public final TestName name = new TestName();

  @Override
  protected String[] boxOptions() {
    return new String[] {"--devices", name.getMethodName().startsWith("rog") ? "PS5,Switch,ROG" : "PS5,Switch,Unknown"};
  }

  private AllDevicesActivity devices() throws Exception {
    AllDevicesActivity page = page(AllDevicesActivity.class, new Intent(main, AllDevicesActivity.class));
    shows(page, "consoles listed", () -> withText(decor(page), SWITCH_ROW) != null);
    pause();
    return page;
  }

  /** The unknown device's 加入黑名单 blocks it on the box. */
  @Test
  public void unknownDeviceBlocked() throws Exception {
    AllDevicesActivity page = devices();
    page.findViewById(R.id.unknownDeviceLy).performClick();
    pause();
    near(decor(page), "IP: 127.0.0.103 MAC: 02:00:00:00:0a:03", R.id.blacklistTv).performClick();
    shows(page, "the confirmation shows", () -> withText(decor(page), "加入黑名单") != null);
    withText(decor(page), "加入黑名单").performClick();
    until("the box blocks it", () -> box.log().contains("forbid/set"));
  }

  /** A ROG handheld on the box (device type 9) is listed with the consoles, not among the unknown devices. */
  @Test
  public void rogListedWithTheConsoles() throws Exception {
    AllDevicesActivity page = devices();
    shows(page, "the ROG listed with the consoles", () -> {
      android.view.View row = withText(decor(page), "IP: 127.0.0.103 MAC: 02:00:00:00:0a:03");
      return row != null && row.isShown();
    });
  }
}
