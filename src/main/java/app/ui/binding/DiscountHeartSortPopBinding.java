/*
 * Binds the sort pop-up layout, whose root is a shape linear layout holding six text options:
 * cancel, plus sorting by add date, hot, power, remind and score. bind checks the six IDs in a
 * fixed order and stops at the first absent one, so only a complete set reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class DiscountHeartSortPopBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to
   * RecShapeLinearLayout so callers need no cast.
   */
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final RecShapeTextView sortCancel;

  @NonNull
  public final RecShapeTextView sortForAddDate;

  @NonNull
  public final RecShapeTextView sortForHot;

  @NonNull
  public final RecShapeTextView sortForPower;

  @NonNull
  public final RecShapeTextView sortForRemind;

  @NonNull
  public final RecShapeTextView sortForScore;

  private DiscountHeartSortPopBinding(@NonNull RecShapeLinearLayout root,
      @NonNull RecShapeTextView sortCancel, @NonNull RecShapeTextView sortForAddDate,
      @NonNull RecShapeTextView sortForHot, @NonNull RecShapeTextView sortForPower,
      @NonNull RecShapeTextView sortForRemind, @NonNull RecShapeTextView sortForScore) {
    this.root = root;
    this.sortCancel = sortCancel;
    this.sortForAddDate = sortForAddDate;
    this.sortForHot = sortForHot;
    this.sortForPower = sortForPower;
    this.sortForRemind = sortForRemind;
    this.sortForScore = sortForScore;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiscountHeartSortPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a view that is not yet placed in any container; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountHeartSortPopBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only informs layout params; attachment, if wanted, is done explicitly on the
    // next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_discount_heart_sort_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountHeartSortPopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The check order decides which ID is reported when several are missing: with both
      // sortForHotT and sortForScoreT absent, the exception names sortForHotT because its break
      // comes first.
      id = R.id.sortCancelT;
      RecShapeTextView sortCancel = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.sortCancelT);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortForAddDateT;
      RecShapeTextView sortForAddDate = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.sortForAddDateT);
      if (sortForAddDate == null) {
        break missingId;
      }

      id = R.id.sortForHotT;
      RecShapeTextView sortForHot = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.sortForHotT);
      if (sortForHot == null) {
        break missingId;
      }

      id = R.id.sortForPowerT;
      RecShapeTextView sortForPower = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.sortForPowerT);
      if (sortForPower == null) {
        break missingId;
      }

      id = R.id.sortForRemindT;
      RecShapeTextView sortForRemind = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.sortForRemindT);
      if (sortForRemind == null) {
        break missingId;
      }

      id = R.id.sortForScoreT;
      RecShapeTextView sortForScore = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.sortForScoreT);
      if (sortForScore == null) {
        break missingId;
      }

      // All six fields are non-null by this point; the root cast fails with ClassCastException if
      // the top view of the layout is not a RecShapeLinearLayout.
      return new DiscountHeartSortPopBinding((RecShapeLinearLayout) rootView, sortCancel,
          sortForAddDate, sortForHot, sortForPower, sortForRemind, sortForScore);
    }
    // getResourceName turns the integer ID into the package:type/name form for the message, and
    // throws Resources.NotFoundException itself if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
