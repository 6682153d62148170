package ui.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Test;

import app.ui.binding.DiscountGameDetailsBinding;
import utils.AppUtils;

/**
 * A deal row opens DiscountGameDetailsActivity with its id; the page shows the game's names,
 * release date and publisher, PS score, its prices and editions; an unknown deal shows the empty state.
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

  /** The region prices (cheapest first), the other edition and the point-card buy button. */
  @Test
  public void dealDetailShowsPricesVersionsAndBuyCard() throws Exception {
    AppUtils.INSTANCE.requestAppConfig();
    waitFor("the client config", () -> !AppUtils.INSTANCE.getSystemConfig("DISCOUNT_POINT_CARD_SHOP_JUMP_URLS").isEmpty());
    DiscountGameDetailsActivity detail = open(DiscountGameDetailsActivity.class,
        "ParamBase", "9001", "ParamData", "ps");
    waitFor("the detail", () -> detail.getMVM().getDiscountDetailBean() != null);
    DiscountGameDetailsBinding b = detail.getMBinding();
    assertEquals(View.VISIBLE, b.lowPriceListLayout.getVisibility());
    assertEquals(3, b.lowPriceListLayout.getChildCount());
    assertEquals("HK", detail.getMVM().getDiscountDetailBean().getPrices().get(0).getPrice_country());
    assertEquals(View.VISIBLE, b.otherVersionContentLayout.getVisibility());
    assertEquals("战神：诸神黄昏 数字豪华版", ((TextView) b.otherVersionContentLayout.getChildAt(0)
        .findViewById(R.id.titleT)).getText().toString());
    assertEquals(View.VISIBLE, b.buyCardBtn.getVisibility());
  }

  @Test
  public void unknownDealShowsTheEmptyState() throws Exception {
    DiscountGameDetailsActivity detail = open(DiscountGameDetailsActivity.class,
        "ParamBase", "12345", "ParamData", "search");
    waitFor("the failed load", () -> detail.getMBinding().gameContentLyt.getVisibility() == View.GONE);
    assertNull(detail.getMVM().getDiscountDetailBean());
    assertEquals(View.VISIBLE, detail.getMBinding().discountNoDataLyt.emptyDataTipRy.getVisibility());
  }
}
