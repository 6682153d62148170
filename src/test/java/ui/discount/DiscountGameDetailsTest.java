package ui.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;

import org.junit.Test;

import app.ui.binding.DiscountGameDetailsBinding;

/**
 * J67: a deal row opens DiscountGameDetailsActivity with its id; the page shows the game's names,
 * release date and publisher, PS score; an unknown deal shows the empty state.
 */
public class DiscountGameDetailsTest extends DiscoverScreens {

  @Test
  public void dealDetailShowsTheGame() throws Exception {
    DiscountGameDetailsActivity detail = open(DiscountGameDetailsActivity.class,
        "ParamBase", "9001", "ParamData", "ps");
    DiscountGameDetailsViewModel vm = detail.getMVM();
    waitFor("the detail", () -> vm.getDiscountDetailBean() != null);
    DiscountGameDetailsBinding b = detail.getMBinding();
    assertEquals(View.VISIBLE, b.gameContentLyt.getVisibility());
    assertEquals("战神：诸神黄昏", b.gameNameChineseText.getText().toString());
    assertEquals("God of War Ragnarok", b.gameNameEnglishText.getText().toString());
    assertEquals("发行日：2022-11-09 | Sony Interactive Entertainment", b.gameInfoText.getText().toString());
    assertEquals("94", b.scoreNumText.getText().toString());
  }

  @Test
  public void unknownDealShowsTheEmptyState() throws Exception {
    DiscountGameDetailsActivity detail = open(DiscountGameDetailsActivity.class,
        "ParamBase", "12345", "ParamData", "search");
    waitFor("the failed load", () -> api.log().contains("games/detail -> 10404"));
    DiscoverScreens.idle();
    assertNull(detail.getMVM().getDiscountDetailBean());
    assertEquals(View.GONE, detail.getMBinding().gameContentLyt.getVisibility());
    assertEquals(View.VISIBLE, detail.getMBinding().discountNoDataLyt.emptyDataTipRy.getVisibility());
  }
}
