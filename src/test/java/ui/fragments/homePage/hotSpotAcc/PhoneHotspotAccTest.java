package ui.fragments.homePage.hotSpotAcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.acc.domain.AccState;
import app.acc.domain.ResultCode;

import com.jy.acc.sdk.JYAccSDK;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.jy.acc.sdk.listener.OnJyAccAccelerateSimpleListener;
import com.jy.common.core.JyAccVpnAuthActivity;
import com.jy.qyproxy.core.JyAccProxyService;
import com.android.puy.puymvpjava.dialogmanager.DialogManager;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import models.Support;
import models.SwitchMobileAccBean;
import net.ApiStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import ui.fragments.gameLibrary.MainGameLibraryActivity;
import ui.otherPage.CommWebActivity;
import ui.smallTool.AccelerateActivity;
import ui.smallTool.AppAccelerateListActivity;
import unnamed.AccModels;
import utils.AccManager;
import utils.AppHelper;
import utils.ClickGuards;
import utils.JsonUtil;
import utils.MemberManager;
import widget.CenterPopupForMemberVip;

/**
 * A phone (hotspot) acceleration as the 手机加速 page runs it. The acc button runs
 * HotSpotAccViewModel.checkStartHotSpotAcc, which calls JYAccSDK.startAcc; the SDK's pipeline
 * gets the zone's detail, nodes (pinged on loopback) and split flow from the API stand-in, starts
 * and binds the VPN service (JyAccProxyService over the stand-in core), and the page shows the
 * acceleration up; its stop button ends it and the service stops itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneHotspotAccTest {
  /** Up before the app starts: App.onCreate's SDK init asks it for the SDK's init config. */
  static final ApiStandIn api = new ApiStandIn();
  private Application app;

  @BeforeClass
  public static void startApi() throws Exception {
    api.start();
  }

  @AfterClass
  public static void stopApi() throws Exception {
    api.stop();
  }

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // The SDK as a fresh process has it (its singleton outlives the app of an earlier test here):
    // set up the way App.onCreate does, asking the stand-in for its init config.
    JYAccSDK.instance = null;
    AppHelper.INSTANCE.initAccSdk(app);
    waitFor("the SDK's init config", () -> JYAccSDK.getInstance().isInitConfigOk());
    // The phone is on mobile data (the hotspot shares it).
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
    Shadows.shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
    Shadows.shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
    ClickGuards.reset(); // an earlier test's last tap must not swallow the acc button's
  }

  @After
  public void logOut() {
    // the member's login outlives the test in the app's preference cache
    MemberManager.INSTANCE.setLoginCredential("");
    MemberManager.INSTANCE.setUserUid("");
  }

  /** Logs a member in (as LoginViewModel keeps it), made VIP when asked. */
  static void logIn(String mobile, boolean vip) throws Exception {
    JSONObject login = ApiStandIn.login(mobile);
    if (vip) {
      ApiStandIn.data(s -> s.postForm("/__test__/vip", ApiStandIn.map("mobile", mobile)));
    }
    MemberManager.INSTANCE.setLoginCredential(login.getString("login_credential"));
    MemberManager.INSTANCE.setUserUid(login.getString("member_id"));
  }

  /** The page, with the stand-in's Switch game whose nodes answer pings on loopback picked. */
  static HotSpotAccFragment openPage() throws Exception {
    return openPage(105);
  }

  /** The page, with the stand-in's Switch game of that id picked. */
  static HotSpotAccFragment openPage(int gameId) throws Exception {
    JSONObject game = new JSONObject(ApiStandIn.data(s -> s.get(
        "/api/cbs_assist_ljb/v2/get_ljb_game_list", ApiStandIn.map("game_id", String.valueOf(gameId)))))
        .getJSONArray("game_list").getJSONObject(0);
    SwitchMobileAccBean pick = new SwitchMobileAccBean();
    pick.setGameId(game.getInt("game_id"));
    pick.setGame_name_zh(game.getString("game_name_zh"));
    pick.setSelectZoneInfo((Support) JsonUtil.INSTANCE.fromJson(
        game.getJSONArray("support_list").getJSONObject(0).toString(), Support.class));
    AccManager.Companion.setHotSpotAccNeedGameInfo(pick);

    FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    HotSpotAccFragment page = new HotSpotAccFragment();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    ShadowLooper.idleMainLooper();
    return page;
  }

  /**
   * The system side of the VPN service: created when the SDK binds it; the test then hands it the
   * SDK's start intent (with the session's profile) as the system would.
   */
  private ServiceController<JyAccProxyService> vpnService() {
    ServiceController<JyAccProxyService> vpn = Robolectric.buildService(JyAccProxyService.class).create();
    Intent bind = new Intent(JyAccProxyService.ACTION_START_SERVICE).setClass(app, JyAccProxyService.class);
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, JyAccProxyService.class), vpn.get().onBind(bind));
    return vpn;
  }

  /**
   * Starts the acceleration with the page's acc button, plays the system's part for the VPN
   * service and waits for the page to show it up; returns the session's profile.
   */
  private AccModels.AccConfig startFromButton(HotSpotAccFragment page, ServiceController<JyAccProxyService> vpn)
      throws Exception {
    ShadowVpnService.setPrepareResult(null); // the user allowed the app's VPN before
    page.getMBinding().hotspotAccBtn.performClick();
    Intent[] started = new Intent[1];
    waitFor("the SDK starts the VPN service", () -> (started[0] = Shadows.shadowOf(app).getAllStartedServices()
        .stream().filter(i -> i.hasExtra("profile")).findFirst().orElse(null)) != null);
    assertEquals(JyAccProxyService.class.getName(), started[0].getComponent().getClassName());
    ShadowLooper.idleMainLooper(); // the binding reaches the SDK
    vpn.withIntent(started[0]).startCommand(0, 1);
    TextView hint = page.getMBinding().hotspotHintInfoT;
    waitFor("the page shows the acceleration up", () -> "加速成功".contentEquals(hint.getText()));
    return (AccModels.AccConfig) started[0].getSerializableExtra("profile");
  }

  @Test
  public void accButtonStartsHotspotAccelerationAndStopEndsIt() throws Exception {
    logIn("13800000057", true);
    HotSpotAccFragment page = openPage();
    ServiceController<JyAccProxyService> vpn = vpnService();

    AccModels.AccConfig profile = startFromButton(page, vpn);
    // The session goes to the zone's node with the least delay (本机-01 adds 8 ms, 本机-02 80 ms).
    JSONObject fastest = nodeNamed("本机-01");
    assertEquals(fastest.getString("public_ip"), profile.serverAddress);
    assertEquals(fastest.getInt("udping_port"), profile.serverPort);
    assertTrue(JYAccSDK.getInstance().isCurAccSuccess(null));
    assertTrue(AccManager.Companion.getInstance().isHotSpotAccelerating());
    assertEquals(105, (int) JYAccSDK.getInstance().getCurAccOkGameId());
    assertTrue(page.getMBinding().hotspotBottomCardV.stopAccText.isShown());

    page.getMBinding().hotspotBottomCardV.stopAccText.performClick();
    ShadowLooper.idleMainLooper();
    // The confirm popup's button (the page's own stop button says 停止加速 too).
    List<WeakReference<BasePopupView>> popups =
        AccManager.Companion.getInstance().getPopupViews();
    View confirm = findText(popups.get(popups.size() - 1).get(), "停止加速");
    confirm.performClick();
    waitFor("the page is back to its start state", () -> atStart(page));
    assertFalse(JYAccSDK.getInstance().isCurAccSuccess(null));
    waitFor("the VPN service stops itself", () -> Shadows.shadowOf(vpn.get()).isStoppedBySelf());
  }

  /** A zone whose two nodes share one public IP (on two ports) is tested to the end and accelerated. */
  @Test
  public void zoneWhoseNodesShareAnIpIsAccelerated() throws Exception {
    logIn("13800000357", true);
    HotSpotAccFragment page = openPage(106);
    AccModels.AccConfig profile = startFromButton(page, vpnService());
    assertEquals("127.0.0.3", profile.serverAddress);
    JYAccSDK.getInstance().stopAcc("test end");
  }

  /**
   * With no game chosen, the game card opens the library on the Switch games; a game
   * tapped there becomes the phone acceleration's game, the library closes, the card shows it and
   * the acc button accelerates it.
   */
  @Test
  public void gamePickedInTheLibraryIsAccelerated() throws Exception {
    logIn("13800000061", true);
    AccManager.Companion.setHotSpotAccNeedGameInfo(null);
    ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
    HotSpotAccFragment page = new HotSpotAccFragment();
    host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    ShadowLooper.idleMainLooper();
    assertEquals("请选择游戏", page.getMBinding().hotspotGameNameT.getText().toString());

    page.getMBinding().hotspotGameItemLy.performClick();
    Intent open = Shadows.shadowOf(host.get()).getNextStartedActivity();
    assertEquals(MainGameLibraryActivity.class.getName(), open.getComponent().getClassName());
    host.pause();
    MainGameLibraryActivity library = Robolectric.buildActivity(MainGameLibraryActivity.class, open).setup().get();
    ViewPager pager = library.findViewById(R.id.pager);
    pager.setCurrentItem(1);
    View[] name = {null};
    waitFor("the library's games", () -> (name[0] = findText(pager, "马力欧卡丁车8 豪华版")) != null);
    ClickGuards.reset();
    View row = name[0];
    while (row.getId() != R.id.gameItemLy) {
      row = (View) row.getParent();
    }
    row.performClick();
    waitFor("the library closes", library::isFinishing);

    host.resume();
    assertEquals("马力欧卡丁车8 豪华版", page.getMBinding().hotspotGameNameT.getText().toString());
    startFromButton(page, vpnService());
    assertEquals(105, (int) JYAccSDK.getInstance().getCurAccOkGameId());
    page.getMBinding().hotspotBottomCardV.stopAccText.performClick();
    ShadowLooper.idleMainLooper();
    List<WeakReference<BasePopupView>> popups =
        AccManager.Companion.getInstance().getPopupViews();
    findText(popups.get(popups.size() - 1).get(), "停止加速").performClick();
    waitFor("the page is back to its start state", () -> atStart(page));
  }

  /**
   * A member's tap on a console web page's acc button in the console-app list, its zone
   * picked, opens its acceleration page, which runs the SDK to the VPN service.
   */
  @Test
  public void consoleWebPageIsAcceleratedFromTheAppList() throws Exception {
    logIn("13800000159", true);
    ServiceController<JyAccProxyService> vpn = vpnService();
    ShadowVpnService.setPrepareResult(null);
    ActivityController<AccelerateActivity> accelerate = openFromAppList("PlayStation Store网页");
    AccelerateActivity page = accelerate.get();

    Intent[] started = new Intent[1];
    waitFor("the SDK starts the VPN service", () -> (started[0] = Shadows.shadowOf(app).getAllStartedServices()
        .stream().filter(i -> i.hasExtra("profile")).findFirst().orElse(null)) != null);
    ShadowLooper.idleMainLooper();
    vpn.withIntent(started[0]).startCommand(0, 1);
    waitFor("the acceleration is up", () -> JYAccSDK.getInstance().isCurAccSuccess(null));
    assertEquals(203, (int) JYAccSDK.getInstance().getCurAccOkGameId());

    // 停止加速, confirmed: the acceleration ends and the page closes, showing no failure
    TextView button = page.findViewById(R.id.accelerateBtn);
    waitFor("the page shows the acceleration up", () -> "停止加速".contentEquals(button.getText()));
    ClickGuards.reset();
    button.performClick();
    ShadowLooper.idleMainLooper();
    List<WeakReference<BasePopupView>> popups = AccManager.Companion.getInstance().getPopupViews();
    findText(popups.get(popups.size() - 1).get(), "停止加速").performClick();
    waitFor("the VPN service stops itself", () -> Shadows.shadowOf(vpn.get()).isStoppedBySelf()
        && !JYAccSDK.getInstance().isCurAccSuccess(null));
    waitFor("the page closes", page::isFinishing);
    assertFalse("a stop is no failure", page.findViewById(R.id.accFailT).isShown());
    accelerate.pause().stop().destroy();
  }

  /**
   * An accelerated console app that is not installed: 打开应用 shows the 未检测到应用 hint, whose
   * 已安装 link tries the app again and opens no download guide.
   */
  @Test
  public void installedLinkOfTheNotInstalledHintOpensNoGuide() throws Exception {
    logIn("13800000161", true);
    Hawk.delete("KeyHintAppNotInstallReminded"); // the hint shows until its reminder is ticked
    ServiceController<JyAccProxyService> vpn = vpnService();
    ShadowVpnService.setPrepareResult(null);
    ActivityController<AccelerateActivity> accelerate = openFromAppList("PS Remote Play");
    Intent[] started = new Intent[1];
    waitFor("the SDK starts the VPN service", () -> (started[0] = Shadows.shadowOf(app).getAllStartedServices()
        .stream().filter(i -> i.hasExtra("profile")).findFirst().orElse(null)) != null);
    ShadowLooper.idleMainLooper();
    vpn.withIntent(started[0]).startCommand(0, 1);
    View open = accelerate.get().findViewById(R.id.openGameAppBtn);
    waitFor("打开应用 usable once accelerated", open::isEnabled);
    ClickGuards.reset();
    open.performClick();
    View decor = accelerate.get().getWindow().getDecorView();
    waitFor("the 未检测到应用 hint", () -> findText(decor, "已安装，立即打开游戏 >") != null);
    while (Shadows.shadowOf(app).getNextStartedActivity() != null) { } // what came before the tap
    ClickGuards.reset();
    findText(decor, "已安装，立即打开游戏 >").performClick();
    ShadowLooper.idleMainLooper();
    for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
      assertNotEquals(new ComponentName(app, CommWebActivity.class), next.getComponent());
    }
    JYAccSDK.getInstance().stopAcc("test end");
    accelerate.pause().stop().destroy();
  }

  @Test
  public void vpnRevokedBySystemEndsTheAcceleration() throws Exception {
    logIn("13800000060", true);
    HotSpotAccFragment page = openPage();
    ServiceController<JyAccProxyService> vpn = vpnService();
    startFromButton(page, vpn);
    int[] stopCode = {0};
    JYAccSDK.getInstance().bindAccRelatedListener(new OnJyAccAccelerateSimpleListener() {
      @Override
      public void onAccCurrentStatus(AccState status, String pkg, String zone, int code, String msg, Object extra) {
        if (status == AccState.AccNormal) {
          stopCode[0] = code;
        }
      }
    });

    vpn.get().onRevoke(); // another VPN app took the system's VPN
    waitFor("the page is back to its start state", () -> atStart(page));
    assertEquals(ResultCode.VpnSysRevoke.getValue(), stopCode[0]);
    assertFalse(JYAccSDK.getInstance().isCurAccSuccess(null));
    assertTrue(Shadows.shadowOf(vpn.get()).isStoppedBySelf());
  }

  @Test
  public void refusedVpnConsentFailsTheStartAndResetsThePage() throws Exception {
    logIn("13800000058", true);
    HotSpotAccFragment page = openPage();
    vpnService();
    // VpnService.prepare answers with the system's consent dialog: the user has not allowed it.
    ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.action.CONFIRM"));
    page.getMBinding().hotspotAccBtn.performClick();
    Intent[] consent = new Intent[1];
    waitFor("the SDK asks for VPN consent",
        () -> (consent[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
    assertEquals(JyAccVpnAuthActivity.class.getName(), consent[0].getComponent().getClassName());

    waitFor("the page is back to its start state", () -> atStart(page));
    assertEquals("请允许添加VPN配置", ShadowToast.getTextOfLatestToast());
    assertFalse(JYAccSDK.getInstance().isCurAccSuccess(null));
    assertFalse("no VPN session without consent", vpnSessionStarted());
  }

  /**
   * A member not verified by real name taps start on the 手机加速 page, then a console app's
   * acc button: each time the real-name popup shows and nothing is accelerated.
   */
  @Test
  public void unverifiedMemberGetsTheRealNamePopupAndNoAcceleration() throws Exception {
    logIn("13800000018", true);
    ApiStandIn.data(s -> s.postForm("/__test__/real_name", ApiStandIn.map("mobile", "13800000018", "state", "NOT_AUTH")));
    HotSpotAccFragment page = openPage();
    vpnService();
    ShadowVpnService.setPrepareResult(null);
    DialogManager.getInstance().dismissAll(); // the app's dialog queue outlives earlier tests
    page.getMBinding().hotspotAccBtn.performClick();
    View decor = page.requireActivity().getWindow().getDecorView();
    waitFor("the real-name popup", () -> decor.findViewById(R.id.buttonAuth) != null && decor.findViewById(R.id.buttonAuth).isShown());
    waitFor("the page is back to its start state", () -> atStart(page));
    assertFalse("no VPN session", vpnSessionStarted());
    utils.RealNameAuthPopupManager.getInstance().dismissAll();

    // The same member's console web page from the console-app list: its page starts nothing
    ActivityController<AccelerateActivity> accelerate = openFromAppList("任天堂eShop网页");
    View accDecor = accelerate.get().getWindow().getDecorView();
    waitFor("the real-name popup on the acceleration page", () -> accDecor.findViewById(R.id.buttonAuth) != null && accDecor.findViewById(R.id.buttonAuth).isShown());
    assertEquals("开始加速", ((TextView) accelerate.get().findViewById(R.id.accelerateBtn)).getText().toString());
    assertFalse("no VPN session", vpnSessionStarted());
    utils.RealNameAuthPopupManager.getInstance().dismissAll();
    accelerate.pause().stop().destroy();
  }

  @Test
  public void memberWithoutVipGetsNoNodeAndNoVpn() throws Exception {
    logIn("13800000059", false);
    Hawk.delete("KeyMemberVipHintExpired"); // the VIP dialog shows once, until this key is set
    HotSpotAccFragment page = openPage();
    vpnService();
    ShadowVpnService.setPrepareResult(null);
    int[] failure = {0};
    JYAccSDK.getInstance().bindAccRelatedListener(new OnJyAccAccelerateSimpleListener() {
      @Override
      public void onAccCurrentStatus(AccState status, String pkg, String zone, int code, String msg, Object extra) {
        if (status == AccState.AccFailure) {
          failure[0] = code;
        }
      }
    });

    int logStart = api.log().length();
    page.getMBinding().hotspotAccBtn.performClick();
    waitFor("the start fails", () -> failure[0] != 0);
    // The zone detail grants no acceleration permission to a member without VIP.
    assertEquals(ResultCode.GameAccPerExpire.getValue(), failure[0]);
    waitFor("the page is back to its start state", () -> atStart(page));
    // and offers the membership (the page's branch for 220)
    View[] vip = {null};
    waitFor("the VIP dialog", () -> (vip[0] = ofType(page.requireActivity().getWindow().getDecorView(),
        CenterPopupForMemberVip.class)) != null);
    ((BasePopupView) vip[0]).dismiss();
    assertFalse(api.log().substring(logStart).contains("/api/accelerate_bff/v2/acct_object/node"));
    assertFalse("no VPN session", vpnSessionStarted());
  }

  /**
   * A free member of the trial group B starts an acceleration on the group's trial; the trial
   * dialog, when the page shows it, is answered with 立即开通会员, which opens the buy page and lets
   * the acceleration go on to the VPN service.
   */
  @Test
  public void trialGroupMemberIsAcceleratedOnTheTrial() throws Exception {
    View buy = trialDialog("13800000157");
    View decor = buy.getRootView();
    buy.performClick();
    assertTrue("the buy page", findView(decor, widget.BottomWebPopup.class) != null);
    waitFor("the acceleration goes on: the SDK starts the VPN service", this::vpnSessionStarted);
    JYAccSDK.getInstance().stopAcc("test end");
  }

  /** The trial dialog's close (its only other way out) lets the acceleration go on too. */
  @Test
  public void closedTrialDialogGoesOnWithTheTrial() throws Exception {
    View dialog = trialDialog("13800000257");
    while (dialog.findViewById(R.id.closeImgV) == null) {
      dialog = (View) dialog.getParent();
    }
    dialog.findViewById(R.id.closeImgV).performClick();
    waitFor("the acceleration goes on: the SDK starts the VPN service", this::vpnSessionStarted);
    JYAccSDK.getInstance().stopAcc("test end");
  }

  /** A free member of group B taps start on the 手机加速 page: the trial dialog's 立即开通会员. */
  private View trialDialog(String mobile) throws Exception {
    // logged in as the app keeps a login: the member's state (free) is fetched as after a sign-in
    MemberManager.INSTANCE.saveLoginData(new com.google.gson.Gson().fromJson(
        ApiStandIn.login(mobile).toString(), models.PwdLoginSuccessV2Model.class));
    waitFor("a free member", MemberManager.INSTANCE::isFreeUser);
    ApiStandIn.data(s -> s.postForm("/__test__/ab_group", ApiStandIn.map("mobile", mobile, "group", "B")));
    HotSpotAccFragment page = openPage();
    vpnService();
    ShadowVpnService.setPrepareResult(null);
    page.getMBinding().hotspotAccBtn.performClick();
    View decor = page.requireActivity().getWindow().getDecorView();
    waitFor("the group-B trial dialog", () -> findText(decor, "立即开通会员") != null);
    return findText(decor, "立即开通会员");
  }

  static View findView(View v, Class<?> type) {
    if (type.isInstance(v)) {
      return v;
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = findView(((ViewGroup) v).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** A node of the picked game's zone, as the stand-in lists it to the SDK. */
  private static JSONObject nodeNamed(String name) throws Exception {
    JSONArray nodes = new JSONObject(ApiStandIn.data(s -> s.get("/api/accelerate_bff/v2/acct_object/node",
        ApiStandIn.map("accelerate_object_no", "1051")))).getJSONArray("node_list");
    for (int i = 0; i < nodes.length(); i++) {
      if (name.equals(nodes.getJSONObject(i).getString("node_name"))) {
        return nodes.getJSONObject(i);
      }
    }
    throw new AssertionError("no node " + name + " in " + nodes);
  }

  /** A tap on the named console app's acc button in the console-app list, its zone 港服 picked: the page it opens. */
  private ActivityController<AccelerateActivity> openFromAppList(String appName) throws Exception {
    AppAccelerateListActivity list = Robolectric.buildActivity(AppAccelerateListActivity.class).setup().get();
    View[] name = {null};
    waitFor("the console-app list", () -> (name[0] = findText(list.getWindow().getDecorView(), appName)) != null);
    View row = name[0];
    while (row.findViewById(R.id.accMainBtn) == null) {
      row = (View) row.getParent();
    }
    ClickGuards.reset();
    row.findViewById(R.id.accBtnLy).performClick();
    ShadowLooper.idleMainLooper();
    // no zone chosen yet: the zone sheet asks for one, and the choice starts the acceleration
    View zone = findText(list.getWindow().getDecorView(), "港服");
    while (zone.getId() != R.id.zoneNameRy) {
      zone = (View) zone.getParent();
    }
    ClickGuards.reset();
    zone.performClick();
    ShadowLooper.idleMainLooper();
    Intent open = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(AccelerateActivity.class.getName(), open.getComponent().getClassName());
    return Robolectric.buildActivity(AccelerateActivity.class, open).setup();
  }

  /** Whether the SDK asked for the VPN service to run a session (a start intent with a profile). */
  private boolean vpnSessionStarted() {
    return Shadows.shadowOf(app).getAllStartedServices().stream().anyMatch(i -> i.hasExtra("profile"));
  }

  /** The page as before a start: the acc button shown and usable, no hint. */
  static boolean atStart(HotSpotAccFragment page) {
    return page.getMBinding().hotspotAccBtn.isShown() && page.getMBinding().hotspotAccBtn.isEnabled()
        && page.getMBinding().hotspotHintInfoT.getText().length() == 0;
  }

  static View ofType(View v, Class<?> type) {
    if (type.isInstance(v)) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = ofType(((ViewGroup) v).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static View findText(View v, String text) {
    if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = findText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!done.getAsBoolean()) {
      // the main looper's clock goes on with the real one (the page's delayed restores run)
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
      Thread.sleep(10);
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
    }
  }
}
