/*
 * Binds the views of one blacklist list row. inflate builds the row layout, and bind resolves the
 * title, icon, divider line, name and recover button beneath it, in that order, before the private
 * constructor stores them. The first missing id ends the lookups with a NullPointerException
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlackListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecShapeTextView recover;

  /**
   * Same object as root: bind assigns rootView to both.
   */
  @NonNull
  public final RelativeLayout container;

  private BlackListItemBinding(@NonNull RelativeLayout root, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull View line, @NonNull TextView name,
      @NonNull RecShapeTextView recover, @NonNull RelativeLayout container) {
    this.root = root;
    this.title = title;
    this.icon = icon;
    this.line = line;
    this.name = name;
    this.recover = recover;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BlackListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id naming that view, so the throw reports the first
    // one missing in lookup order.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.iconImgV;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconImgV);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lineV;
      // Kept as a plain View with no cast, so any view type carrying lineV is accepted.
      View line = ViewBindings.findChildViewById(rootView, R.id.lineV);
      if (line == null) {
        break missingId;
      }

      id = R.id.nameT;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameT);
      if (name == null) {
        break missingId;
      }

      id = R.id.recoverT;
      RecShapeTextView recover = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.recoverT);
      if (recover == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up; the cast requires the row root to be a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new BlackListItemBinding((RelativeLayout) rootView, title, icon, line, name, recover,
          container);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static BlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row root that bind needs. Attaching,
    // if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
