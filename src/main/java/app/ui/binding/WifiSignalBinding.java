/*
 * Binds the activity_wifi_signal_4pro layout, a LinearLayout root with a title bar, a container, a
 * button, a sliding tab strip and a view pager. inflate inflates the layout unattached, attaches
 * it on request, and calls bind. bind looks up five children by id, one of which is resolved
 * through a different R class than the rest, and throws on the first missing one. The private
 * constructor stores all views as final, non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.media3.cast.R;

import widget.NoScrollViewPager;
import widget.SlidingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WifiSignalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnButton;

  @NonNull
  public final LinearLayout lyFirst;

  @NonNull
  public final LinearLayout lyTitleBar;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private WifiSignalBinding(@NonNull LinearLayout rootView, @NonNull Button btnButton,
      @NonNull LinearLayout lyFirst, @NonNull LinearLayout lyTitleBar,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.lyFirst = lyFirst;
    this.lyTitleBar = lyTitleBar;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSignalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified app R class for the layout because the imported R in this file is
    // androidx.media3.cast.R.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.activity_wifi_signal_4pro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSignalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Each step sets id first, so a break leaves it equal to the first id that was not found.
    missingId: {
      // This id is read from the imported androidx.media3.cast R class, while every later id comes
      // from the app R class, so the layout must contain a view with this id.
      id = R.id.button;
      Button btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      // From here on, ids switch to the app's own R class.
      id = com.qeeyou.apps.android.onlinetreasure.R.id.llFirst;
      LinearLayout lyFirst = ViewBindings.findChildViewById(rootView, id);
      if (lyFirst == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar;
      LinearLayout lyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitleBar == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.sliding_tab;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups found views. The root cast requires a LinearLayout.
      return new WifiSignalBinding((LinearLayout) rootView, btnButton, lyFirst, lyTitleBar,
          slidingTabLayout, viewPager);
    }
    // getResourceName resolves whichever R class supplied the id into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
