package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Binding for one item_discount_filter_type_item row; it holds the row's only child, nameText.
 */
public final class ItemDiscountFilterTypeItemBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final RecShapeTextView nameText;

  private ItemDiscountFilterTypeItemBinding(@m0_2 LinearLayout root,
      @m0_2 RecShapeTextView nameText) {
    this.root = root;
    this.nameText = nameText;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static ItemDiscountFilterTypeItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemDiscountFilterTypeItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_filter_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemDiscountFilterTypeItemBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The layout id is nameTv even though the field is nameText. A missing view is reported by
      // its layout name, nameTv.
      id = R.id.nameTv;
      RecShapeTextView nameText = (RecShapeTextView) d_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The row's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDiscountFilterTypeItemBinding((LinearLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
