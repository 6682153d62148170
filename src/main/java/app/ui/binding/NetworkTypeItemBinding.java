/*
 * Binds item_network_type_4pro, a ConstraintLayout root with a selection image and a name text
 * view. inflate and inflateAndAttach inflate the layout, optionally add it to a parent, and call
 * bind. bind searches for each child by id and throws a NullPointerException naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class NetworkTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelect;

  /**
   * Filled from R.id.nameTv, whose name differs from this field's name.
   */
  @NonNull
  public final TextView name;

  private NetworkTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageSelect,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static NetworkTypeItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView branch below needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_network_type_4pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run imageSelect first, then nameTv, so when both are absent the message names
      // imageSelect.
      id = R.id.imageSelect;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new NetworkTypeItemBinding((ConstraintLayout) rootView, imageSelect, name);
    }
    // getResourceName turns the int id left by the break into a readable package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
