package ui.fragments.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import entity.HostDeviceEntity;
import mqtt.BoxStandIn;
import mqtt.DeviceBean;
import mqtt.DeviceManager;
import mqtt.MqttManager;
import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ui.MainActivity;
import ui.fragments.homePage.ljbBoxAcc.device.HostDevicesAdapter;
import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment;
import utils.AccManager;
import utils.MemberManager;

/**
 * A member's main screen with the box stand-in bound (a PS5 and a Switch on it) and the device page
 * listing its consoles, the box's firmware features known; helpers to find the pages' views. Box options:
 * {@link #boxOptions}.
 */
public abstract class BoxPageTest {
  protected final ApiStandIn api = new ApiStandIn();
  protected final BoxStandIn box = new BoxStandIn();
  protected MainActivity main;
  protected DeviceBean bean;
  /** The pages this test opened, the main screen first: destroyed at its end, so none takes a later test's events. */
  protected final List<ActivityController<?>> pages = new ArrayList<>();

  /** Extra box.py options for this test class. */
  protected String[] boxOptions() {
    return new String[0];
  }

  /** What this test class sets up on the API stand-in before the main screen starts. */
  protected void beforeMain() throws Exception {
  }

  @Before
  public void devicePageOnline() throws Exception {
    api.start();
    box.start(boxOptions());
    box.boundTo("13800000056");
    // a member: a box acceleration passes the server's permission check
    ApiStandIn.data(s -> s.postForm("/__test__/vip", ApiStandIn.map("mobile", "13800000056", "days", "30")));
    Hawk.put("user_protocol1", true);
    beforeMain();
    main = page(MainActivity.class, null);
    box.waitUntil("box listed", () -> !DeviceManager.INSTANCE.getAllDeviceList().isEmpty());
    bean = DeviceManager.INSTANCE.getAllDeviceList().get(0);
    box.waitUntil("device page lists the consoles", () -> hosts() != null && hosts().size() >= 2);
    box.waitUntil("box reachable", () -> DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag()).getLocalConnect()
        || MqttManager.INSTANCE.getExtNetworkConnectV5());
    // the box's firmware and its features, as the app asks for them once connected (again while the
    // version is unknown: an ask sent before the link's subscriptions are in place gets no answer)
    DeviceBean cur = DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag());
    long[] asked = {0};
    // (the table the app stores, keyed by the box's firmware: boxOptions may give an old firmware)
    until("the box's firmware features known", () -> {
      if (DeviceManager.INSTANCE.getCacheDeviceVersionInfo(cur) == null && System.currentTimeMillis() - asked[0] > 6000) {
        asked[0] = System.currentTimeMillis();
        cur.getMustTopic("localConnectComplete", true);
      }
      String tables = Hawk.get("FirmwareVersionFunListNew");
      return tables != null && new com.google.gson.Gson().fromJson(tables, java.util.Map.class)
          .containsKey(cur.getDeviceVerMapFlag(cur.getHardwarePluginVersion())) && AccManager.Companion.getMaxAccCount() > 0;
    });
  }

  @After
  public void stopAll() throws Exception {
    for (int i = pages.size() - 1; i >= 0; i--) {
      pages.get(i).pause().stop().destroy();
    }
    box.stop();
    api.stop();
    MemberManager.INSTANCE.setLoginCredential("");
    MemberManager.INSTANCE.setUserUid("");
  }

  /** The page built and shown as the system would (a null intent: its plain one), destroyed at the test's end. */
  protected <T extends Activity> T page(Class<T> type, Intent intent) {
    ActivityController<T> page = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
    pages.add(page);
    return page.setup().get();
  }

  /** Waits until the app starts a page of that type, then builds it as the system would. */
  protected Activity started(Class<? extends Activity> type) throws Exception {
    Intent[] next = new Intent[1];
    until("opens " + type.getSimpleName(), () -> {
      Intent intent;
      while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        if (type.getName().equals(intent.getComponent().getClassName())) {
          next[0] = intent;
          return true;
        }
      }
      return false;
    });
    Activity page = page(type, next[0]);
    assertEquals(type, page.getClass());
    pause(); // each page's first tap comes after the tap guard of the one before
    return page;
  }

  /**
   * Waits for the phone's LAN link to the box (the phone on the box's Wi-Fi): a reply to an ask sent over
   * the cloud while that link comes up is dropped on both links.
   */
  protected void onTheBoxWifi() throws InterruptedException {
    until("the phone's LAN link to the box", () -> DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag()).getLocalConnect());
  }

  /** As box.waitUntil, also letting the app's delayed steps run. */
  protected void until(String what, BooleanSupplier condition) throws InterruptedException {
    box.waitUntil(what, () -> {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      return condition.getAsBoolean();
    });
  }

  /** As {@link #until}, failing with the texts the page shows. */
  protected void shows(Activity page, String what, BooleanSupplier condition) throws InterruptedException {
    try {
      until(what, condition);
    } catch (AssertionError e) {
      String log = api.log();
      throw new AssertionError(what + ", the page shows: " + texts(decor(page), new StringBuilder())
          + "\nlast requests: " + log.substring(Math.max(0, log.length() - 1500)), e);
    }
  }

  private static StringBuilder texts(View view, StringBuilder out) {
    if (view instanceof TextView && view.isShown()) out.append('[').append(((TextView) view).getText()).append(']');
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
    return out;
  }

  /** Lets the app's 800 ms tap guard pass. */
  protected static void pause() {
    ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
  }

  protected List<HostDeviceEntity> hosts() {
    return DeviceManager.INSTANCE.getLjbDevOnlineGameHosts(bean.getCurDeviceFlag(), null);
  }

  /**
   * Waits until the device page lists the host of that MAC. The box is asked for its devices again
   * every 6 s while it is missing, as the page asks on a refresh: the first ask, made while the box
   * link comes up, can go unanswered.
   */
  protected void listed(String mac) throws InterruptedException {
    long[] asked = {System.currentTimeMillis()};
    until("the device page lists " + mac, () -> {
      if (hosts().stream().anyMatch(h -> h != null && mac.equals(h.getMac()))) return true;
      if (System.currentTimeMillis() - asked[0] > 6000) {
        asked[0] = System.currentTimeMillis();
        DeviceManager.INSTANCE.getCurLjbDeviceBean(bean.getCurDeviceFlag()).sendMessage(
            mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_GET.getTopic(), "{\"type\":\"all\"}", null, null);
      }
      return false;
    });
  }

  protected static View withText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = withText(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The view with this id in the row (or popup) that shows this text. */
  protected static View near(View root, String text, int id) {
    View v = withText(root, text);
    assertNotNull("shows " + text, v);
    while (v.findViewById(id) == null) {
      v = (View) v.getParent();
    }
    return v.findViewById(id);
  }

  protected static View decor(Activity a) {
    return a.getWindow().getDecorView();
  }

  /** Taps 请选择游戏 on a host's row in the device page's list of all hosts; returns the game library it opens. */
  protected ui.fragments.gameLibrary.MainGameLibraryActivity libraryFromRow(String mac) throws InterruptedException {
    LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    page.getMBinding().allHostDevImage.performClick();
    RecyclerView rows = page.getMBinding().hostDevListRecycler;
    HostDevicesAdapter adapter = (HostDevicesAdapter) rows.getAdapter();
    TextView[] game = {null};
    shows(main, "the row of " + mac + " asks for a game", () -> {
      for (int i = 0; i < adapter.getData().size(); i++) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
        if (row != null && adapter.getData().get(i) != null && mac.equals(adapter.getData().get(i).getMac())) {
          game[0] = row.itemView.findViewById(R.id.gameNameT);
          return game[0].isShown() && "请选择游戏".contentEquals(game[0].getText());
        }
      }
      return false;
    });
    pause();
    game[0].performClick();
    android.content.Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return page(ui.fragments.gameLibrary.MainGameLibraryActivity.class, open);
  }
}
