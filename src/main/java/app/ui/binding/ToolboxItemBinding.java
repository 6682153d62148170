/*
 * Binds one toolbox item: an AutoRotationImageView icon and a name text under a LinearLayout root.
 * inflate builds the item, and bind finds the icon, then the name, throwing a NullPointerException
 * that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil.base.R;

import widget.AutoRotationImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AutoRotationImageView icon;

  @NonNull
  public final TextView name;

  private ToolboxItemBinding(@NonNull LinearLayout root, @NonNull AutoRotationImageView icon,
      @NonNull TextView name) {
    this.root = root;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolboxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon's id is read from the imported R class, while name below uses the application
      // package's R class, so the two ids come from different classes.
      id = R.id.icon;
      // The cast fails with ClassCastException if the view with this id is not an
      // AutoRotationImageView.
      AutoRotationImageView icon = (AutoRotationImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout.
      return new ToolboxItemBinding((LinearLayout) rootView, icon, name);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ToolboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the item root; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_toolbox,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
