/*
 * Holds the nine children of the layout_discount_comment_item layout under a RelativeLayout root:
 * plain text views, shaped labels, a rounded image and a ScoreStarGradeLayout. inflate builds the
 * tree, and bind resolves each child by an integer id. The holder is constructed only when every
 * lookup succeeds. The field names firstText, secondText, thirdText and fourthText follow the
 * order in which the text views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.ScoreStarGradeLayout;

public final class LayoutDiscountCommentItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecShapeTextView firstLabel;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final RecShapeTextView tagLabel;

  @NonNull
  public final ScoreStarGradeLayout scoreStars;

  @NonNull
  public final RecShapeTextView actionLabel;

  /**
   * Parameters arrive in the same order as the lookups in bind, and each one is copied into its
   * field unchanged.
   */
  private LayoutDiscountCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull RecShapeTextView firstLabel, @NonNull TextView thirdText,
      @NonNull RoundedImageView avatar, @NonNull TextView fourthText,
      @NonNull RecShapeTextView tagLabel, @NonNull ScoreStarGradeLayout scoreStars,
      @NonNull RecShapeTextView actionLabel) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstLabel = firstLabel;
    this.thirdText = thirdText;
    this.avatar = avatar;
    this.fourthText = fourthText;
    this.tagLabel = tagLabel;
    this.scoreStars = scoreStars;
    this.actionLabel = actionLabel;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discount_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountCommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // These ids are integer literals rather than R.id references. Each one must equal the id the
      // inflated child actually carries, otherwise the lookup returns null. The lookups run in
      // ascending numeric order and stop at the first one that fails.
      id = 2131362345;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362409;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362420;
      RecShapeTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362770;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362810;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131363613;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363794;
      RecShapeTextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = 2131363914;
      // findChildViewById is generic, so the assignment casts the found view. A child with this id
      // that is not a ScoreStarGradeLayout throws ClassCastException here, not the missing-view
      // exception.
      ScoreStarGradeLayout scoreStars = ViewBindings.findChildViewById(rootView, id);
      if (scoreStars == null) {
        break missingId;
      }

      id = 2131364880;
      RecShapeTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws after all nine children
      // were found.
      return new LayoutDiscountCommentItemBinding((RelativeLayout) rootView, firstText, secondText,
          firstLabel, thirdText, avatar, fourthText, tagLabel, scoreStars, actionLabel);
    }
    // For example, if no child carries 2131363613, the break leaves id at that value.
    // getResourceName then turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
