package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CornersGifView;

/**
 * Binding for layout_discount_decimal_version_item. All ten children are required, so no public
 * field is null once bind() returns.
 */
public final class LayoutDiscountDecimalVersionItemBinding implements x0.c_2 {
  @c.m0_2
  private final FrameLayout rootView;

  @c.m0_2
  public final TextView cnyPriceT;

  @c.m0_2
  public final TextView dayInfoT;

  @c.m0_2
  public final RecShapeTextView discountInfoT;

  @c.m0_2
  public final TextView discountPriceT;

  @c.m0_2
  public final LinearLayout discountVipFreeLyt;

  @c.m0_2
  public final RecShapeTextView historicLowTv;

  @c.m0_2
  public final CornersGifView logoImgV;

  @c.m0_2
  public final TextView originalPriceT;

  @c.m0_2
  public final TextView titleT;

  @c.m0_2
  public final TextView vipFreeTv;

  private LayoutDiscountDecimalVersionItemBinding(@c.m0_2 FrameLayout rootView,
      @c.m0_2 TextView cnyPriceT, @c.m0_2 TextView dayInfoT,
      @c.m0_2 RecShapeTextView discountInfoT, @c.m0_2 TextView discountPriceT,
      @c.m0_2 LinearLayout discountVipFreeLyt,
      @c.m0_2 RecShapeTextView historicLowTv,
      @c.m0_2 CornersGifView logoImgV, @c.m0_2 TextView originalPriceT,
      @c.m0_2 TextView titleT, @c.m0_2 TextView vipFreeTv) {
    this.rootView = rootView;
    this.cnyPriceT = cnyPriceT;
    this.dayInfoT = dayInfoT;
    this.discountInfoT = discountInfoT;
    this.discountPriceT = discountPriceT;
    this.discountVipFreeLyt = discountVipFreeLyt;
    this.historicLowTv = historicLowTv;
    this.logoImgV = logoImgV;
    this.originalPriceT = originalPriceT;
    this.titleT = titleT;
    this.vipFreeTv = vipFreeTv;
  }

  @Override
  @c.m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static LayoutDiscountDecimalVersionItemBinding bind(@c.m0_2 View rootView) {
    // Lookups run in field order and stop at the first null result. "id" keeps that view's id for
    // the exception message.
    int id;
    missingId: {
      id = R.id.cnyPriceT;
      TextView cnyPriceT = (TextView) x0.d_2.a(rootView, id);
      if (cnyPriceT == null) {
        break missingId;
      }

      id = R.id.dayInfoT;
      TextView dayInfoT = (TextView) x0.d_2.a(rootView, id);
      if (dayInfoT == null) {
        break missingId;
      }

      id = R.id.discountInfoT;
      RecShapeTextView discountInfoT = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (discountInfoT == null) {
        break missingId;
      }

      id = R.id.discountPriceT;
      TextView discountPriceT = (TextView) x0.d_2.a(rootView, id);
      if (discountPriceT == null) {
        break missingId;
      }

      id = R.id.discountVipFreeLyt;
      LinearLayout discountVipFreeLyt = (LinearLayout) x0.d_2.a(rootView, id);
      if (discountVipFreeLyt == null) {
        break missingId;
      }

      id = R.id.historicLowTv;
      RecShapeTextView historicLowTv = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (historicLowTv == null) {
        break missingId;
      }

      id = R.id.logoImgV;
      CornersGifView logoImgV = (CornersGifView) x0.d_2.a(rootView, id);
      if (logoImgV == null) {
        break missingId;
      }

      id = R.id.originalPriceT;
      TextView originalPriceT = (TextView) x0.d_2.a(rootView, id);
      if (originalPriceT == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleT = (TextView) x0.d_2.a(rootView, id);
      if (titleT == null) {
        break missingId;
      }

      id = R.id.vipFreeTv;
      TextView vipFreeTv = (TextView) x0.d_2.a(rootView, id);
      if (vipFreeTv == null) {
        break missingId;
      }

      // Arguments are positional and several share the type TextView. Swapping two of them still
      // compiles but wires the wrong view to a field.
      return new LayoutDiscountDecimalVersionItemBinding((FrameLayout) rootView, cnyPriceT,
          dayInfoT, discountInfoT, discountPriceT, discountVipFreeLyt, historicLowTv, logoImgV,
          originalPriceT, titleT, vipFreeTv);
    }
    // getResourceName throws Resources.NotFoundException for an id with no name, and that
    // exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @c.m0_2
  public static LayoutDiscountDecimalVersionItemBinding inflate(
      @c.m0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static LayoutDiscountDecimalVersionItemBinding inflate(
      @c.m0_2 LayoutInflater inflater, @c.o0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is done separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_discount_decimal_version_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
