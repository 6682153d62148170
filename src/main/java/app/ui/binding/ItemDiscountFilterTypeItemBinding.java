/*
 * Binds the item_discount_filter_type_item layout, whose root is a LinearLayout with a single
 * required child, a RecShapeTextView kept as nameText. inflate builds the view tree and bind looks
 * up that one child, throwing a NullPointerException that names the id when it is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDiscountFilterTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The field is named nameText but is found under the nameTv id. Renaming the id in the layout
   * means changing the lookup in bind as well.
   */
  @NonNull
  public final RecShapeTextView nameText;

  private ItemDiscountFilterTypeItemBinding(@NonNull LinearLayout root,
      @NonNull RecShapeTextView nameText) {
    this.root = root;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDiscountFilterTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountFilterTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true it is added by hand, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_discount_filter_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountFilterTypeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.nameTv;
      // The cast requires the view with this id to be a RecShapeTextView. A plain TextView under
      // this id fails with ClassCastException.
      RecShapeTextView nameText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is taken from the argument, not from a lookup, and must be a LinearLayout for
      // this cast to succeed.
      return new ItemDiscountFilterTypeItemBinding((LinearLayout) rootView, nameText);
    }
    // With only one lookup, the name reported here is always that of nameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
