package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the views of the item_black_list layout. Every field is set once in bind and is never null
 * after bind returns.
 */
public final class BlackListItemBinding implements c_2 {
  @m0_2
  private final RelativeLayout root;

  @m0_2
  public final TextView title;

  @m0_2
  public final ImageView icon;

  @m0_2
  public final View line;

  @m0_2
  public final TextView name;

  @m0_2
  public final RecShapeTextView recover;

  @m0_2
  public final RelativeLayout container;

  private BlackListItemBinding(@m0_2 RelativeLayout root, @m0_2 TextView title,
      @m0_2 ImageView icon, @m0_2 View line, @m0_2 TextView name,
      @m0_2 RecShapeTextView recover, @m0_2 RelativeLayout container) {
    this.root = root;
    this.title = title;
    this.icon = icon;
    this.line = line;
    this.name = name;
    this.recover = recover;
    this.container = container;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return root;
  }

  @m0_2
  public static BlackListItemBinding bind(@m0_2 View rootView) {
    // id is updated before each lookup so that, when a lookup returns null, the exception names
    // the view that was missing and not one checked earlier.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) d_2.a(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.iconImgV;
      ImageView icon = (ImageView) d_2.a(rootView, R.id.iconImgV);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lineV;
      View line = d_2.a(rootView, R.id.lineV);
      if (line == null) {
        break missingId;
      }

      id = R.id.nameT;
      TextView name = (TextView) d_2.a(rootView, R.id.nameT);
      if (name == null) {
        break missingId;
      }

      id = R.id.recoverT;
      RecShapeTextView recover = (RecShapeTextView) d_2.a(rootView, R.id.recoverT);
      if (recover == null) {
        break missingId;
      }

      // container is the root view itself, not a child, so it needs no null check and always
      // refers to the same object as root.
      RelativeLayout container = (RelativeLayout) rootView;

      return new BlackListItemBinding((RelativeLayout) rootView, title, icon, line, name, recover,
          container);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @m0_2
  public static BlackListItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed even when not attaching, so the inflater can build the root's layout params
   * from it. parent must be non-null when attachToParent is true, or addView throws.
   */
  @m0_2
  public static BlackListItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
