/*
 * Binds layout_score_float_view, whose RecShapeRelativeLayout root is also exposed as
 * contentLayout, together with a score image and a title found by id. bind throws a
 * NullPointerException naming the first missing child. inflate and inflateAttached inflate the
 * layout and hand its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ScoreFloatViewBinding implements ViewBinding {
  @NonNull
  private final RecShapeRelativeLayout rootView;

  @NonNull
  public final RecShapeRelativeLayout contentLayout;

  @NonNull
  public final ImageView scoreImage;

  @NonNull
  public final TextView scoreTitle;

  private ScoreFloatViewBinding(@NonNull RecShapeRelativeLayout rootView,
      @NonNull RecShapeRelativeLayout contentLayout, @NonNull ImageView scoreImage,
      @NonNull TextView scoreTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scoreImage = scoreImage;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public RecShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreFloatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is taken as contentLayout by cast, without a lookup, so a wrong root type throws
      // ClassCastException before any id is checked.
      RecShapeRelativeLayout contentLayout = (RecShapeRelativeLayout) rootView;

      // id is stored before each search so the message after the block names scoreImgV or
      // scoreTitleT, whichever was absent first.
      id = R.id.scoreImgV;
      ImageView scoreImage = ViewBindings.findChildViewById(rootView, R.id.scoreImgV);
      if (scoreImage == null) {
        break missingId;
      }

      id = R.id.scoreTitleT;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, R.id.scoreTitleT);
      if (scoreTitle == null) {
        break missingId;
      }

      // The same root object fills both rootView and contentLayout, so getRoot and contentLayout
      // refer to one view.
      return new ScoreFloatViewBinding((RecShapeRelativeLayout) rootView, contentLayout, scoreImage,
          scoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScoreFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ScoreFloatViewBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the root receives layout parameters from it even if not attached;
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_score_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
