package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binds view_discount_heart_sort_pop: a cancel entry and five sort entries, all RecShapeTextView.
 * The root must be a RecShapeLinearLayout.
 */
public final class DiscountHeartSortPopBinding implements x0.c_2 {
  @c.m0_2
  private final RecShapeLinearLayout root;

  @c.m0_2
  public final RecShapeTextView sortCancel;

  @c.m0_2
  public final RecShapeTextView sortForAddDate;

  @c.m0_2
  public final RecShapeTextView sortForHot;

  @c.m0_2
  public final RecShapeTextView sortForPower;

  @c.m0_2
  public final RecShapeTextView sortForRemind;

  @c.m0_2
  public final RecShapeTextView sortForScore;

  private DiscountHeartSortPopBinding(@c.m0_2 RecShapeLinearLayout root,
      @c.m0_2 RecShapeTextView sortCancel, @c.m0_2 RecShapeTextView sortForAddDate,
      @c.m0_2 RecShapeTextView sortForHot, @c.m0_2 RecShapeTextView sortForPower,
      @c.m0_2 RecShapeTextView sortForRemind, @c.m0_2 RecShapeTextView sortForScore) {
    this.root = root;
    this.sortCancel = sortCancel;
    this.sortForAddDate = sortForAddDate;
    this.sortForHot = sortForHot;
    this.sortForPower = sortForPower;
    this.sortForRemind = sortForRemind;
    this.sortForScore = sortForScore;
  }

  @Override
  @c.m0_2
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @c.m0_2
  public static DiscountHeartSortPopBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static DiscountHeartSortPopBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens once, below, and only when
    // attachToParent is true. A null parent then makes addView throw.
    View root = inflater.inflate(R.layout.view_discount_heart_sort_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static DiscountHeartSortPopBinding bind(@c.m0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run cancel, add date, hot, power, remind, score. The first null stops binding, so
      // when several are missing only the earliest in this order is reported.
      id = R.id.sortCancelT;
      RecShapeTextView sortCancel = (RecShapeTextView) x0.d_2.a(rootView, R.id.sortCancelT);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortForAddDateT;
      RecShapeTextView sortForAddDate = (RecShapeTextView) x0.d_2.a(rootView, R.id.sortForAddDateT);
      if (sortForAddDate == null) {
        break missingId;
      }

      id = R.id.sortForHotT;
      RecShapeTextView sortForHot = (RecShapeTextView) x0.d_2.a(rootView, R.id.sortForHotT);
      if (sortForHot == null) {
        break missingId;
      }

      id = R.id.sortForPowerT;
      RecShapeTextView sortForPower = (RecShapeTextView) x0.d_2.a(rootView, R.id.sortForPowerT);
      if (sortForPower == null) {
        break missingId;
      }

      id = R.id.sortForRemindT;
      RecShapeTextView sortForRemind = (RecShapeTextView) x0.d_2.a(rootView, R.id.sortForRemindT);
      if (sortForRemind == null) {
        break missingId;
      }

      id = R.id.sortForScoreT;
      RecShapeTextView sortForScore = (RecShapeTextView) x0.d_2.a(rootView, R.id.sortForScoreT);
      if (sortForScore == null) {
        break missingId;
      }

      // Reached only when all six entries were found. The root cast throws ClassCastException if
      // the layout's root is not a RecShapeLinearLayout.
      return new DiscountHeartSortPopBinding((RecShapeLinearLayout) rootView, sortCancel,
          sortForAddDate, sortForHot, sortForPower, sortForRemind, sortForScore);
    }
    // getResourceName gives the package:type/name form for the message. It throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
