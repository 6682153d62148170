package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.lihang.ShadowLayout;
import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binds the streaming-ready guide dialog. Its root is a shaped linear layout, and getRoot returns
 * that type.
 */
public final class P2pStreamingOkGuideBinding implements c_2 {
  @m0_2
  private final RecShapeLinearLayout rootView;

  @m0_2
  public final FrameLayout closeFy;

  @m0_2
  public final TextView devNameT;

  @m0_2
  public final ShadowLayout goToViewBtn;

  private P2pStreamingOkGuideBinding(@m0_2 RecShapeLinearLayout rootView,
      @m0_2 FrameLayout closeFy, @m0_2 TextView devNameT,
      @m0_2 ShadowLayout goToViewBtn) {
    this.rootView = rootView;
    this.closeFy = closeFy;
    this.devNameT = devNameT;
    this.goToViewBtn = goToViewBtn;
  }

  @Override
  @m0_2
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static P2pStreamingOkGuideBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static P2pStreamingOkGuideBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_p2p_streaming_ok_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static P2pStreamingOkGuideBinding bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookup order is close frame, device name, then go-to button. The first absent one is
      // named in the error.
      id = R.id.closeFy;
      FrameLayout closeFy = (FrameLayout) d_2.a(rootView, id);
      if (closeFy == null) {
        break missingId;
      }

      id = R.id.devNameT;
      TextView devNameT = (TextView) d_2.a(rootView, id);
      if (devNameT == null) {
        break missingId;
      }

      id = R.id.goToViewBtn;
      ShadowLayout goToViewBtn = (ShadowLayout) d_2.a(rootView, id);
      if (goToViewBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RecShapeLinearLayout.
      return new P2pStreamingOkGuideBinding((RecShapeLinearLayout) rootView, closeFy, devNameT,
          goToViewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
