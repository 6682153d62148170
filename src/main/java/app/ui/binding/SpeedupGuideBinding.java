/*
 * Wraps a ConstraintLayout root holding a GuideLineView, a StepIndicatorView, a TextView, a
 * ViewPager2 and an included title bar bound through TitleBarBinding. Inflating and binding share
 * one path: both inflate overloads end in bind. bind resolves the five children in order, wraps
 * the included one in its own binding, and constructs the object only if every step succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import ui.hotSpotGuide.view.GuideLineView;
import ui.hotSpotGuide.view.StepIndicatorView;

public final class SpeedupGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideLineView guideLine;

  @NonNull
  public final StepIndicatorView stepIndicator;

  @NonNull
  public final TextView stepStatus;

  @NonNull
  public final ViewPager2 stepsPager;

  /**
   * A nested binding built from the view found under titleBarV, rather than the view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  private SpeedupGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideLineView guideLine, @NonNull StepIndicatorView stepIndicator,
      @NonNull TextView stepStatus, @NonNull ViewPager2 stepsPager,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.stepIndicator = stepIndicator;
    this.stepStatus = stepStatus;
    this.stepsPager = stepsPager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams, so a caller adding it later must supply them.
   */
  @NonNull
  public static SpeedupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this root; the parent, if given, only
    // contributes layout params, and addView then needs it non-null.
    View root = inflater.inflate(R.layout.activity_speedup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedupGuideBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    // Order is guideLine, stepIndicator, stepStatus, stepsPager, titleBarV. A miss at stepStatus,
    // for example, skips the last two lookups and only stepStatus is named.
    missingId: {
      id = R.id.guideLine;
      GuideLineView guideLine = (GuideLineView) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      StepIndicatorView stepIndicator = (StepIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.stepStatus;
      TextView stepStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.stepsPager;
      ViewPager2 stepsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (stepsPager == null) {
        break missingId;
      }

      // The include is located by its own id and null-checked before TitleBarBinding.bind, so a
      // missing include produces this class's message with the titleBarV name. Anything that call
      // throws passes through uncaught.
      id = R.id.titleBarV;
      View titleBarV = ViewBindings.findChildViewById(rootView, id);
      if (titleBarV == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarV);

      // The root cast needs a ConstraintLayout; any other root type throws ClassCastException.
      return new SpeedupGuideBinding((ConstraintLayout) rootView, guideLine, stepIndicator,
          stepStatus, stepsPager, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
