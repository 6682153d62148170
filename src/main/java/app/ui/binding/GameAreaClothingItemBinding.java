/*
 * Binds the item_node_game_area_clothing layout, whose root is a FrameLayout, to typed fields.
 * inflate creates the layout and passes its root to bind. bind finds the two select layouts and
 * the two name texts by id, and throws a NullPointerException naming the first id that is missing.
 * It also exposes the root a second time as frameLayout, so getRoot() and frameLayout return the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class GameAreaClothingItemBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final RelativeLayout selectLayout;

@NonNull
public final RelativeLayout selectPressLayout;

/**
 * Same object as the one getRoot() returns; it is not a separate child view.
 */
@NonNull
public final FrameLayout frameLayout;

@NonNull
public final TextView nameOneText;

@NonNull
public final TextView nameTwoText;

private GameAreaClothingItemBinding(@NonNull FrameLayout rootView,
                                    @NonNull RelativeLayout selectLayout,
                                    @NonNull RelativeLayout selectPressLayout,
                                    @NonNull FrameLayout frameLayout, @NonNull TextView nameOneText,
                                    @NonNull TextView nameTwoText) {
  this.rootView = rootView;
  this.selectLayout = selectLayout;
  this.selectPressLayout = selectPressLayout;
  this.frameLayout = frameLayout;
  this.nameOneText = nameOneText;
  this.nameTwoText = nameTwoText;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static GameAreaClothingItemBinding inflate(@NonNull LayoutInflater inflater) {
  // Detached inflation with no parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static GameAreaClothingItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so the returned view is the item's FrameLayout root, which bind casts.
  View root = inflater.inflate(R.layout.item_node_game_area_clothing, parent, false);
  if (attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException here.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static GameAreaClothingItemBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its resource name.
  int id;
  // A failed lookup breaks out to the throw; id then names the failing view.
  missingId: {
    id = R.id.rel_select;
    RelativeLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
    if (selectLayout == null) {
      break missingId;
    }

    id = R.id.rel_select_press;
    RelativeLayout selectPressLayout = ViewBindings.findChildViewById(rootView, id);
    if (selectPressLayout == null) {
      break missingId;
    }

    // Not a lookup: the root itself is cast. A root that is not a FrameLayout throws a
    // ClassCastException here, before either text lookup runs, and the missing-view report is
    // skipped.
    FrameLayout frameLayout = (FrameLayout) rootView;

    id = R.id.text_name_one;
    TextView nameOneText = ViewBindings.findChildViewById(rootView, id);
    if (nameOneText == null) {
      break missingId;
    }

    id = R.id.text_name_two;
    TextView nameTwoText = ViewBindings.findChildViewById(rootView, id);
    if (nameTwoText == null) {
      break missingId;
    }

    // rootView is cast again here, and since both casts target the same object they succeed or
    // fail together.
    return new GameAreaClothingItemBinding((FrameLayout) rootView, selectLayout, selectPressLayout,
        frameLayout, nameOneText, nameTwoText);
  }
  // Reached only when one of the four id lookups returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
