package ui.devices;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.host.BoxPageTest;

/** A console renamed on a box whose firmware names no consoles (no set_name_new): the devices page's rename popup names one on the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRenamePopupTest extends BoxPageTest {
  private static final String SWITCH_ROW = "IP: 127.0.0.102 MAC: 02:00:00:00:0a:02";

  @Override
  protected String[] boxOptions() {
    return new String[] {"--user-ver", "2.9.0"};
  }

  @Test
  public void consoleRenamedInThePopup() throws Exception {
    AllDevicesActivity page = page(AllDevicesActivity.class, new Intent(main, AllDevicesActivity.class));
    shows(page, "consoles listed", () -> withText(decor(page), SWITCH_ROW) != null);
    pause();
    near(decor(page), SWITCH_ROW, R.id.editIv).performClick();
    shows(page, "the rename popup", () -> decor(page).findViewById(R.id.nameE) != null);
    ((EditText) decor(page).findViewById(R.id.nameE)).setText("客厅游戏机A");
    pause();
    decor(page).findViewById(R.id.sureT).performClick();
    shows(page, "the rename is saved", () -> "修改设备名称成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(api.log(), api.log().contains("/v1/ljb/game_devices"));
    shows(page, "the devices page shows the new name", () -> withText(decor(page), "客厅游戏机A") != null);
  }
}
