package utils;

import java.lang.reflect.Field;

/**
 * The app's repeated-tap guards keep the last tap's wall-clock time in statics (CommonUtils.isFastClick,
 * 700 ms; SingleClick.kt's fastClick, 800 ms). They outlive a test in the shared JVM: in a warm JVM the
 * next test's first tap can come within the window and is dropped. A test that taps calls reset() first.
 */
public final class ClickGuards {
  private ClickGuards() {}

  public static void reset() throws Exception {
    zero(CommonUtils.class, "lastClickTime");
    zero(Class.forName("utils.SingleClickKt"), "lastGlobalClickTime");
  }

  private static void zero(Class<?> owner, String name) throws Exception {
    Field field = owner.getDeclaredField(name);
    field.setAccessible(true);
    field.setLong(null, 0L);
  }
}
