package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binding for item_mod_entrance. The root also serves as the "layout" field, so both fields refer
 * to the same view.
 */
public final class ItemModEntranceBinding implements x0.c_2 {
  @c.m0_2
  private final RecShapeLinearLayout rootView;

  @c.m0_2
  public final RecShapeLinearLayout layout;

  @c.m0_2
  public final TextView modEntranceT;

  private ItemModEntranceBinding(@c.m0_2 RecShapeLinearLayout rootView,
      @c.m0_2 RecShapeLinearLayout layout, @c.m0_2 TextView modEntranceT) {
    this.rootView = rootView;
    this.layout = layout;
    this.modEntranceT = modEntranceT;
  }

  @Override
  @c.m0_2
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static ItemModEntranceBinding bind(@c.m0_2 View rootView) {
    int id;
    missingId: {
      // "layout" is the root itself and needs no lookup, so only modEntranceT can be missing. A
      // root of another type throws ClassCastException here.
      RecShapeLinearLayout layout = (RecShapeLinearLayout) rootView;
      id = R.id.modEntranceT;
      TextView modEntranceT = (TextView) x0.d_2.a(rootView, id);
      if (modEntranceT == null) {
        break missingId;
      }

      return new ItemModEntranceBinding((RecShapeLinearLayout) rootView, layout, modEntranceT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @c.m0_2
  public static ItemModEntranceBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static ItemModEntranceBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_mod_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
