/*
 * Binds the item_mod_entrance layout, whose root is a RecShapeLinearLayout holding one required
 * TextView. inflate creates the tree and hands it to bind, which checks for that child and throws
 * when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;

public final class ItemModEntranceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final RecShapeLinearLayout layout;

  @NonNull
  public final TextView modEntranceT;

  private ItemModEntranceBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull RecShapeLinearLayout layout, @NonNull TextView modEntranceT) {
    this.rootView = rootView;
    this.layout = layout;
    this.modEntranceT = modEntranceT;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: layout is the root view itself, so layout and getRoot() return the same
      // object. A root of another type throws ClassCastException.
      RecShapeLinearLayout layout = (RecShapeLinearLayout) rootView;
      id = R.id.modEntranceT;
      TextView modEntranceT = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // A missing modEntranceT is the only path to the throw, so id always names R.id.modEntranceT
      // when the exception is built.
      if (modEntranceT == null) {
        break missingId;
      }

      return new ItemModEntranceBinding((RecShapeLinearLayout) rootView, layout, modEntranceT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemModEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mod_entrance, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it. The
    // inflater receives parent earlier only to derive layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
