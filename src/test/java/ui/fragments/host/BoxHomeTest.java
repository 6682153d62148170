package ui.fragments.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.App;
import com.qeeyou.apps.android.onlinetreasure.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import mqtt.BoxStandIn;
import mqtt.DeviceManager;
import mqtt.MqttManager;
import net.ApiStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.MainActivity;
import ui.WebViewActivity;
import utils.AdManager;
import utils.AppHelper;
import utils.AppUpdater;
import utils.AppUtils;
import utils.MemberManager;

/**
 * The 硬件加速 page of a member with a box: its tips frame shows the server's host ad (client ad
 * type 9) and the box's plug-in update tip; a later home load reaches the box over the cloud
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxHomeTest extends BoxPageTest {
  private static final String AD_URL = "https://h5.app.example/#/host-ad";

  /** The box's plug-in was just updated: it reports the version before and the new one's notes. */
  @Override
  protected String[] boxOptions() {
    return new String[] {"--plug-updated", "1.0.0:1.0.1:新增加速线路"};
  }

  /** The server serves a host ad; the main screen asks for it (after its version check) once a process: asked again here. */
  @Override
  protected void beforeMain() throws Exception {
    String picture = new File("src/main/res/drawable/icon_alert_hint.png").getAbsolutePath();
    JSONArray ads = new JSONArray().put(new JSONObject().put("advertise_type", 9).put("advertise_data_list",
        new JSONArray().put(new JSONObject().put("id", 91).put("resource_uri", picture).put("redirect_type", 1)
            .put("redirect_url", AD_URL).put("adv_title", "主机广告"))));
    ApiStandIn.data(s -> s.postForm("/__test__/ads", ApiStandIn.map("ads", ads.toString())));
    Object[][] once = {{AdManager.INSTANCE, "requested"}, {AppHelper.INSTANCE, "isInitGetUpdated"},
        {MemberManager.INSTANCE, "expireRemindRequested"}};
    for (Object[] flag : once) {
      Field field = flag[0].getClass().getDeclaredField((String) flag[1]);
      field.setAccessible(true);
      field.setBoolean(flag[0], false);
    }
    AppUpdater.Companion.setUpgrading(false);
    // a logged-in home checks the version after its member refresh, which the app asks at most once in 3 s
    // (AppUtils.isIntervalElapsed): the last test's home, a moment ago, had the refresh dropped and no ad asked
    Field asked = AppUtils.class.getDeclaredField("lastRequestTimeMap");
    asked.setAccessible(true);
    ((Map<?, ?>) asked.get(null)).clear();
  }

  @After
  public void noHostAd() {
    App.globals.setLjbHostAdvertiseList(null);
  }

  @Test
  public void hostAdShowsAndOpensItsLink() throws Exception {
    shows(main, "the host ad in the tips frame", () -> tips().findViewById(R.id.noticeImgTipBanner) != null
        && tips().findViewById(R.id.noticeImgTipBanner).isShown());
    ViewGroup pager = (ViewGroup) ((ViewGroup) tips().findViewById(R.id.noticeImgTipBanner)).getChildAt(0);
    until("its picture", () -> pager.getChildCount() > 0);
    assertEquals("the whole ad in the frame", ImageView.ScaleType.FIT_XY, ((ImageView) pager.getChildAt(0)).getScaleType());
    pause();
    pager.getChildAt(0).performClick();
    Intent[] web = new Intent[1];
    until("its link opens", () -> (web[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
        && WebViewActivity.class.getName().equals(web[0].getComponent().getClassName()));
    assertEquals(AD_URL, web[0].getStringExtra("url"));
  }

  @Test
  public void pluginUpdateTipOpensItsPopup() throws Exception {
    shows(main, "the plug-in update tip", () -> withText(tips(), "新增加速线路") != null && withText(tips(), "新增加速线路").isShown());
    pause();
    ((View) withText(tips(), "新增加速线路").getParent()).performClick();
    shows(main, "the plug-in update popup", () -> decor(main).findViewById(R.id.infoT) != null);
    assertEquals("新增加速线路", ((TextView) decor(main).findViewById(R.id.infoT)).getText().toString());
    box.waitUntil("the box told the notes were shown", () -> box.log().contains("<- plug/set {\"act\": \"updone\"}"));
  }

  /** The main screen opened again in the same process (a later home load, with a new device page). */
  @Test
  public void theHomeOpenedAgainReachesTheBoxOverTheCloud() throws Exception {
    until("the cloud link up", () -> MqttManager.INSTANCE.getExtNetworkConnectV5());
    pages.remove(0).pause().stop().destroy(); // the user leaves the main screen
    BoxStandIn.phoneOn(new byte[] {127, 0, 0, 9}); // away from the box's Wi-Fi: no LAN link
    main = page(MainActivity.class, null);
    until("the box listed again", () -> !DeviceManager.INSTANCE.getAllDeviceList().isEmpty()
        && DeviceManager.INSTANCE.getAllDeviceList().get(0) != bean);
    bean = DeviceManager.INSTANCE.getAllDeviceList().get(0);
    shows(main, "the new device page lists the consoles the box tells over the cloud link",
        () -> hosts() != null && hosts().size() >= 2);
    assertFalse(bean.getLocalConnect());
  }

  private View tips() {
    return main.findViewById(R.id.noticeLjbTipFy);
  }
}
