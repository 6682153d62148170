/*
 * Binds a list-item layout whose root is a RecShapeLinearLayout containing an ImageView named hot
 * and a TextView named name. bind checks those two children by ID and reuses the root for the
 * container field, so getRoot() and container return the same object. inflate creates the tree
 * from the layout resource and passes its root to bind, which throws naming the first child not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ItemNodeGameAreaSecondBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final ImageView hot;

  @NonNull
  public final RecShapeLinearLayout container;

  @NonNull
  public final TextView name;

  private ItemNodeGameAreaSecondBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull ImageView hot, @NonNull RecShapeLinearLayout container, @NonNull TextView name) {
    this.rootView = rootView;
    this.hot = hot;
    this.container = container;
    this.name = name;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeGameAreaSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the root is added to it afterwards
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemNodeGameAreaSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_node_game_area_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeGameAreaSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only hot and name are looked up, so container can never be the cause of the exception
      // below.
      id = R.id.hot;
      ImageView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      // The root view itself doubles as the container
      RecShapeLinearLayout container = (RecShapeLinearLayout) rootView;
      // The cast for container has already run, so a root of another type fails with
      // ClassCastException, but only after hot was found.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemNodeGameAreaSecondBinding((RecShapeLinearLayout) rootView, hot, container,
          name);
    }
    // For example, if hot is present but name is absent, id still equals R.id.name here and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
