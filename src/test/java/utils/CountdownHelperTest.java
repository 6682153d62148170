package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Phone acceleration trial: CountdownHelper turns the time left into day/hour/minute/second
 * texts and a minute total (seconds only count as one minute), and ends with onFinish; a duration
 * of zero or less cancels without starting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownHelperTest {
  private final List<String> events = new ArrayList<>();
  private final CountdownHelper.CountdownCallback callback = new CountdownHelper.CountdownCallback() {
    @Override
    public void onFinish() {
      events.add("finish");
    }

    @Override
    public void onTime(String day, String hour, String minute, String second, long sumMinute) {
      events.add(day + "d " + hour + "h " + minute + "m " + second + "s = " + sumMinute);
    }

    @Override
    public void onCancel() {
      events.add("cancel");
    }
  };

  @Test
  public void ticksSplitTheTimeLeftAndFinish() {
    CountdownHelper helper = new CountdownHelper();

    helper.start(90_061_000L, callback); // 1 day, 1 hour, 1 minute, 1 second
    ShadowLooper.idleMainLooper();
    assertEquals("1d 1h 01m 01s = 1501", events.get(0));

    events.clear();
    helper.start(30_000L, callback);
    ShadowLooper.idleMainLooper();
    assertEquals("0d 0h 00m 30s = 1", events.get(0));

    ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
    assertEquals("finish", events.get(events.size() - 1));
  }

  @Test
  public void aFinishedCountdownStartsAgainWithTheSameTime() {
    CountdownHelper helper = new CountdownHelper();
    helper.start(2_000L, callback);
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals("finish", events.get(events.size() - 1));

    events.clear();
    helper.start(2_000L, callback);
    ShadowLooper.idleMainLooper();
    assertEquals("0d 0h 00m 02s = 1", events.get(0));
  }

  @Test
  public void noTimeLeftCancelsWithoutTicking() {
    new CountdownHelper().start(0L, callback);
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

    assertEquals(1, events.size());
    assertTrue(events.toString(), events.contains("cancel"));
  }
}
