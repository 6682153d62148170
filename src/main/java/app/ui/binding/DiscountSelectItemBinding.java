/*
 * Wraps the three required views of the item_discount_select layout, rooted at a RelativeLayout,
 * so code can reach them with typed fields. inflate creates the layout and calls bind. bind finds
 * each child by id in turn and throws a NullPointerException naming the first id that is not
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DiscountSelectItemBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView imageSelect;

@NonNull
public final RelativeLayout lineLayout;

@NonNull
public final TextView itemText;

private DiscountSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageSelect,
                                  @NonNull RelativeLayout lineLayout, @NonNull TextView itemText) {
  this.rootView = rootView;
  this.imageSelect = imageSelect;
  this.lineLayout = lineLayout;
  this.itemText = itemText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static DiscountSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the item root is detached and gets no parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static DiscountSelectItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so bind receives the item's own root; parent, when given, only shapes
  // the layout params.
  View root = inflater.inflate(R.layout.item_discount_select, parent, false);
  if (attachToParent) {
    // Throws a NullPointerException if attachToParent is true while parent is null.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DiscountSelectItemBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its resource name.
  int id;
  missingId: {
    id = R.id.imageSelect;
    ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
    if (imageSelect == null) {
      break missingId;
    }

    // This id constant comes from com.sobot.chat.R rather than the app R class. The lookup
    // compares only its integer value against views under rootView.
    id = com.sobot.chat.R.id.line;
    RelativeLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
    if (lineLayout == null) {
      break missingId;
    }

    id = R.id.text;
    TextView itemText = ViewBindings.findChildViewById(rootView, id);
    if (itemText == null) {
      break missingId;
    }

    // The RelativeLayout cast runs after all three lookups pass; another root type throws a
    // ClassCastException here.
    return new DiscountSelectItemBinding((RelativeLayout) rootView, imageSelect, lineLayout,
        itemText);
  }
  // id holds whichever of the three ids failed last, so the message names that view.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
