package ui.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.qy.net.requester.QyNetRequester;
import com.qy.net.requester.bean.QyNetInitConfig;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mqtt.BoxStandIn;
import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.BindDeviceActivity;
import ui.LjbNotNetworkHintActivity;
import utils.AppHelper;
import utils.LjbBindManager;
import utils.MemberManager;

/**
 * J19: bind a box found on the LAN. The user opens the bind page and picks the box; the app finds
 * the box stand-in over UDP, connects to its LAN broker, hands it the member (user/set), sees it
 * online (LED) and binds it with cb/v2/ljb/bind_relation on the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindBoxTest {
  private final ApiStandIn api = new ApiStandIn();
  private final BoxStandIn box = new BoxStandIn();
  private final List<ActivityController<?>> pages = new ArrayList<>();

  @Before
  public void startApi() throws Exception {
    api.start();
    gatewayKeys();
    LjbBindManager.Companion.setStatus(LjbBindManager.BindState.initStatus);
  }

  @After
  public void stopAll() throws Exception {
    for (ActivityController<?> page : pages) {
      page.pause().stop().destroy();
    }
    box.stop();
    api.stop();
    MemberManager.INSTANCE.setLoginCredential("");
    MemberManager.INSTANCE.setUserUid("");
  }

  @Test
  public void bindsTheBoxFoundOnTheLan() throws Exception {
    String uid = logIn("13800000019");
    box.start();
    BindDeviceActivity page = openBindDevicePage();

    box.waitUntil("the bind page offers next", () -> shown(page, R.id.text_next));
    assertEquals(page.getString(R.string.text_bind_title_one_6), text(page, R.id.textTitleOne));
    assertTrue("the box got the member over LAN MQTT", box.log().contains("\"uid\": \"" + uid + "\""));
    String bound = ApiStandIn.data(s -> s.get("/api/common_bll/v3/ljb/bind_relation", ApiStandIn.map()));
    assertTrue(bound, bound.contains(BoxStandIn.SN) && bound.contains("02:00:00:00:B0:01"));
  }

  @Test
  public void withoutLoginTheBoxIsNotBound() throws Exception {
    box.start();
    BindDeviceActivity page = openBindDevicePage();

    box.waitUntil("the bind page offers retry", () -> shown(page, R.id.text_rest));
    assertEquals(LjbBindManager.BindState.noLogin, LjbBindManager.Companion.getStatus());
    assertEquals(page.getString(R.string.text_bind_title_one_4), text(page, R.id.textTitleOne));
    assertFalse("no member handed to the box", box.log().contains("user/set"));
  }

  @Test
  public void noBoxAnsweringEndsInRetry() throws Exception {
    logIn("13800000020");
    box.start();
    // the phone is on another Wi-Fi, whose gateway is no box: it takes the search and says nothing
    byte[] gateway = {127, (byte) (1 + new Random().nextInt(250)), 7, 9};
    BoxStandIn.phoneOn(gateway);
    try (DatagramSocket silent = new DatagramSocket(
        new InetSocketAddress(InetAddress.getByAddress(gateway), 7167))) {
      BindDeviceActivity page = openBindDevicePage();
      box.waitUntil("the no-box dialog", () -> ShadowDialog.getLatestDialog() != null
          && ShadowDialog.getLatestDialog().isShowing());
      ShadowDialog.getLatestDialog().findViewById(R.id.text_know).performClick();
      ShadowLooper.idleMainLooper();
      assertTrue(shown(page, R.id.text_rest));
      assertEquals(LjbBindManager.BindState.searchLjbFail, LjbBindManager.Companion.getStatus());
      assertEquals(page.getString(R.string.text_bind_title_one_2), text(page, R.id.textTitleOne));
    }
  }

  @Test
  public void aRouterPluginAnsweringTheBoxSearchIsNotBound() throws Exception {
    logIn("13800000021");
    box.start("--mode", "QYPLUG_TEST");
    BindDeviceActivity page = openBindDevicePage();

    box.waitUntil("the bind page offers retry", () -> shown(page, R.id.text_rest));
    assertEquals(LjbBindManager.BindState.searchLjbFail, LjbBindManager.Companion.getStatus());
    assertTrue("answered", box.log().contains("udp discovery from"));
    assertFalse("no command sent to it", box.log().contains(" <- "));
  }

  @Test
  public void aBoxWithoutInternetLeadsToTheNoNetworkHint() throws Exception {
    logIn("13800000022");
    box.start("--offline");
    openBindDevicePage();

    box.waitUntil("the no-network hint opens", () -> {
      Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
      return next != null && LjbNotNetworkHintActivity.class.getName().equals(next.getComponent().getClassName());
    });
    assertTrue("its network was asked", box.log().contains("<- dev/network/conntype/get"));
    String bound = ApiStandIn.data(s -> s.get("/api/common_bll/v3/ljb/bind_relation", ApiStandIn.map()));
    assertFalse(bound, bound.contains(BoxStandIn.SN));
  }

  /**
   * bind_relation goes through the API gateway, whose requests are signed with the key and secret
   * the acceleration SDK's init hands the requester (settings, empty here); ApiStandIn's init has
   * none, so test values are put in its config.
   */
  static void gatewayKeys() throws Exception {
    QyNetInitConfig config = QyNetRequester.getInstance().getQyNetInitConfig();
    for (String name : new String[] {"apiGateWayKey", "apiGateWaySecret"}) {
      Field field = QyNetInitConfig.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(config, "test-" + name);
    }
  }

  /** Logs a member in as the login page does; returns the uid. */
  static String logIn(String mobile) throws Exception {
    JSONObject login = ApiStandIn.login(mobile);
    MemberManager.INSTANCE.setLoginCredential(login.getString("login_credential"));
    MemberManager.INSTANCE.setUserUid(login.getString("member_id"));
    return login.getString("member_id");
  }

  /** The bind page, its "box" choice clicked; returns the page it opens. */
  private BindDeviceActivity openBindDevicePage() {
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        AppHelper.INSTANCE.getMissingPermissionsDefault(false).toArray(new String[0]));
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    ActivityController<BindPageActivity> host = Robolectric.buildActivity(BindPageActivity.class);
    pages.add(host);
    Activity bindPage = host.setup().get();
    bindPage.findViewById(R.id.lyBindLjb).performClick();
    Intent next = Shadows.shadowOf(bindPage).getNextStartedActivity();
    assertEquals(BindDeviceActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<BindDeviceActivity> page = Robolectric.buildActivity(BindDeviceActivity.class, next);
    pages.add(page);
    return page.setup().get();
  }

  static boolean shown(Activity page, int id) {
    return page.findViewById(id).getVisibility() == View.VISIBLE;
  }

  static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}
