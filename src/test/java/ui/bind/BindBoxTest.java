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
 * Binding a box found on the LAN. The user opens the bind page and picks the box; the app finds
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
    assertTrue(bound, bound.contains(BoxStandIn.SN) && bound.contains(BoxStandIn.MAC.toUpperCase()));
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
   * A 4Pro box never set up and without internet: the bind page sends the user to the network
   * types; the PPPoE account typed in dials on the box, which comes online: "retry" then finds it
   * online and binds it.
   */
  @Test
  public void aBoxWithoutNetworkDialsPppoeFromTheBindPage() throws Exception {
    logIn("13800000024");
    // only this account dials: the box comes online, and the retry binds it, once the typed one reached it
    box.start("--mode", "OLBOX_V4", "--offline", "--uninitialized", "--pppoe-account", "user01:secret01");
    BindDeviceActivity page = openBindDevicePage();

    Activity types = started(ui.SelectNetworkTypeActivity.class);
    types.findViewById(R.id.buttonThree).performClick();
    View dialog = waitFor("the PPPoE dialog", () -> types.getWindow().getDecorView().findViewById(R.id.et_pwd) == null
        ? null : types.getWindow().getDecorView());
    assertFalse("a clear button on an empty field", dialog.findViewById(R.id.account_clear).isShown()
        || dialog.findViewById(R.id.pwd_clear).isShown());
    ((android.widget.EditText) dialog.findViewById(R.id.et_account)).setText("user01");
    ((android.widget.EditText) dialog.findViewById(R.id.et_pwd)).setText("secret01");
    dialog.findViewById(R.id.button).performClick();
    ShadowLooper.idleMainLooper();
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    box.waitUntil("the bind page offers retry after the dial", () -> shown(page, R.id.text_rest)
        && LjbBindManager.Companion.getStatus() == LjbBindManager.BindState.pppoe);

    page.findViewById(R.id.text_rest).performClick();
    until("online and bound", () -> shown(page, R.id.text_next) && bound().contains(BoxStandIn.SN),
        () -> LjbBindManager.Companion.getStatus() + "\n" + box.log());
    assertEquals(page.getString(R.string.text_bind_title_one_6), text(page, R.id.textTitleOne));
  }

  /** A box never set up, its WAN cable out: the wired choice leads to the cable page. */
  @Test
  public void aBoxWithItsCableOutLeadsToTheCablePage() throws Exception {
    logIn("13800000028");
    box.start("--unplugged", "--uninitialized");
    openBindDevicePage();

    started(ui.SelectNetworkTypeActivity.class).findViewById(R.id.buttonOne).performClick();
    started(ui.CableNotPluggedActivity.class);
  }

  /** The older relay page (a V3 box before 3.1.7) tells of an upstream Wi-Fi's wrong password. */
  @Test
  public void aRelayWithAWrongPasswordFails() throws Exception {
    logIn("13800000029");
    // on any address: the relay page looks for the box again by a broadcast
    box.start("--offline", "--uninitialized", "--fw-ver", "3.1.0", "--user-ver", "3.1.0",
        "--nearby", "Home-WiFi:secret01", "--bind", "0.0.0.0");
    openBindDevicePage();
    started(ui.SelectNetworkTypeActivity.class).findViewById(R.id.buttonTwo).performClick();
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
    Activity relay = started(ui.RelayActivity.class);
    View wifi = waitFor("the upstream Wi-Fi listed", () -> find(relay.getWindow().getDecorView(), "Home-WiFi"));
    while (!(wifi.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) wifi = (View) wifi.getParent();
    wifi.performClick();
    android.app.Dialog password = ShadowDialog.getLatestDialog();
    ((android.widget.EditText) password.findViewById(R.id.edt_password)).setText("wrong-pass");
    password.findViewById(R.id.tv_join).performClick();

    until("the relay failed", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
        && find(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "中继失败\n请重新设置") != null,
        () -> LjbBindManager.Companion.getStatus() + "\n" + box.log());
    assertFalse(relay.isFinishing());
  }

  /**
   * An older V3 box (firmware 3.1.0) without network: the bind page's wireless choice opens its
   * relay page (RelayActivity), the password goes to the box (wwan), and once the box answers the
   * discovery again the page finishes.
   */
  @Test
  public void anOlderBoxWithoutNetworkRelaysFromTheBindPage() throws Exception {
    logIn("13800000028");
    box.start("--fw-ver", "3.1.0", "--user-ver", "3.1.0", "--offline", "--uninitialized");
    openBindDevicePage();
    Activity types = started(ui.SelectNetworkTypeActivity.class);
    types.findViewById(R.id.buttonTwo).performClick();
    ShadowLooper.idleMainLooper();
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");

    Activity relay = started(ui.RelayActivity.class);
    View wifi = waitFor("the upstream Wi-Fi listed", () -> find(relay.getWindow().getDecorView(), "Home-WiFi"));
    while (!(wifi.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
      wifi = (View) wifi.getParent();
    }
    wifi.performClick();
    box.waitUntil("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof widget.WifiPasswordDialog);
    android.app.Dialog password = ShadowDialog.getLatestDialog();
    ((android.widget.EditText) password.findViewById(R.id.edt_password)).setText("upstream-pass");
    password.findViewById(R.id.tv_join).performClick();
    until("the relay page finishes", relay::isFinishing, () -> box.log());
    assertTrue(box.log(), box.log().contains("<- dev/network/wwan/conf/set"));
  }

  /**
   * The phone is on a router whose plug-in is installed (the box stand-in as a plug-in): the
   * plug-in page finds it, and "next" binds it and opens the success page.
   */
  @Test
  public void aRouterWithThePluginInstalledIsBound() throws Exception {
    logIn("13800000025");
    box.start("--mode", "QYPLUG_ASUS_RT", "--uuid", "plug-0001");
    onWifi();
    Activity bindPage = bindPage();
    bindPage.findViewById(R.id.lyBindLjbPlugIn).performClick();
    ui.BindLjbPlugInActivity plugIn = (ui.BindLjbPlugInActivity) started(ui.BindLjbPlugInActivity.class);
    box.waitUntil("the router checked", () -> plugIn.getStatus() == widget.BindProcessTitleView.TitleStep.CHECK_ROUTER_OK);

    ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS); // the tap guard
    ((android.view.ViewGroup) plugIn.findViewById(R.id.sureBtn)).getChildAt(0).performClick();
    until("bound", () -> bound().contains("QYPLUG_ASUS_RT"),
        () -> plugIn.getStatus() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\n" + api.log());
    Activity success = started(ui.BindDeviceSuccessActivity.class);
    assertTrue(text(success, R.id.textInfo), text(success, R.id.textInfo).endsWith("绑定成功"));
  }

  /**
   * The SteamOS tab's bind button opens the Steam Deck bind page; past the install steps its
   * search shows the deck found on the LAN, "绑定 SteamOS" binds it and the success page opens.
   */
  @Test
  public void aSteamDeckIsBoundFromTheSteamOsTab() throws Exception {
    logIn("13800000026");
    box.start("--mode", "QYPLUG_SD01", "--name", "Steam Deck");
    onWifi();
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        AppHelper.INSTANCE.getMissingPermissionsDefault(false).toArray(new String[0]));
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    ActivityController<ui.MainActivity> main = Robolectric.buildActivity(ui.MainActivity.class);
    pages.add(main);
    main.setup();
    ui.fragments.homePage.AccHomeFragment acc = main.get().accFragmentInstance();
    acc.getMBinding().viewPager.setCurrentItem(2, false);
    box.waitUntil("the SteamOS tab", () -> acc.steamDeckFragmentInstance() != null);
    View bind = waitFor("its bind button", () -> acc.steamDeckFragmentInstance().getView() == null ? null
        : acc.steamDeckFragmentInstance().getView().findViewById(R.id.goToBindDevBtn));
    ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
    bind.performClick();
    // leaving mid-way asks first: 继续安装 stays on the steps, 退出 leaves them
    ui.BindSteamDeckActivity left = (ui.BindSteamDeckActivity) started(ui.BindSteamDeckActivity.class);
    tapGuard();
    left.findViewById(R.id.nextButtonSly).performClick();
    for (String choice : new String[] {"继续安装", "退出"}) {
      left.onBackPressed();
      waitFor("the leave dialog", () -> find(left.getWindow().getDecorView(), choice)).performClick();
      ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
      assertEquals(choice, "退出".equals(choice), left.isFinishing());
    }
    tapGuard();
    bind.performClick();
    ui.BindSteamDeckActivity deck = (ui.BindSteamDeckActivity) started(ui.BindSteamDeckActivity.class);
    assertEquals("安装SteamOS插件", text(deck, R.id.text_title));
    for (int step = 0; step < 7; step++) { // the install steps, the last one's "已安装成功" searches
      tapGuard();
      deck.findViewById(R.id.nextButtonSly).performClick();
    }
    until("the Steam Deck shown", () -> "Steam Deck".equals(text(deck, R.id.textSteamDeckName))
        && deck.findViewById(R.id.nextButtonSly).isEnabled(), () -> text(deck, R.id.text_title) + "\n" + box.log());
    tapGuard();
    deck.findViewById(R.id.nextButtonSly).performClick(); // 绑定 SteamOS
    until("bound", () -> bound().contains("QYPLUG_SD01"), () -> text(deck, R.id.text_title) + "\n" + api.log());
    View rules = waitFor("the binding rules", () -> {
      View ok = find(deck.getWindow().getDecorView(), "我知道了");
      return ok != null ? ok : find(main.get().getWindow().getDecorView(), "我知道了");
    });
    rules.performClick();
    Activity success = started(ui.BindDeviceSuccessActivity.class);
    assertEquals("Steam Deck", text(success, R.id.text_device_type));
    acc.getMBinding().viewPager.setCurrentItem(0, false); // the home opens on this tab next time
    ShadowLooper.idleMainLooper();
  }

  /** A box unbound from another phone: the home page, as it loads, tells of it in a popup. */
  @Test
  public void aBoxUnboundElsewhereIsToldOnTheHomePage() throws Exception {
    logIn("13800000027");
    String udp = new JSONObject().put("host", "127.0.0.1").put("mac", BoxStandIn.MAC).put("mqtt", 5)
        .put("mode", "OLBOX_V3").put("sn", BoxStandIn.SN).toString();
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v2/ljb/bind_relation", ApiStandIn.map(
        "sn", BoxStandIn.SN, "mac", BoxStandIn.MAC, "brand", "qeeyou", "device_type", "OLBOX_V3",
        "device_name", "客厅联机宝", "extra_info", udp)));
    ApiStandIn.data(s -> s.postForm("/__test__/event", ApiStandIn.map(
        "phone", "13800000027", "type", "DEVICE_UNBIND", "sn", BoxStandIn.SN)));
    com.orhanobut.hawk.Hawk.put("user_protocol1", true);
    ActivityController<ui.MainActivity> main = Robolectric.buildActivity(ui.MainActivity.class);
    pages.add(main);
    main.setup();

    View popup = waitFor("the unbind popup", () -> ofType(main.get().getWindow().getDecorView(), widget.DeviceUnbindTipsPopup.class));
    assertEquals(java.util.List.of("客厅联机宝"), ((widget.DeviceUnbindTipsPopup) popup).getDevices());
    box.waitUntil("the event confirmed", () -> api.log().contains("event/action/confirm -> 0"));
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

  /** The bind page (BindPageActivity), its permissions granted. */
  private Activity bindPage() {
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        AppHelper.INSTANCE.getMissingPermissionsDefault(false).toArray(new String[0]));
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    ActivityController<BindPageActivity> host = Robolectric.buildActivity(BindPageActivity.class);
    pages.add(host);
    return host.setup().get();
  }

  /** The bind page, its "box" choice clicked; returns the page it opens. */
  private BindDeviceActivity openBindDevicePage() {
    Activity bindPage = bindPage();
    bindPage.findViewById(R.id.lyBindLjb).performClick();
    Intent next = Shadows.shadowOf(bindPage).getNextStartedActivity();
    assertEquals(BindDeviceActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<BindDeviceActivity> page = Robolectric.buildActivity(BindDeviceActivity.class, next);
    pages.add(page);
    return page.setup().get();
  }

  /** Waits until the app starts a page of that type, then builds it as the system would. */
  private Activity started(Class<? extends Activity> type) throws Exception {
    Intent[] next = new Intent[1];
    box.waitUntil("opens " + type.getSimpleName(), () -> {
      Intent intent;
      while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        if (type.getName().equals(intent.getComponent().getClassName())) {
          next[0] = intent;
          return true;
        }
      }
      return false;
    });
    ActivityController<? extends Activity> page = Robolectric.buildActivity(type, next[0]);
    pages.add(page);
    return page.setup().get();
  }

  /** As box.waitUntil, the failure also saying what the app shows. */
  private void until(String what, java.util.function.BooleanSupplier condition,
      java.util.function.Supplier<String> state) throws Exception {
    try {
      box.waitUntil(what, condition);
    } catch (AssertionError e) {
      throw new AssertionError(what + ": " + state.get(), e);
    }
  }

  /** Lets the taps' guard (a real-time interval) pass, the page going on meanwhile. */
  private void tapGuard() throws Exception {
    long end = System.currentTimeMillis() + utils.SingleClickKt.SINGLE_CLICK_INTERVAL + 50;
    box.waitUntil("the tap guard", () -> System.currentTimeMillis() > end);
  }

  private View waitFor(String what, java.util.function.Supplier<View> view) throws Exception {
    View[] found = new View[1];
    box.waitUntil(what, () -> (found[0] = view.get()) != null);
    return found[0];
  }

  /** The member's bound boxes, as the API stand-in lists them. */
  private static String bound() {
    try {
      return ApiStandIn.data(s -> s.get("/api/common_bll/v3/ljb/bind_relation", ApiStandIn.map()));
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** The phone's active network is Wi-Fi. */
  private static void onWifi() {
    android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
        android.net.NetworkInfo.State.CONNECTED));
  }

  private static View ofType(View view, Class<?> type) {
    if (type.isInstance(view)) return view;
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = ofType(group.getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void clickText(View view, String text) {
    View found = find(view, text);
    assertTrue("no \"" + text + "\" shown", found != null);
    found.performClick();
  }

  private static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static boolean shown(Activity page, int id) {
    return page.findViewById(id).getVisibility() == View.VISIBLE;
  }

  static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}
