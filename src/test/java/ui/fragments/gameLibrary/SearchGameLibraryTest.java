package ui.fragments.gameLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.content.Intent;
import android.view.View;

import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import ui.FeedbackActivity;
import ui.discount.DiscoverScreens;
import utils.AccManager;

/**
 * Typing in SearchGameLibraryActivity (phone hotspot mode) searches the game library by
 * keyword; a search without results offers "tell us" (FeedbackActivity with the text); a
 * failed search shows the same empty result.
 */
public class SearchGameLibraryTest extends DiscoverScreens {

  @Before
  public void start() throws Exception {
    DiscoverScreens.gatewayCredentials();
  }

  @Test
  public void searchFindsGamesAndOffersFeedbackWhenNone() throws Exception {
    SearchGameLibraryActivity search = open(SearchGameLibraryActivity.class);
    SearchGameLibraryViewModel vm = search.getMVM();
    search.getMBinding().titleBar.titleBarSearchE.setText("Mario Kart");
    waitFor("the results", () -> vm.getMainListAdapter().getData().size() == 1);
    assertEquals(Integer.valueOf(105), vm.getMainListAdapter().getData().get(0).getGame_id());
    assertEquals(View.VISIBLE, search.getMBinding().mainList.getVisibility());

    search.getMBinding().titleBar.titleBarSearchE.setText(""); // the history again: the answer replaces it
    search.getMBinding().titleBar.titleBarSearchE.setText("Hollow Knight");
    waitFor("no results", () -> search.getMBinding().historyTagHotArea.getVisibility() == View.GONE);
    assertTrue(vm.getMainListAdapter().getData().isEmpty());
    View empty = vm.getMainListAdapter().getEmptyLayout();
    Thread.sleep(750);
    empty.findViewById(R.id.btnContactUs).performClick();
    Intent next = Shadows.shadowOf(search).getNextStartedActivity();
    assertNotNull("tell us opens the request page", next);
    assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("HollowKnight", next.getStringExtra("searchText"));
    assertTrue(next.getBooleanExtra("isSwitch", false));
  }

  /** A game tapped in the results becomes the phone acceleration's game; the search closes. */
  @Test
  public void pickedResultBecomesThePhoneAccelerationsGame() throws Exception {
    AccManager.Companion.setHotSpotAccNeedGameInfo(null);
    SearchGameLibraryActivity search = open(SearchGameLibraryActivity.class);
    search.getMBinding().titleBar.titleBarSearchE.setText("Mario Kart");
    waitFor("the result row", () -> search.getMBinding().mainList.findViewById(R.id.gameItemLy) != null);
    Thread.sleep(750);
    search.getMBinding().mainList.findViewById(R.id.gameItemLy).performClick();
    waitFor("the search closes", search::isFinishing);
    assertEquals(Integer.valueOf(105), AccManager.Companion.getHotSpotAccNeedGameInfo().getGameId());
  }

  @Test
  public void failedSearchShowsAnEmptyResult() throws Exception {
    DiscoverScreens.breakPath("search/by_keyword");
    SearchGameLibraryActivity search = open(SearchGameLibraryActivity.class);
    search.getMBinding().titleBar.titleBarSearchE.setText("Splatoon");
    waitFor("the failed search", () -> Boolean.FALSE.equals(search.getMVM().isShowHistory().getValue()));
    assertTrue(search.getMVM().getMainListAdapter().getData().isEmpty());
    assertEquals(View.GONE, search.getMBinding().historyTagHotArea.getVisibility());
  }
}
