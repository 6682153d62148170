/*
 * Binds the dialog_discount_details_info layout, a LinearLayout root with a shaped close button
 * container and a shaped content container, to a typed holder. inflate produces the view tree and
 * delegates to bind. bind looks up closeBtn and then contentLy, and the holder is built only when
 * both exist. Otherwise bind throws naming the missing one, so a layout edit that drops or renames
 * either id fails at bind time rather than later as a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DiscountDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecShapeRelativeLayout closeBtn;

  @NonNull
  public final RecShapeLinearLayout contentLy;

  private DiscountDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecShapeRelativeLayout closeBtn, @NonNull RecShapeLinearLayout contentLy) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLy = contentLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of by the inflater, so that this call returns
    // the dialog root itself. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_discount_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountDetailsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup, so after a break it names the absent view. For
    // example, a missing contentLy yields Missing required view with ID: <package>:id/contentLy.
    missingId: {
      id = R.id.closeBtn;
      RecShapeRelativeLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentLy;
      RecShapeLinearLayout contentLy = ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the two children may be nested
      // anywhere beneath it.
      return new DiscountDetailsInfoBinding((LinearLayout) rootView, closeBtn, contentLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
