package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

import com.qeeyou.apps.android.onlinetreasure.R;

import ui.hotSpotGuide.view.GuideLineView;
import ui.hotSpotGuide.view.StepIndicatorView;

/**
 * Binds the speed-up guide screen: a step pager with an indicator, status text and an included
 * title bar.
 */
public final class SpeedupGuideBinding implements c_2 {
  @m0_2
  private final ConstraintLayout rootView;

  @m0_2
  public final GuideLineView guideLine;

  @m0_2
  public final StepIndicatorView stepIndicator;

  @m0_2
  public final TextView stepStatus;

  @m0_2
  public final ViewPager2 stepsPager;

  @m0_2
  public final TitleBarBinding titleBar;

  private SpeedupGuideBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 GuideLineView guideLine, @m0_2 StepIndicatorView stepIndicator,
      @m0_2 TextView stepStatus, @m0_2 ViewPager2 stepsPager,
      @m0_2 TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.stepIndicator = stepIndicator;
    this.stepStatus = stepStatus;
    this.stepsPager = stepsPager;
    this.titleBar = titleBar;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static SpeedupGuideBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static SpeedupGuideBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. attachToRoot stays false and the view
    // is added by hand below.
    View root = inflater.inflate(R.layout.activity_speedup_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static SpeedupGuideBinding bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // A failed lookup leaves id at that child's id, so the message names the first missing child
      // in this order.
      id = R.id.guideLine;
      GuideLineView guideLine = (GuideLineView) d_2.a(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      StepIndicatorView stepIndicator = (StepIndicatorView) d_2.a(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.stepStatus;
      TextView stepStatus = (TextView) d_2.a(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.stepsPager;
      ViewPager2 stepsPager = (ViewPager2) d_2.a(rootView, id);
      if (stepsPager == null) {
        break missingId;
      }

      id = R.id.titleBarV;
      View titleBarV = d_2.a(rootView, id);
      if (titleBarV == null) {
        break missingId;
      }
      // The included title bar is bound last, only after every direct child was found. Any
      // exception from it propagates uncaught.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarV);

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new SpeedupGuideBinding((ConstraintLayout) rootView, guideLine, stepIndicator,
          stepStatus, stepsPager, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
