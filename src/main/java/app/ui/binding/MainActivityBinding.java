package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.BottomNavigation;
import widget.NoScrollViewPager;

/**
 * Binds the main activity layout. The root doubles as the container field, and the hint bar is an
 * included layout with its own binding.
 */
public final class MainActivityBinding implements c_2 {
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final BottomNavigation bottomTabV;

  @m0_2
  public final RelativeLayout container;

  @m0_2
  public final TryAccHintBarBinding tryAccHintBar;

  @m0_2
  public final View viewHighLight;

  @m0_2
  public final NoScrollViewPager viewPager;

  private MainActivityBinding(@m0_2 RelativeLayout rootView,
      @m0_2 BottomNavigation bottomTabV, @m0_2 RelativeLayout container,
      @m0_2 TryAccHintBarBinding tryAccHintBar, @m0_2 View viewHighLight,
      @m0_2 NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomTabV = bottomTabV;
    this.container = container;
    this.tryAccHintBar = tryAccHintBar;
    this.viewHighLight = viewHighLight;
    this.viewPager = viewPager;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static MainActivityBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static MainActivityBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static MainActivityBinding bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the error names the first
      // one.
      id = R.id.bottomTabV;
      BottomNavigation bottomTabV = (BottomNavigation) d_2.a(rootView, id);
      if (bottomTabV == null) {
        break missingId;
      }

      // The root itself serves as container, so this step cannot fail.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tryAccHintBarV;
      View tryAccHintBarV = d_2.a(rootView, id);
      if (tryAccHintBarV == null) {
        break missingId;
      }
      // Nothing here catches an exception from binding the included bar, so it passes straight out
      // of this method.
      TryAccHintBarBinding tryAccHintBar = TryAccHintBarBinding.bind(tryAccHintBarV);

      id = R.id.viewHighLight;
      View viewHighLight = d_2.a(rootView, id);
      if (viewHighLight == null) {
        break missingId;
      }

      // This literal must equal the pager's id in the layout. Otherwise the lookup misses and the
      // error reports whatever name this value maps to.
      id = 2131365219;
      NoScrollViewPager viewPager = (NoScrollViewPager) d_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, bottomTabV, container,
          tryAccHintBar, viewHighLight, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
