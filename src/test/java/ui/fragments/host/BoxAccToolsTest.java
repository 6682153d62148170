package ui.fragments.host;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import events.MsgOperationEvent;

import models.MqttRuleDevListModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ui.ljbBoxAccDetails.BoxAccDetailsActivity;
import ui.steamLive.SteamLiveActivity;

/** The tools and the PS Portal switch on an accelerating console's page (BoxAccDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class BoxAccToolsTest extends BoxAccPageTest {

  /** Taps the tool with this title in the page's tools list. */
  protected void tapTool(BoxAccDetailsActivity acc, String title) throws Exception {
    shows(acc, "the tools list " + title, () -> withText(decor(acc), title) != null);
    View row = withText(decor(acc), title);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    pause();
    Thread.sleep(utils.CommonUtils.CLICK_INTERVAL_MS); // the list's own tap guard counts real time
    row.performClick();
  }

  /** The solo-hall tool asks, then sets the console's acceleration to solo hall on the box. */
  @Test
  public void soloHallToolSetsTheBox() throws Exception {
    accelerate(SWITCH, 105, "switch");
    BoxAccDetailsActivity acc = details();
    tapTool(acc, "单人战局");
    shows(acc, "the solo-hall popup shows", () -> decor(acc).findViewById(R.id.id_7f0a0b5b) != null);
    pause();
    decor(acc).findViewById(R.id.id_7f0a0b5b).performClick();
    until("the box is told", () -> box.log().contains("acc/act/set {\"mac\": \"" + SWITCH + "\", \"type\": \"alone\"}"));
    until("the result shows", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
  }

  /** The PS Portal switch sets the P2P tunnel; the PS live-stream tool turns the box's RTMP on, then opens the stream page with its push address. */
  @Test
  public void psPortalSwitchAndLiveStreamTool() throws Exception {
    accelerate(PS5, 101, "ps");
    RuleRead ruleRead = new RuleRead();
    EventBus.getDefault().register(ruleRead);
    BoxAccDetailsActivity acc = details();
    // the page reads the host's rule as it opens; that answer, handled after a tap's, would set the switch back
    until("the page has the host's rule", () -> ruleRead.handled);
    EventBus.getDefault().unregister(ruleRead);
    acc.findViewById(R.id.psPortalStreamingSwitchRy).performClick();
    until("the switch turns on", () -> ((Checkable) acc.findViewById(R.id.psPortalStreamingSwitch)).isChecked());
    assertTrue(box.log().contains("sys/devlist/rule/set {\"mac\": \"" + PS5 + "\", \"p2p_tun\": 1}"));

    tapTool(acc, "PS直播推流");
    until("the box streams and the tool shows it on", () -> box.log().contains("{\"mac\": \"" + PS5 + "\", \"rtmp\": 1}")
        && acc.getMVM().getCurSteamLiveStatus() == MqttRuleDevListModel.SteamLiveStatus.Success);
    tapTool(acc, "PS直播推流");
    Intent[] next = new Intent[1];
    until("the stream page opens", () -> {
      while ((next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        if (SteamLiveActivity.class.getName().equals(next[0].getComponent().getClassName())) return true;
      }
      return false;
    });
    SteamLiveActivity live = page(SteamLiveActivity.class, next[0]);
    pause();
    live.findViewById(R.id.associatedSly).performClick();
    pause();
    live.findViewById(R.id.nextStepSly).performClick();
    pause();
    String address = ((TextView) live.findViewById(R.id.stepContentIpE)).getText().toString();
    assertTrue("the last step shows the box's push address: " + address, live.findViewById(R.id.stepContentIpE).isShown()
        && address.startsWith("rtmp://") && address.endsWith("/live/020000000a01") && withText(decor(live), "完成") != null);
  }

  /** Sees the app hand on the box's answer to a rule read: its blacklist part follows the part pages read. */
  public static class RuleRead {
    volatile boolean handled;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgOperationEvent event) {
      if (event.getFlag() == MsgOperationEvent.MsgBlackListData) handled = true;
    }
  }
}
