package ui.discount;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.ArrayList;
import java.util.List;

import models.DiscountGameListModel;

import org.junit.Test;

import ui.DiscountSearchActivity;

/**
 * J66: typing in the discount search hides only the search history; the page and the results for
 * the typed name stay shown.
 */
public class DiscountTypedSearchTest extends DiscoverScreens {

  @Test
  public void typedNameListsItsGame() throws Exception {
    DiscountSearchActivity search = open(DiscountSearchActivity.class, "platform", "ps");
    View history = search.findViewById(R.id.lySearch);
    assertEquals(View.VISIBLE, history.getVisibility());

    ((EditText) search.findViewById(R.id.edit_search)).setText("战神");
    waitFor("the results", () -> names(search).size() == 1);
    assertEquals(List.of("战神：诸神黄昏"), names(search));
    assertEquals(View.GONE, history.getVisibility());
    assertEquals(View.VISIBLE, search.findViewById(R.id.refreshLayout).getVisibility());
    assertEquals(View.VISIBLE, search.findViewById(R.id.edit_search).getVisibility());
  }

  private static List<String> names(DiscountSearchActivity search) {
    List<String> out = new ArrayList<>();
    for (DiscountGameListModel.DiscountGameItem game : search.getP().getGameList()) {
      out.add(game.getName());
    }
    return out;
  }
}
