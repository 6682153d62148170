/*
 * Binds the item_discount_area layout, a LinearLayout root holding one required text view, so
 * calling code can set the discount text directly. Inflate expands the layout detached, may add it
 * to a parent, and passes the root to bind, which throws naming discount_text if that view is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemDiscountAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView discountText;

  private ItemDiscountAreaBinding(@NonNull LinearLayout root, @NonNull TextView discountText) {
    this.root = root;
    this.discountText = discountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a LinearLayout; the cast in the return runs only after the text view is
   * found.
   */
  @NonNull
  public static ItemDiscountAreaBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      return new ItemDiscountAreaBinding((LinearLayout) rootView, discountText);
    }
    // discount_text is the only id that can reach here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDiscountAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root is returned, with parent supplying its layout params; a
    // true attach flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discount_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
