/*
 * Binds the view_game_acc_score_pop layout to typed fields: under a FrameLayout root sit an
 * ImageView, a RecShapeButton, a GridView and a TextView. Both inflate overloads inflate without
 * attaching, add the root by hand when asked, and pass it to bind. bind resolves the four IDs in
 * order and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ViewGameAccScorePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImgV;

  @NonNull
  public final RecShapeButton commitBtn;

  @NonNull
  public final GridView tagAreaGv;

  @NonNull
  public final TextView titleT;

  private ViewGameAccScorePopBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImgV,
      @NonNull RecShapeButton commitBtn, @NonNull GridView tagAreaGv, @NonNull TextView titleT) {
    this.rootView = rootView;
    this.closeImgV = closeImgV;
    this.commitBtn = commitBtn;
    this.tagAreaGv = tagAreaGv;
    this.titleT = titleT;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameAccScorePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is free-standing until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameAccScorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. Attachment is decided by attachToParent
    // on the next lines.
    View root = inflater.inflate(R.layout.view_game_acc_score_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameAccScorePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView closeImgV = ViewBindings.findChildViewById(rootView, R.id.closeImgV);

      // Setting id before the check means that if closeImgV is missing, the exception names
      // R.id.closeImgV and no further lookups run.
      id = R.id.closeImgV;
      if (closeImgV == null) {
        break missingId;
      }

      RecShapeButton commitBtn = ViewBindings.findChildViewById(rootView, R.id.commitBtn);

      id = R.id.commitBtn;
      if (commitBtn == null) {
        break missingId;
      }

      GridView tagAreaGv = ViewBindings.findChildViewById(rootView, R.id.tagAreaGv);

      id = R.id.tagAreaGv;
      if (tagAreaGv == null) {
        break missingId;
      }

      TextView titleT = ViewBindings.findChildViewById(rootView, R.id.titleT);

      id = R.id.titleT;
      if (titleT == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. A root that is not a FrameLayout fails this
      // cast.
      return new ViewGameAccScorePopBinding((FrameLayout) rootView, closeImgV, commitBtn, tagAreaGv,
          titleT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing ID is appended, so the message points at the exact view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
