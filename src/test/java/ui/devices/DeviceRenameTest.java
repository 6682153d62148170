package ui.devices;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.host.BoxPageTest;

/** A console on the box renamed from the devices page's edit page; the name reaches the box and the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRenameTest extends BoxPageTest {
  private static final String SWITCH_ROW = "IP: 127.0.0.102 MAC: 02:00:00:00:0a:02";

  @Test
  public void consoleRenamedFromTheDevicesPage() throws Exception {
    AllDevicesActivity page = page(AllDevicesActivity.class, new Intent(main, AllDevicesActivity.class));
    shows(page, "consoles listed", () -> withText(decor(page), SWITCH_ROW) != null);
    // the device lists the box sent before the edit (the page asks for one) are taken first (a late one brings back the old name)
    String[] seen = {""};
    long[] since = {0};
    until("the box's device lists taken", () -> {
      StringBuilder now = new StringBuilder();
      if (hosts() != null) hosts().forEach(h -> now.append(h == null ? 0 : System.identityHashCode(h.getOriginDev())).append(','));
      if (!now.toString().equals(seen[0])) {
        seen[0] = now.toString();
        since[0] = System.currentTimeMillis();
      }
      return System.currentTimeMillis() - since[0] > 1500;
    });
    pause();
    near(decor(page), SWITCH_ROW, R.id.editIv).performClick();
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    EditDeviceActivity edit = page(EditDeviceActivity.class, next);
    ((EditText) edit.findViewById(R.id.deviceNameEt)).setText("客厅游戏机A");
    pause();
    withText(decor(edit), "确定").performClick();
    shows(edit, "the rename is saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(box.log(), box.log().contains("客厅游戏机A"));
    assertTrue(api.log().contains("/v1/ljb/game_devices"));
    shows(page, "the devices page shows the new name", () -> withText(decor(page), "客厅游戏机A") != null);
  }
}
