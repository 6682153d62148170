package ui.fragments.host;

import android.content.Intent;
import android.view.View;

import com.qeeyou.apps.android.onlinetreasure.R;

import mqtt.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment;
import ui.mod.ModListActivity;

/** J55: PC game MODs on a Steam Deck box, from the device page's MOD entrance. */
@RunWith(RobolectricTestRunner.class)
public class SteamDeckModTest extends BoxAccPageTest {
  private static final String DECK = "02:00:00:00:0a:01";

  @Override
  protected String[] boxOptions() {
    return new String[] {"--mode", "QYPLUG_SD", "--devices", "SteamDeck,PS5"};
  }

  /** Taps the view a person taps for this text: the nearest one that takes taps. */
  private static void tap(View v) {
    while (!v.hasOnClickListeners()) v = (View) v.getParent();
    v.performClick();
  }

  /** The deck card's 请选择游戏 opens the node page on the deck's games (PC games): their zones, not 游戏区服为空. */
  @Test
  public void deckCardListsThePcGamesZones() throws Exception {
    LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    page.changeSelectedGameDevice(host(DECK), "ManualSelectedGameDevice");
    shows(main, "the deck card asks for a game", () -> "请选择游戏".contentEquals(page.getMBinding().gameNameText.getText()));
    pause();
    page.getMBinding().accNameLayout.performClick();
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    org.junit.Assert.assertEquals(HostSelectNodeActivity.class.getName(), next.getComponent().getClassName());
    HostSelectNodeActivity nodes = page(HostSelectNodeActivity.class, next);
    shows(nodes, "the PC game's zone", () -> withText(decor(nodes), "亚服") != null);
  }

  @Test
  public void modInstalledFromTheDevicePage() throws Exception {
    keepGame(DECK, 104, "pc");
    LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    page.changeSelectedGameDevice(host(DECK), "ManualSelectedGameDevice");
    shows(main, "the MOD entrance shows", () -> withText(page.getMBinding().modEntranceListLayout, "MOD管理") != null);
    pause();
    tap(withText(page.getMBinding().modEntranceListLayout, "MOD管理"));
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    org.junit.Assert.assertEquals(ModListActivity.class.getName(), next.getComponent().getClassName());
    ModListActivity mods = page(ModListActivity.class, next);
    shows(mods, "the game's MODs listed", () -> withText(decor(mods), "高清材质包") != null);
    pause();
    mods.findViewById(R.id.btnBatch).performClick();
    pause();
    tap(withText(decor(mods), "高清材质包"));
    pause();
    // the box knows the game's folder: installing is offered
    shows(mods, "安装 enabled", () -> withText(mods.getMBinding().bottomPanel, "安装") != null
        && withText(mods.getMBinding().bottomPanel, "安装").isEnabled());
    tap(withText(mods.getMBinding().bottomPanel, "安装"));
    until("the box installs it", () -> box.log().contains("\"act\": \"install\""));
    shows(mods, "the MOD shows installed", () -> withText(decor(mods), "已安装的(1)") != null);
  }
}
