package ui.otherPage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ui.otherPage.AccountScreens.open;
import static ui.otherPage.AccountScreens.tap;

import widget.SwitchButton;

import com.android.puy.puymvpjava.cache.PreferenceCache;
import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings → the push switch turns push off, keeps that choice and, while push is off,
 * disables the auto-acceleration notice row.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  @Test
  public void pushOffDisablesTheNoticeRow() throws Exception {
    AppSettingActivity page = open(AppSettingActivity.class);
    SwitchButton push = page.findViewById(R.id.receivePushSb);
    assertTrue(push.isChecked());
    tap(page.findViewById(R.id.receivePushRl));
    assertFalse(push.isChecked());
    assertFalse(PreferenceCache.getInstance(page).getBoolean("user_push_status", true));
    assertFalse(page.findViewById(R.id.autoAccPushRl).isEnabled());
  }
}
