package ui.fragments.smallTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.junit.Test;

import ui.MainActivity;
import ui.discount.DiscoverScreens;
import ui.otherPage.AccountScreens;
import utils.AppUtils;
import widget.BottomNavigation;

/**
 * With the third-party account card turned on in the client config, the Discover tab shows
 * the PSN/Nintendo card; a member whose PSN account is bound sees its name and value on the PS tab.
 */
public class PlatformCardTest extends DiscoverScreens {

  @Test
  public void boundPsnAccountShowsOnTheCard() throws Exception {
    AccountScreens.logIn("13800000272");
    // what the Sony sign-in page hands the app (its npsso cookie), as the bind page sends it
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v1/game_store/psn/bind_user", ApiStandIn.map(
        "npsso", "StandInNpssoToken0000000000000000000000000000000000000000000001")));
    DiscoverScreens.gatewayCredentials(); // the card's updates go through the API gateway
    AppUtils.INSTANCE.requestAppConfig();
    waitFor("the client config", () -> "1".equals(AppUtils.INSTANCE.getSystemConfig("ENABLE_BIND_THIRD_PARTY_ACCOUNT")));

    MainActivity main = open(MainActivity.class);
    main.getMBinding().bottomTabV.selectTab(BottomNavigation.TabFlag.Tool);
    SmallToolFragment discover = (SmallToolFragment) main.getMFragments().get(1);
    assertNotNull("the card is made", discover.getMVM().getPlatformCardManager());
    View card = discover.getMBinding().platformCardFy;
    Thread.sleep(750); // the app drops a second tap within 700 ms
    card.findViewById(R.id.platformTabPs).performClick();
    TextView name = card.findViewById(R.id.platformInfoNameT);
    waitFor("the PSN account", () -> "PsnHero".equals(name.getText().toString()));
    assertEquals("2360", ((TextView) card.findViewById(R.id.platformInfoMoneyT)).getText().toString());
  }
}
