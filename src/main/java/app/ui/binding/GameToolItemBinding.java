/*
 * Binds a game tool item layout to its rotating icon and name text. bind is the single path that
 * validates both children; the inflate overloads only create the view and hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;

import widget.AutoRotationImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class GameToolItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final AutoRotationImageView icon;

  @NonNull
  public final TextView name;

  private GameToolItemBinding(@NonNull RecShapeLinearLayout root,
      @NonNull AutoRotationImageView icon, @NonNull TextView name) {
    this.root = root;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment happens below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_game_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameToolItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The icon's ID comes from coil.base.R, not from the app's R class that supplies the layout
      // and the name ID; both lookups still run against the same inflated view.
      id = coil.base.R.id.icon;
      AutoRotationImageView icon = (AutoRotationImageView) ViewBindings.findChildViewById(rootView, coil.base.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.name;
      // Reached only after the icon was found, so a failure here always reports the name ID.
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.name);
      if (name == null) {
        break missingId;
      }

      // The root must be a RecShapeLinearLayout; the cast throws ClassCastException otherwise.
      return new GameToolItemBinding((RecShapeLinearLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
