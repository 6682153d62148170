package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.LinearLayout;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.qeeyou.apps.android.onlinetreasure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The binding classes inflate the app's own layouts and find each view they bind. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
  @Test
  public void inflatesItsLayoutAndBindsEachView() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    AccBoostFeatureBinding binding = AccBoostFeatureBinding.inflate(inflater);
    LinearLayout root = binding.getRoot();
    assertSame(root, binding.icFeature.getParent());
    assertSame(root, binding.tvFeature.getParent());
    assertEquals(AccBoostFeatureBinding.bind(root).tvFeature, binding.tvFeature);
  }

  /** Each row field holds the view of its own id. */
  @Test
  public void rowFieldsHoldTheirOwnViews() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    LayoutSelectTabBinding tab = LayoutSelectTabBinding.inflate(inflater);
    assertEquals(R.id.ll_button_bg, tab.buttonBgLayout.getId());
    assertEquals(R.id.firstLayout, tab.firstLayout.getId());
    assertEquals(R.id.secondLayout, tab.secondLayout.getId());
    assertEquals(R.id.ly_address, ReceivingAddressBinding.inflate(inflater).addressRow.getId());
  }

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // Screens inflate their bindings with an activity's inflater, which carries the app's theme.
    ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
    screen.get().setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(screen.setup().get());
    String[] names = new File("target/classes/app/ui/binding").list();
    String leftOut = new String(Files.readAllBytes(Paths.get("build/left-out.txt")))
        .replace(".kt", "").replace(".java", "");
    List<String> failed = new ArrayList<>();
    int checked = 0;
    for (String name : names) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName("app.ui.binding." + name.replace(".class", ""));
      Method inflate;
      try {
        inflate = type.getMethod("inflate", LayoutInflater.class);
      } catch (NoSuchMethodException e) {
        continue;
      }
      checked++;
      try {
        inflate.invoke(null, inflater);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        if (cause instanceof ClassNotFoundException && leftOut.contains(
            "src/main/java/" + cause.getMessage().replace('.', '/'))) {
          continue; // a view class whose file the build still leaves out (build/left-out.txt)
        }
        failed.add(type.getSimpleName() + ": " + cause);
      }
    }
    assertTrue("bindings checked: " + checked, checked > 300);
    assertEquals(String.join("\n", failed), 0, failed.size());
  }
}
