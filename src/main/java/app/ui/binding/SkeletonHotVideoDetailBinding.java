/*
 * Binds a skeleton placeholder layout for a hot-video detail view, exposing its two
 * RecShapeFrameLayout boxes under a ConstraintLayout root. bind finds circleBox, then topBox, and
 * throws NullPointerException naming whichever is missing first. inflate builds the layout and
 * passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonHotVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecShapeFrameLayout circleBox;

  @NonNull
  public final RecShapeFrameLayout topBox;

  private SkeletonHotVideoDetailBinding(@NonNull ConstraintLayout root,
      @NonNull RecShapeFrameLayout circleBox, @NonNull RecShapeFrameLayout topBox) {
    this.root = root;
    this.circleBox = circleBox;
    this.topBox = topBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonHotVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // If both boxes are missing, only circleBox is reported, because the first failed lookup
    // leaves the block.
    missingId: {
      id = R.id.circleBox;
      RecShapeFrameLayout circleBox = (RecShapeFrameLayout) ViewBindings.findChildViewById(rootView, R.id.circleBox);
      if (circleBox == null) {
        break missingId;
      }

      id = R.id.topBox;
      RecShapeFrameLayout topBox = (RecShapeFrameLayout) ViewBindings.findChildViewById(rootView, R.id.topBox);
      if (topBox == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; both boxes have passed their
      // null checks by now.
      return new SkeletonHotVideoDetailBinding((ConstraintLayout) rootView, circleBox, topBox);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static SkeletonHotVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHotVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout itself, which bind casts;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_skeleton_hot_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
