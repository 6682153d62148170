package ui.devices;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.qeeyou.apps.android.onlinetreasure.R;

import mqtt.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.host.BoxPageTest;

/** The box's devices page lists its consoles; one is set as a favourite (accelerated on connect). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDevicesTest extends BoxPageTest {
  private static final String PS5_ROW = "IP: 127.0.0.101 MAC: 02:00:00:00:0a:01";

  @Test
  public void consoleSetAsFavourite() throws Exception {
    AllDevicesActivity page = page(AllDevicesActivity.class, new Intent(main, AllDevicesActivity.class));
    shows(page, "consoles listed", () -> withText(decor(page), PS5_ROW) != null);
    pause();
    withText(decor(page), "设置常用").performClick();
    shows(page, "the save button", () -> page.findViewById(R.id.saveBtn).isShown());
    pause();
    View row = withText(decor(page), PS5_ROW);
    while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
    row.performClick();
    pause();
    page.findViewById(R.id.saveBtn).performClick();
    shows(page, "saved", () -> "修改设置成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(api.log(), api.log().contains("PUT /api/common_bll/v1/member/ljb_favorite_devices"));
    assertTrue(DeviceManager.INSTANCE.isCommonlyHostDevice("02:00:00:00:0a:01") >= 0);
    shows(page, "the favourite's mark", () -> near(decor(page), PS5_ROW, R.id.favoriteIv).isShown());
  }
}
