package presents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.List;

import org.junit.Test;

import ui.DiscountSearchActivity;
import ui.discount.DiscoverScreens;

/**
 * The deal list's search bar opens DiscountSearchActivity for its platform; typing searches
 * that platform's deals and hides only the search history, the search key keeps the word in the history; a failed search shows the
 * empty result.
 */
public class DiscountSearchTest extends DiscoverScreens {

  @Test
  public void typingSearchesThePlatformsDeals() throws Exception {
    DiscountSearchActivity search = open(DiscountSearchActivity.class, "platform", "ns");
    DiscountSearchPresenter p = search.getP();
    EditText edit = search.findViewById(R.id.edit_search);
    edit.setText("zelda");
    waitFor("the results", () -> p.getGameList().size() == 1);
    assertEquals("ns-9003", p.getGameList().get(0).getGame_id());
    assertEquals(View.VISIBLE, search.findViewById(R.id.refreshLayout).getVisibility());
    // only the history hides: the search box and the results stay on the page
    assertEquals(View.GONE, search.findViewById(R.id.lySearch).getVisibility());
    assertTrue(edit.isShown() && search.findViewById(R.id.recyclerView).isShown());

    edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals(List.of("zelda"), p.getSearchHistory());

    edit.setText("ghost"); // a PS game: not among the Switch deals
    waitFor("no results", () -> p.getGameList().isEmpty());
  }

  @Test
  public void failedSearchShowsNoResults() throws Exception {
    DiscoverScreens.breakPath("game_store/games");
    DiscountSearchActivity search = open(DiscountSearchActivity.class, "platform", "ps");
    ((EditText) search.findViewById(R.id.edit_search)).setText("god");
    waitFor("the failed search", () -> search.findViewById(R.id.lySearch).getVisibility() == View.GONE);
    assertTrue(search.getP().getGameList().isEmpty());
    assertEquals(View.VISIBLE, search.findViewById(R.id.refreshLayout).getVisibility());
  }
}
