/*
 * Inflates item_discount_filter_type_group and binds its LinearLayout root to three required
 * children: a nested RecyclerView and two TextViews. inflate always passes the tree to bind. bind
 * returns a binding only when all three ids resolve, and otherwise throws with the first missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ItemDiscountFilterTypeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This is a RecyclerView inside the item's own layout. Its adapter and layout manager are not
   * set here and are left to the caller.
   */
  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView multipleTv;

  @NonNull
  public final TextView nameTv;

  private ItemDiscountFilterTypeGroupBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView listRv, @NonNull TextView multipleTv, @NonNull TextView nameTv) {
    this.root = root;
    this.listRv = listRv;
    this.multipleTv = multipleTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDiscountFilterTypeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root has no container layout params until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountFilterTypeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params. Whether to attach is
    // decided just below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discount_filter_type_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountFilterTypeGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups go list, then multiple, then name. This order decides which id the message
      // reports when more than one is missing.
      id = R.id.listRv;
      RecyclerView listRv = ViewFinder.findDescendantById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.multipleTv;
      TextView multipleTv = ViewFinder.findDescendantById(rootView, id);
      if (multipleTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewFinder.findDescendantById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ItemDiscountFilterTypeGroupBinding((LinearLayout) rootView, listRv, multipleTv,
          nameTv);
    }
    // For example, a layout with listRv but no multipleTv breaks at the second check, and the
    // message names multipleTv even if nameTv is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
