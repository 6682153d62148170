/*
 * Wraps one inflated popup layout so callers reach its six child views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree from
 * R.layout.view_game_acc_score_ok_pop and pass its root to bind. bind looks up each child by id in
 * a fixed order and creates the instance only when all six are found. The first id that is absent
 * ends the lookups with a NullPointerException whose message names that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class AccScoreOkPopBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the root to FrameLayout, so if the layout's root is
   * another type, bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImgV;

  @NonNull
  public final RecShapeButton commitBtn;

  @NonNull
  public final TextView contentT;

  @NonNull
  public final ImageView iconImgV;

  @NonNull
  public final RecShapeRelativeLayout serviceBtn;

  @NonNull
  public final TextView titleT;

  private AccScoreOkPopBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImgV,
      @NonNull RecShapeButton commitBtn, @NonNull TextView contentT, @NonNull ImageView iconImgV,
      @NonNull RecShapeRelativeLayout serviceBtn, @NonNull TextView titleT) {
    this.rootView = rootView;
    this.closeImgV = closeImgV;
    this.commitBtn = commitBtn;
    this.contentT = contentT;
    this.iconImgV = iconImgV;
    this.serviceBtn = serviceBtn;
    this.titleT = titleT;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccScoreOkPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccScoreOkPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's root rather than parent. When
    // parent is given, it still supplies the root's layout params, and the add on the next line
    // attaches that same root before bind sees it.
    View root = inflater.inflate(R.layout.view_game_acc_score_ok_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccScoreOkPopBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the one that failed. For
    // example, if commitBtn is absent, the block exits with id equal to R.id.commitBtn and the
    // four later lookups never run.
    missingId: {
      id = R.id.closeImgV;
      ImageView closeImgV = ViewBindings.findChildViewById(rootView, id);
      if (closeImgV == null) {
        break missingId;
      }

      id = R.id.commitBtn;
      RecShapeButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.contentT;
      TextView contentT = ViewBindings.findChildViewById(rootView, id);
      if (contentT == null) {
        break missingId;
      }

      id = R.id.iconImgV;
      ImageView iconImgV = ViewBindings.findChildViewById(rootView, id);
      if (iconImgV == null) {
        break missingId;
      }

      id = R.id.serviceBtn;
      RecShapeRelativeLayout serviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceBtn == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleT = ViewBindings.findChildViewById(rootView, id);
      if (titleT == null) {
        break missingId;
      }

      return new AccScoreOkPopBinding((FrameLayout) rootView, closeImgV, commitBtn, contentT,
          iconImgV, serviceBtn, titleT);
    }
    // Converts the failing numeric id into its resource name so the exception message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
