/*
 * Binds a list-item layout with a LinearLayout root, an arrow image, a shaped background layout
 * and a title text. inflate creates the tree and hands its root to bind, which finds the three
 * children by ID in a fixed order and builds the binding, or throws naming the first one not
 * found.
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

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding Class
 */
public final class ItemDiscountTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Looked up under the ID lyBg, not an ID matching this field's name.
   */
  @NonNull
  public final RecShapeLinearLayout bgLayout;

  @NonNull
  public final TextView title;

  private ItemDiscountTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageArrow,
      @NonNull RecShapeLinearLayout bgLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.bgLayout = bgLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_discount_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountTitleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id holding that view's ID; reaching
    // the return means all three were found.
    missingId: {
      id = R.id.imageArrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.lyBg;
      RecShapeLinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemDiscountTitleBinding((LinearLayout) rootView, imageArrow, bgLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
