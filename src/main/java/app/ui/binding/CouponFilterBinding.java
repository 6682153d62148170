/*
 * Wraps an inflated coupon filter layout and exposes its root plus six child views as typed final
 * fields, so callers use them without repeated lookups. Both inflate overloads create the view
 * tree and pass it to bind. bind resolves each child in a fixed order and calls the private
 * constructor only once all are found. A layout lacking any of the ids fails fast with an
 * exception naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class CouponFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to LinearLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView couponExpiredText;

  @NonNull
  public final TextView couponUnUseText;

  @NonNull
  public final TextView couponUsedText;

  @NonNull
  public final View oneLineView;

  @NonNull
  public final ImageView topArrowImage;

  @NonNull
  public final View twoLineView;

  private CouponFilterBinding(@NonNull LinearLayout root, @NonNull TextView couponExpiredText,
      @NonNull TextView couponUnUseText, @NonNull TextView couponUsedText,
      @NonNull View oneLineView, @NonNull ImageView topArrowImage, @NonNull View twoLineView) {
    this.root = root;
    this.couponExpiredText = couponExpiredText;
    this.couponUnUseText = couponUnUseText;
    this.couponUsedText = couponUsedText;
    this.oneLineView = oneLineView;
    this.topArrowImage = topArrowImage;
    this.twoLineView = twoLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CouponFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply the root's layout params;
    // the addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_coupon_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break here skips the return and lands on the throw, with id still holding the lookup that
    // came back null.
    missingId: {
      id = R.id.couponExpiredT;
      TextView couponExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (couponExpiredText == null) {
        break missingId;
      }

      id = R.id.couponUnUseT;
      TextView couponUnUseText = ViewBindings.findChildViewById(rootView, id);
      if (couponUnUseText == null) {
        break missingId;
      }

      id = R.id.couponUsedT;
      TextView couponUsedText = ViewBindings.findChildViewById(rootView, id);
      if (couponUsedText == null) {
        break missingId;
      }

      id = R.id.oneLineV;
      View oneLineView = ViewBindings.findChildViewById(rootView, id);
      if (oneLineView == null) {
        break missingId;
      }

      id = R.id.topArrowImgV;
      ImageView topArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (topArrowImage == null) {
        break missingId;
      }

      id = R.id.twoLineV;
      View twoLineView = ViewBindings.findChildViewById(rootView, id);
      if (twoLineView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so no constructor argument is null.
      return new CouponFilterBinding((LinearLayout) rootView, couponExpiredText, couponUnUseText,
          couponUsedText, oneLineView, topArrowImage, twoLineView);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if
    // couponUsedT is the first missing view, couponExpiredT and couponUnUseT were found, oneLineV
    // onward are never searched, and the message ends with id/couponUsedT.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
