package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Binding for dialog_nfc_file. An instance exists only when all five child views were found, so
 * none of its fields is null.
 */
public final class DialogNfcFileBinding implements c_2 {
  @m0_2
  private final ConstraintLayout root;

  @m0_2
  public final RecShapeLinearLayout layoutContainer;

  @m0_2
  public final ImageView iconLeft;

  @m0_2
  public final ImageView iconRight;

  @m0_2
  public final TextView titleText;

  @m0_2
  public final TextView subtitleText;

  private DialogNfcFileBinding(@m0_2 ConstraintLayout root,
      @m0_2 RecShapeLinearLayout layoutContainer, @m0_2 ImageView iconLeft,
      @m0_2 ImageView iconRight, @m0_2 TextView titleText, @m0_2 TextView subtitleText) {
    this.root = root;
    this.layoutContainer = layoutContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static DialogNfcFileBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogNfcFileBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout's own root even when attaching.
    View root = inflater.inflate(R.layout.dialog_nfc_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogNfcFileBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Lookups run in field order. The first null stops the block, and only that id is reported.
    missingId: {
      id = R.id.layoutContainer;
      RecShapeLinearLayout layoutContainer = (RecShapeLinearLayout) d_2.a(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = (ImageView) d_2.a(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = (ImageView) d_2.a(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogNfcFileBinding((ConstraintLayout) rootView, layoutContainer, iconLeft,
          iconRight, titleText, subtitleText);
    }
    // For example, "<package>:id/iconRight" when iconRight is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
