/*
 * Binds the layout_discount_decimal_version_item layout: a FrameLayout root with ten required
 * child views, six TextViews, two RecShapeTextViews, a LinearLayout and a CornersGifView. inflate
 * builds the tree and passes it to bind. bind resolves each child by ID and casts it to its
 * declared type. It then either returns a binding holding all of them or throws, naming the first
 * missing ID. Callers read the public final fields rather than searching the tree again.
 */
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
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class LayoutDiscountDecimalVersionItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cnyPriceT;

  @NonNull
  public final TextView dayInfoT;

  @NonNull
  public final RecShapeTextView discountInfoT;

  @NonNull
  public final TextView discountPriceT;

  @NonNull
  public final LinearLayout discountVipFreeLyt;

  @NonNull
  public final RecShapeTextView historicLowTv;

  @NonNull
  public final CornersGifView logoImgV;

  @NonNull
  public final TextView originalPriceT;

  @NonNull
  public final TextView titleT;

  @NonNull
  public final TextView vipFreeTv;

  /**
   * Parameters follow the same alphabetical order used in bind. Six of them are TextView, so a
   * reordering that swaps two of those compiles but binds the wrong view.
   */
  private LayoutDiscountDecimalVersionItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cnyPriceT, @NonNull TextView dayInfoT,
      @NonNull RecShapeTextView discountInfoT, @NonNull TextView discountPriceT,
      @NonNull LinearLayout discountVipFreeLyt,
      @NonNull RecShapeTextView historicLowTv,
      @NonNull CornersGifView logoImgV, @NonNull TextView originalPriceT,
      @NonNull TextView titleT, @NonNull TextView vipFreeTv) {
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
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountDecimalVersionItemBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it holds the ID that returned null.
    int id;
    // Each failed lookup breaks out of this block. The return at its end is reached only when all
    // ten views are non-null.
    missingId: {
      id = R.id.cnyPriceT;
      TextView cnyPriceT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cnyPriceT == null) {
        break missingId;
      }

      id = R.id.dayInfoT;
      TextView dayInfoT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayInfoT == null) {
        break missingId;
      }

      id = R.id.discountInfoT;
      RecShapeTextView discountInfoT = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountInfoT == null) {
        break missingId;
      }

      id = R.id.discountPriceT;
      TextView discountPriceT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPriceT == null) {
        break missingId;
      }

      id = R.id.discountVipFreeLyt;
      LinearLayout discountVipFreeLyt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountVipFreeLyt == null) {
        break missingId;
      }

      id = R.id.historicLowTv;
      RecShapeTextView historicLowTv = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (historicLowTv == null) {
        break missingId;
      }

      id = R.id.logoImgV;
      // If the view found under this ID is not a CornersGifView, the cast throws
      // ClassCastException rather than taking the missing-ID path.
      CornersGifView logoImgV = (CornersGifView) ViewBindings.findChildViewById(rootView, id);
      if (logoImgV == null) {
        break missingId;
      }

      id = R.id.originalPriceT;
      TextView originalPriceT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceT == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleT == null) {
        break missingId;
      }

      id = R.id.vipFreeTv;
      TextView vipFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a different root type fails at this cast after
      // all lookups have passed.
      return new LayoutDiscountDecimalVersionItemBinding((FrameLayout) rootView, cnyPriceT,
          dayInfoT, discountInfoT, discountPriceT, discountVipFreeLyt, historicLowTv, logoImgV,
          originalPriceT, titleT, vipFreeTv);
    }
    // Example: with cnyPriceT and dayInfoT present but discountInfoT absent, id equals
    // R.id.discountInfoT. The message then reads "Missing required view with ID: " followed by a
    // name of the form package:id/discountInfoT.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDiscountDecimalVersionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountDecimalVersionItemBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent. The
    // addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_discount_decimal_version_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
