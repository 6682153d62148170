package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;

import widget.AutoRotationImageView;

/**
 * Holds the children of item_game_tool. bind() casts the root to RecShapeLinearLayout, so a layout
 * whose root has another type throws ClassCastException.
 */
public final class GameToolItemBinding implements x0.c_2 {
  @c.m0_2
  private final RecShapeLinearLayout root;

  @c.m0_2
  public final AutoRotationImageView icon;

  @c.m0_2
  public final TextView name;

  private GameToolItemBinding(@c.m0_2 RecShapeLinearLayout root,
      @c.m0_2 AutoRotationImageView icon, @c.m0_2 TextView name) {
    this.root = root;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @c.m0_2
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @c.m0_2
  public static GameToolItemBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static GameToolItemBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // once, below, and only on request. A true attachToParent needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_game_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static GameToolItemBinding bind(@c.m0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the view that was missing. This id
      // constant comes from coil.base.R rather than the app's R.
      id = coil.base.R.id.icon;
      AutoRotationImageView icon = (AutoRotationImageView) x0.d_2.a(rootView, coil.base.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.name;
      TextView name = (TextView) x0.d_2.a(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.name);
      if (name == null) {
        break missingId;
      }

      return new GameToolItemBinding((RecShapeLinearLayout) rootView, icon, name);
    }
    // Reached only by a break. id then holds the first child whose lookup gave null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
