/*
 * Wraps a RecShapeLinearLayout root holding a FrameLayout, a TextView and a ShadowLayout, kept as
 * final fields. Both inflate overloads delegate to bind, which resolves the three children in
 * order and throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.lihang.ShadowLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class P2pStreamingOkGuideBinding implements ViewBinding {
  /**
   * Typed as RecShapeLinearLayout so getRoot hands callers that type without a further cast.
   */
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final FrameLayout closeFy;

  @NonNull
  public final TextView devNameT;

  @NonNull
  public final ShadowLayout goToViewBtn;

  private P2pStreamingOkGuideBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull FrameLayout closeFy, @NonNull TextView devNameT,
      @NonNull ShadowLayout goToViewBtn) {
    this.rootView = rootView;
    this.closeFy = closeFy;
    this.devNameT = devNameT;
    this.goToViewBtn = goToViewBtn;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes yield no LayoutParams; whoever attaches it later
   * must supply them.
   */
  @NonNull
  public static P2pStreamingOkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pStreamingOkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this root rather than the parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_p2p_streaming_ok_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pStreamingOkGuideBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    // Order is closeFy, devNameT, goToViewBtn. If devNameT is absent, goToViewBtn is never
    // searched and the message names devNameT.
    missingId: {
      id = R.id.closeFy;
      FrameLayout closeFy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeFy == null) {
        break missingId;
      }

      id = R.id.devNameT;
      TextView devNameT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (devNameT == null) {
        break missingId;
      }

      id = R.id.goToViewBtn;
      ShadowLayout goToViewBtn = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (goToViewBtn == null) {
        break missingId;
      }

      // The root must be a RecShapeLinearLayout, otherwise this cast throws ClassCastException
      // after the three lookups succeed.
      return new P2pStreamingOkGuideBinding((RecShapeLinearLayout) rootView, closeFy, devNameT,
          goToViewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
