package ui.fragments.smallTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ui.discount.DiscoverScreens.open;
import static ui.discount.DiscoverScreens.tapRow;
import static ui.discount.DiscoverScreens.waitFor;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import models.CustomizeLisBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.MainActivity;
import ui.WebViewActivity;
import ui.discount.DiscoverScreens;
import utils.AppUtils;

/**
 * The Discover tab's toolbox lists the two built-in tools, then the server's tools
 * (cb/v1/tool/customize/list); tapping a server tool opens its page and marks it clicked; when the
 * list fails only the built-in tools show.
 */
public class ToolboxTest extends DiscoverScreens {

  @Test
  public void serverToolOpensItsPage() throws Exception {
    RecyclerView tools = toolbox();
    waitFor("the server tools", () -> titles(tools).size() == 4);
    assertEquals(List.of("主机App加速", "官方网页加速", "PS会免查询", "NS好友码"), titles(tools));

    tapRow(tools, 2);
    Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("the tool's page opens", page);
    assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("https://app.example/#/psn-plus", page.getStringExtra("url"));
    assertTrue("the tool is marked clicked", AppUtils.INSTANCE.isToolSaved(101));
  }

  @Test
  public void failedListShowsTheBuiltInTools() throws Exception {
    DiscoverScreens.breakPath("tool/customize");
    RecyclerView tools = toolbox();
    waitFor("the failed list", () -> !titles(tools).isEmpty());
    assertEquals(List.of("主机App加速", "官方网页加速"), titles(tools));
  }

  /** The Discover tab of MainActivity (its second page), as the bottom bar shows it. */
  private static RecyclerView toolbox() {
    MainActivity main = open(MainActivity.class);
    SmallToolFragment discover = (SmallToolFragment) main.getMFragments().get(1);
    return discover.getMBinding().recyclerView;
  }

  private static List<String> titles(RecyclerView tools) {
    List<String> out = new ArrayList<>();
    if (tools.getAdapter() != null) {
      for (Object tool : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) tools.getAdapter()).getData()) {
        out.add(((CustomizeLisBean.Tool) tool).getTitle());
      }
    }
    return out;
  }
}
