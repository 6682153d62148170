/*
 * Binds the receiving-address list item, a RelativeLayout root with name and address TextViews.
 * inflate builds it from resources and passes the root to bind. bind finds the name by its R field
 * and the address by a literal id, and throws a NullPointerException with the resource name of the
 * first lookup that fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemReceivingAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  private ItemReceivingAddressBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameText,
      @NonNull TextView addressText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item's own root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_receiving_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivingAddressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.text_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A literal resource id. It must match the address TextView's id in this layout, because no
      // R field keeps the two in step.
      id = 2131364846;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The cast requires the item root to be a RelativeLayout.
      return new ItemReceivingAddressBinding((RelativeLayout) rootView, nameText, addressText);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
