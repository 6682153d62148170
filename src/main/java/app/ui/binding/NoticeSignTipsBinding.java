/*
 * Binds the view_notice_sign_tips layout, a LinearLayout root with two notice panels. The image
 * panel has a banner and a close icon, and the text panel has an icon, a view flipper and a close
 * icon. inflate produces the layout unattached, adds it to a parent when requested, and passes it
 * to bind. bind checks the seven children in order and throws on the first one not found;
 * otherwise it builds an object whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeSignTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner noticeImgTipBanner;

  @NonNull
  public final ImageView noticeImgTipCloseImgV;

  @NonNull
  public final RecShapeRelativeLayout noticeImgTipRy;

  @NonNull
  public final ImageView noticeTxtTipCloseImgV;

  @NonNull
  public final RelativeLayout noticeTxtTipIconV;

  @NonNull
  public final RecShapeRelativeLayout noticeTxtTipRy;

  @NonNull
  public final ViewFlipper noticeTxtTipVf;

  private NoticeSignTipsBinding(@NonNull LinearLayout rootView,
      @NonNull BGABanner noticeImgTipBanner, @NonNull ImageView noticeImgTipCloseImgV,
      @NonNull RecShapeRelativeLayout noticeImgTipRy, @NonNull ImageView noticeTxtTipCloseImgV,
      @NonNull RelativeLayout noticeTxtTipIconV, @NonNull RecShapeRelativeLayout noticeTxtTipRy,
      @NonNull ViewFlipper noticeTxtTipVf) {
    this.rootView = rootView;
    this.noticeImgTipBanner = noticeImgTipBanner;
    this.noticeImgTipCloseImgV = noticeImgTipCloseImgV;
    this.noticeImgTipRy = noticeImgTipRy;
    this.noticeTxtTipCloseImgV = noticeTxtTipCloseImgV;
    this.noticeTxtTipIconV = noticeTxtTipIconV;
    this.noticeTxtTipRy = noticeTxtTipRy;
    this.noticeTxtTipVf = noticeTxtTipVf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeSignTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no parent layout params are created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSignTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root instead of the parent. Attaching
    // happens afterwards with addView.
    View root = inflater.inflate(R.layout.view_notice_sign_tips, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSignTipsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // id always holds the id currently being searched, so leaving the block early keeps the first
    // missing id for the error.
    missingId: {
      id = R.id.noticeImgTipBanner;
      // Returns null if no descendant has this id. A view with the id but a different type would
      // fail on this assignment.
      BGABanner noticeImgTipBanner = ViewBindings.findChildViewById(rootView, id);
      if (noticeImgTipBanner == null) {
        break missingId;
      }

      id = R.id.noticeImgTipCloseImgV;
      ImageView noticeImgTipCloseImgV = ViewBindings.findChildViewById(rootView, id);
      if (noticeImgTipCloseImgV == null) {
        break missingId;
      }

      id = R.id.noticeImgTipRy;
      RecShapeRelativeLayout noticeImgTipRy = ViewBindings.findChildViewById(rootView, id);
      if (noticeImgTipRy == null) {
        break missingId;
      }

      id = R.id.noticeTxtTipCloseImgV;
      ImageView noticeTxtTipCloseImgV = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxtTipCloseImgV == null) {
        break missingId;
      }

      id = R.id.noticeTxtTipIconV;
      RelativeLayout noticeTxtTipIconV = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxtTipIconV == null) {
        break missingId;
      }

      id = R.id.noticeTxtTipRy;
      RecShapeRelativeLayout noticeTxtTipRy = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxtTipRy == null) {
        break missingId;
      }

      id = R.id.noticeTxtTipVf;
      ViewFlipper noticeTxtTipVf = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxtTipVf == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view. The cast requires a LinearLayout root.
      return new NoticeSignTipsBinding((LinearLayout) rootView, noticeImgTipBanner,
          noticeImgTipCloseImgV, noticeImgTipRy, noticeTxtTipCloseImgV, noticeTxtTipIconV,
          noticeTxtTipRy, noticeTxtTipVf);
    }
    // getResourceName yields the package:id/name string, for example the name for noticeTxtTipVf
    // when the flipper is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives this exception instead of a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
