package ui.fragments.host;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.qeeyou.apps.android.onlinetreasure.R;

import mqtt.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.fragments.gameLibrary.MainGameLibraryActivity;
import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment;
import ui.mod.ModListActivity;

/** PC game MODs on a Steam Deck box, from the device page's MOD entrance. */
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

  /**
   * The deck card's 请选择游戏 picks a game by taps: the game library on the deck's games (PC games),
   * then the game's node page, whose 开始加速 has the box accelerate it; the card then shows the game
   * and its MOD entrance; its 结束加速 stops the deck.
   */
  @Test
  public void deckGamePickedByTapsShowsItsModEntrance() throws Exception {
    LjbDeviceFragment page = DeviceManager.INSTANCE.getLjbDeviceFragment(bean.getCurDeviceFlag());
    page.changeSelectedGameDevice(host(DECK), "ManualSelectedGameDevice");
    shows(main, "the deck card asks for a game", () -> "请选择游戏".contentEquals(page.getMBinding().gameNameText.getText()));
    pause();
    page.getMBinding().accNameLayout.performClick();
    MainGameLibraryActivity library = (MainGameLibraryActivity) started(MainGameLibraryActivity.class);
    ViewPager pager = library.findViewById(R.id.pager);
    pager.setCurrentItem(1);
    View[] game = {null};
    shows(library, "the deck's PC games", () -> (game[0] = withText(pager, "绝地求生")) != null && game[0].isShown());
    pause();
    while (game[0].getId() != R.id.gameItemLy) game[0] = (View) game[0].getParent();
    game[0].performClick();
    HostSelectNodeActivity nodes = (HostSelectNodeActivity) started(HostSelectNodeActivity.class);
    View start = ((ViewGroup) nodes.findViewById(R.id.confirmBtn)).getChildAt(0);
    shows(nodes, "the zone's nodes tested", start::isEnabled);
    pause();
    start.performClick();
    shows(main, "the card shows the game and its MOD entrance", () -> "绝地求生".contentEquals(page.getMBinding().gameNameText.getText())
        && withText(page.getMBinding().modEntranceListLayout, "MOD管理") != null);
    // The card's 结束加速, once confirmed, has the box stop the deck (ACC_NO): the card offers 加速 again
    shows(main, "the card offers 结束加速", () -> "结束加速".contentEquals(page.getMBinding().accButton.getText()));
    pause();
    ((ViewGroup) page.getMBinding().accButton).getChildAt(0).performClick();
    near(decor(main), "确认停止加速？", R.id.rightBtn).performClick();
    shows(main, "the card shows the deck stopped", () -> !host(DECK).getOriginDev().isAccSuccess()
        && "加速".contentEquals(page.getMBinding().accButton.getText()));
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
