package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, the way a phone starts it: the manifest's Application class, then
 * its launcher activity. It prints the texts of each screen it reaches and writes a PNG of it under
 * target/screens. -Dclicks=id1,id2,... names views (by their resource id) to click in turn.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dclicks=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  private final File screens = new File("target/screens");
  private int shot;
  private Activity current;

  @Test
  public void start() throws Exception {
    screens.mkdirs();
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("== Application: " + app.getClass().getName());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    open(launch);
    String clicks = System.getProperty("clicks", "");
    for (String id : clicks.split(",")) {
      if (id.trim().isEmpty()) {
        continue;
      }
      View root = topWindow();
      int res = app.getResources().getIdentifier(id.trim(), "id", app.getPackageName());
      View view = res == 0 ? null : root.findViewById(res);
      if (view == null) {
        System.out.println("== no view '" + id + "' on this screen");
        continue;
      }
      System.out.println("== click " + id);
      view.performClick();
      if (!settle()) {
        show();
      }
    }
  }

  private void open(Intent intent) throws Exception {
    Class<?> type = Class.forName(intent.getComponent().getClassName());
    @SuppressWarnings("unchecked")
    ActivityController<? extends Activity> controller =
        Robolectric.buildActivity((Class<? extends Activity>) type, intent);
    current = controller.setup().get();
    if (!settle()) {
      show();
    }
  }

  /** Runs what is due on the main looper; follows (opens and shows) an activity the screen started. */
  private boolean settle() throws Exception {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
      Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null && current != null) {
        next = Shadows.shadowOf(current).getNextStartedActivity();
      }
      if (next != null && next.getComponent() != null) {
        System.out.println("== started " + next.getComponent().getClassName());
        open(next);
        return true;
      }
    }
    return false;
  }

  private View topWindow() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      return dialog.getWindow().getDecorView();
    }
    return current.getWindow().getDecorView();
  }

  private void show() throws Exception {
    View root = topWindow();
    System.out.println("== screen " + current.getClass().getName()
        + (root == current.getWindow().getDecorView() ? "" : " (dialog)"));
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    for (String t : texts) {
      System.out.println("   " + t);
    }
    int w = Math.max(root.getWidth(), 1);
    int h = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    File file = new File(screens, String.format("%02d-%s.png", ++shot, current.getClass().getSimpleName()));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   -> " + file);
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        String id = view.getId() == View.NO_ID ? "" : "[" + name(view) + "] ";
        texts.add(id + text);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  private static String name(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return String.valueOf(view.getId());
    }
  }
}
