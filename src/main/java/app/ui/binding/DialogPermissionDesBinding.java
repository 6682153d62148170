/*
 * Binds the dialog_permission_des layout, whose root is a RecShapeLinearLayout, to one ImageView
 * and two TextViews. The inflate overloads build the tree and hand it to bind. bind resolves each
 * view by id in a fixed order and either returns a fully populated binding or throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * ViewBinding for {@code layout/dialog_permission_des.xml}
 */
public final class DialogPermissionDesBinding implements ViewBinding {
  /**
   * This is the root passed to bind, narrowed to RecShapeLinearLayout and returned by getRoot.
   */
  @NonNull
  private final RecShapeLinearLayout rootView;

  /**
   * {@code R.id.desc}
   */
  @NonNull
  public final TextView descText;

  /**
   * {@code coil.base.R.id.icon}
   */
  @NonNull
  public final ImageView icon;

  /**
   * {@code coil.base.R.id.title}
   */
  @NonNull
  public final TextView titleText;

  private DialogPermissionDesBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull TextView descText, @NonNull ImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so parent only supplies LayoutParams and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // desc is looked up first, so when several views are absent it is the one named in the
      // exception.
      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The icon and title ids are read from coil.base.R rather than the app's R, so these lookups
      // use whatever values that class holds. A missing view is still reported by name through
      // getResourceName.
      id = coil.base.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = coil.base.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all three views were found. The root must be a
      // RecShapeLinearLayout, or the cast throws.
      return new DialogPermissionDesBinding((RecShapeLinearLayout) rootView, descText, icon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
