package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the two placeholder boxes of the layout_skeleton_hot_video_detail layout.
 */
public final class SkeletonHotVideoDetailBinding implements c_2 {
  @m0_2
  private final ConstraintLayout root;

  @m0_2
  public final RecShapeFrameLayout circleBox;

  @m0_2
  public final RecShapeFrameLayout topBox;

  private SkeletonHotVideoDetailBinding(@m0_2 ConstraintLayout root,
      @m0_2 RecShapeFrameLayout circleBox, @m0_2 RecShapeFrameLayout topBox) {
    this.root = root;
    this.circleBox = circleBox;
    this.topBox = topBox;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static SkeletonHotVideoDetailBinding bind(@m0_2 View rootView) {
    // Updated before each lookup so the message names whichever box is missing.
    int id;
    missingId: {
      id = R.id.circleBox;
      RecShapeFrameLayout circleBox = (RecShapeFrameLayout) d_2.a(rootView, R.id.circleBox);
      if (circleBox == null) {
        break missingId;
      }

      id = R.id.topBox;
      RecShapeFrameLayout topBox = (RecShapeFrameLayout) d_2.a(rootView, R.id.topBox);
      if (topBox == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new SkeletonHotVideoDetailBinding((ConstraintLayout) rootView, circleBox, topBox);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @m0_2
  public static SkeletonHotVideoDetailBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. With a null parent the root gets no layout
   * params from its XML.
   */
  @m0_2
  public static SkeletonHotVideoDetailBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_hot_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
