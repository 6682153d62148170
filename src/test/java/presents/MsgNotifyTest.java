package presents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.waitFor;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import net.ApiStandIn;

import org.junit.Before;
import org.junit.Test;

import ui.MessageActivity;
import ui.discount.DiscoverScreens;
import ui.fragments.MessageNotifyFragment;

/**
 * The bell opens MessageActivity; notices and news load into their two pages with unread
 * counts on the tabs; "全部已读" marks all read; a failed load leaves both pages on their empty view.
 */
public class MsgNotifyTest extends DiscoverScreens {

  @Before
  public void start() throws Exception {
    DiscoverScreens.gatewayCredentials();
  }

  @Test
  public void messagesLoadAndAllCanBeMarkedRead() throws Exception {
    ApiStandIn.data(s -> s.postForm("/__test__/notification",
        ApiStandIn.map("title", "维护通知", "summary", "今晚维护", "type", "NOTICE")));
    MessageActivity page = open(MessageActivity.class);
    MsgNotifyPresenter p = page.getP();
    waitFor("the messages", () -> p.getNotices().size() == 2 && p.getInfos().size() == 1);
    assertEquals("维护通知", p.getNotices().get(0).getNotify_title());
    TabLayout tabs = page.findViewById(R.id.tabLayout);
    assertEquals("公告(2)", tabs.getTabAt(0).getText().toString());
    assertEquals("资讯(1)", tabs.getTabAt(1).getText().toString());
    MessageNotifyFragment notices = noticesPage(page);
    assertEquals(2, notices.getP().getAdapter().getData().size());

    Thread.sleep(750);
    page.findViewById(R.id.id_7f0a00c0).performClick(); // 全部已读
    DiscoverScreens.idle();
    assertEquals("公告", tabs.getTabAt(0).getText().toString());
    assertEquals("资讯", tabs.getTabAt(1).getText().toString());

    // read state is kept: a new visit shows no unread count
    MessageActivity again = open(MessageActivity.class);
    waitFor("the messages again", () -> again.getP().getNotices().size() == 2);
    assertEquals(0, again.getP().getNoticeUnreadCount() + again.getP().getInfoUnreadCount());
  }

  /** The first page (公告) of the pager. */
  private static MessageNotifyFragment noticesPage(MessageActivity page) {
    for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
      if (f instanceof MessageNotifyFragment && f.requireArguments().getInt("ParamIndex") == 0) {
        return (MessageNotifyFragment) f;
      }
    }
    throw new AssertionError("no notices page");
  }

  @Test
  public void failedLoadShowsTheEmptyPages() throws Exception {
    DiscoverScreens.breakPath("client_notifications");
    MessageActivity page = open(MessageActivity.class);
    waitFor("the failed load", () -> api.log().contains("client_notifications -> 500"));
    DiscoverScreens.idle();
    assertTrue(page.getP().getNotices().isEmpty());
    MessageNotifyFragment notices = noticesPage(page);
    View empty = notices.getP().getAdapter().getEmptyLayout();
    assertEquals("暂时没有新公告", ((TextView) empty.findViewById(R.id.msgStrT)).getText().toString());
  }
}
