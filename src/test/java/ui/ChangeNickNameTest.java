package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ui.MeScreens.open;
import static ui.MeScreens.started;
import static ui.MeScreens.tap;
import static ui.MeScreens.waitFor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the profile page (MeSettingActivity, as Mine opens it) the member opens the nickname
 * page, which refuses a too-short name, then saves a new one; the server holds it and the profile
 * page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeNickNameTest {
  private final ApiStandIn api = new ApiStandIn();
  private String memberId;

  @Before
  public void start() throws Exception {
    api.start();
    memberId = MeScreens.logIn("13800000114").getString("member_id");
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  @Test
  public void newNicknameIsSavedAndShown() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeSettingActivity.class)
        .putExtra("userNickName", "用户0114").putExtra("ParamFlag", 0);
    MeSettingActivity profile = open(MeSettingActivity.class, intent);
    tap(profile.findViewById(R.id.rel_change_nickname));
    ChangeNickNameActivity page = open(ChangeNickNameActivity.class,
        started(ChangeNickNameActivity.class));
    EditText name = page.findViewById(R.id.nickNameE);
    assertEquals("the current name is filled in", "用户0114", name.getText().toString());

    name.setText("ab");
    assertFalse("a name under 4 is refused", page.findViewById(R.id.sureBtn).isEnabled());
    name.setText("玩家Tom");
    assertTrue(page.findViewById(R.id.sureBtn).isEnabled());
    tap(page.findViewById(R.id.sureBtn));
    waitFor("the nickname page to close", page::isFinishing);

    JSONObject saved = new JSONObject(ApiStandIn.data(s -> s.get(
        "/api/common_bll/v1/members/" + memberId + "/expand", ApiStandIn.map())));
    assertEquals("玩家Tom", saved.getString("nickname"));
    assertEquals("玩家Tom",
        ((TextView) profile.findViewById(R.id.text_user_nickname)).getText().toString());
  }
}
