package compose;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import org.robolectric.shadows.ShadowLooper;

/** Test support: drives a Compose screen and reads its semantics tree (texts, taps). */
public final class ComposeTree {
  private ComposeTree() {}

  /**
   * On the main thread every window uses the one AndroidUiDispatcher.Main of the JVM. A test that
   * ends with a frame or task pending there (a running animation) leaves its "scheduled" flags set,
   * but Robolectric drops the queued message and frame callback between tests: without a reset the
   * dispatcher never schedules again and state changes are never recomposed.
   */
  public static void composeFresh() throws Exception {
    Object main = AndroidUiDispatcher.Companion.getMain().get(kotlin.coroutines.ContinuationInterceptor.Key);
    for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
      Field f = AndroidUiDispatcher.class.getDeclaredField(flag);
      f.setAccessible(true);
      f.set(main, false);
    }
  }

  private static int frame;

  /**
   * Runs the main looper (network answers) and the Compose layout pass, where the lazy lists compose
   * their rows (a paused choreographer draws no frames by itself); always true.
   */
  public static boolean step(Activity a) {
    // State written outside composition (the network answers) reaches the recomposer through the
    // apply notifications, which Compose sends from a coroutine started once per process.
    Snapshot.Companion.sendApplyNotifications();
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    // A new window height each step makes the root measure again, with the state changed since.
    View decor = a.getWindow().getDecorView();
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920 - (++frame & 1), View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, 1080, 1920 - (frame & 1));
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return true;
  }

  /** A few steps: the screen as it stands once what is due has run. */
  public static void settle(Activity a) {
    for (int i = 0; i < 5; i++) {
      step(a);
    }
  }

  /** Clicks the clickable node whose merged texts or descriptions hold label, then settles. */
  @SuppressWarnings("unchecked")
  public static void click(Activity a, String label) {
    for (SemanticsNode node : nodes(a, true)) {
      if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && labels(node).contains(label)) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
            .getAction().invoke();
        settle(a);
        return;
      }
    }
    throw new AssertionError("nothing clickable shows " + label + " in " + texts(a));
  }

  /** The texts and content descriptions on the screen. */
  public static List<String> texts(Activity a) {
    List<String> out = new ArrayList<>();
    for (SemanticsNode node : nodes(a, false)) {
      out.addAll(labels(node));
    }
    return out;
  }

  public static List<String> labels(SemanticsNode node) {
    List<String> out = new ArrayList<>();
    for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> e : node.getConfig()) {
      String name = e.getKey().getName();
      if (name.equals("Text") || name.equals("EditableText") || name.equals("ContentDescription")) {
        for (Object o : e.getValue() instanceof List ? (List<?>) e.getValue() : List.of(e.getValue())) {
          out.add(String.valueOf(o));
        }
      }
    }
    return out;
  }

  public static List<SemanticsNode> nodes(Activity a, boolean merged) {
    ViewRootForTest root = composeRoot(a.getWindow().getDecorView());
    assertNotNull("no Compose content", root);
    return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), merged, true);
  }

  public static ViewRootForTest composeRoot(View v) {
    if (v instanceof ViewRootForTest) return (ViewRootForTest) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        ViewRootForTest r = composeRoot(((ViewGroup) v).getChildAt(i));
        if (r != null) return r;
      }
    }
    return null;
  }
}
