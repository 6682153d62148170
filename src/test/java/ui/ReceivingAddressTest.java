package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ui.MeScreens.open;
import static ui.MeScreens.started;
import static ui.MeScreens.tap;
import static ui.MeScreens.waitFor;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import presents.UserProfilePresenter;
import widget.ReceivingAddressBottomDialog;

/**
 * The profile page loads the member's shipping address; its row opens the address page filled
 * in; a bad phone number is refused, a corrected address is saved and the profile page reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressTest {
  private final ApiStandIn api = new ApiStandIn();

  @Before
  public void start() throws Exception {
    api.start();
  }

  private static void savedAddress() throws Exception {
    MeScreens.logIn("13800000115");
    ApiStandIn.data(s -> s.putForm("/api/common_bll/v1/member/recv_addr", ApiStandIn.map(
        "recv_name", "张三", "recv_tel", "13800000115", "s_province", "广东省", "s_city", "深圳市",
        "s_country", "南山区", "recv_addr", "科技园1号")));
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  @Test
  public void editedAddressIsSaved() throws Exception {
    savedAddress();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeSettingActivity.class)
        .putExtra("userNickName", "n").putExtra("ParamFlag", 0);
    MeSettingActivity profile = open(MeSettingActivity.class, intent);
    UserProfilePresenter presenter = profile.getP();
    waitFor("the address", () -> presenter.getAddress() != null);
    tap(profile.findViewById(R.id.rel_receiving_address));
    ReceivingAddressActivity page = open(ReceivingAddressActivity.class,
        started(ReceivingAddressActivity.class));
    EditText phone = page.findViewById(R.id.edit_phone);
    EditText detail = page.findViewById(R.id.edit_detailed_address);
    assertEquals("科技园1号", detail.getText().toString());

    phone.setText("12345");
    tap(page.findViewById(R.id.rel_save));
    assertFalse("a bad phone number is not sent", page.isFinishing());
    phone.setText("13900000115");
    detail.setText("科技园2号");
    tap(page.findViewById(R.id.rel_save));
    waitFor("the address page to close", page::isFinishing);

    JSONObject saved = new JSONObject(ApiStandIn.data(s -> s.get(
        "/api/common_bll/v1/member/recv_addr", ApiStandIn.map())));
    assertEquals("科技园2号", saved.getString("recv_addr"));
    assertEquals("13900000115", saved.getString("recv_tel"));
    assertEquals("深圳市", saved.getString("s_city"));
    waitFor("the profile page to reload it",
        () -> "科技园2号".equals(presenter.getAddress().getRecv_addr()));
  }

  /** A member without an address adds one, the region picked province, city, area in the sheet. */
  @Test
  public void newAddressWithARegionIsSaved() throws Exception {
    MeScreens.logIn("13800000215");
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeSettingActivity.class)
        .putExtra("userNickName", "n").putExtra("ParamFlag", 0);
    MeSettingActivity profile = open(MeSettingActivity.class, intent);
    tap(profile.findViewById(R.id.rel_receiving_address));
    ReceivingAddressActivity page = open(ReceivingAddressActivity.class,
        started(ReceivingAddressActivity.class));
    ((EditText) page.findViewById(R.id.edit_people)).setText("李四");
    ((EditText) page.findViewById(R.id.edit_phone)).setText("13900000215");
    ((EditText) page.findViewById(R.id.edit_detailed_address)).setText("科技园3号");

    tap(page.findViewById(R.id.ly_address));
    ReceivingAddressBottomDialog sheet = (ReceivingAddressBottomDialog) page.getSupportFragmentManager()
        .getFragments().stream().filter(f -> f instanceof ReceivingAddressBottomDialog).findFirst().get();
    String[] picked = new String[3];
    for (int level = 0; level < 3; level++) {
      RecyclerView list = sheet.getRecyclerView();
      int before = level;
      waitFor("the regions of level " + level, () -> sheet.getTitles().size() == (before == 0 ? 0 : before + 1)
          && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
      picked[level] = sheet.getAddresses().get(0).getName();
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 1080, 1920);
      tap(list.getChildAt(0));
    }
    assertEquals(picked[0] + picked[1] + picked[2],
        ((TextView) page.findViewById(R.id.text_address)).getText().toString());

    tap(page.findViewById(R.id.rel_save));
    waitFor("the address page to close", page::isFinishing);
    JSONObject saved = new JSONObject(ApiStandIn.data(s -> s.get(
        "/api/common_bll/v1/member/recv_addr", ApiStandIn.map())));
    assertEquals(picked[1], saved.getString("s_city"));
    assertEquals("科技园3号", saved.getString("recv_addr"));
  }
}
