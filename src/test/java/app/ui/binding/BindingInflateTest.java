package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A binding class inflates the app's own layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
}
