/*
 * Binds the layout_4pro_setting_menu layout, a ConstraintLayout root, to a center row, two images
 * and two text views, with container exposing the root itself. Inflate expands the layout
 * detached, may add it to a parent, and passes the root to bind. Bind checks five child ids in
 * order and throws naming the first missing one. The ids are drawn from three R classes: the
 * imported library R, the app's R and the com.qiyou.adlib R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;

public final class Layout4ProSettingMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * The same object as root; bind passes its one cast of rootView for both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView titleText;

  private Layout4ProSettingMenuBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout centerLayout, @NonNull ImageView iconImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout container,
      @NonNull TextView primaryText, @NonNull TextView titleText) {
    this.root = root;
    this.centerLayout = centerLayout;
    this.iconImage = iconImage;
    this.secondImage = secondImage;
    this.container = container;
    this.primaryText = primaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static Layout4ProSettingMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This id comes from the imported com.lxj.xpopup R class; later ids name their R class in
      // full, and each constant must match the id written in the layout.
      id = R.id.center;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.iconImgView;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.imageView2;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of another type fails with ClassCastException after
      // the first three children are found but before the last two are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.qeeyou.apps.android.onlinetreasure.R.id.primaryTextView;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // This id is taken from the com.qiyou.adlib R class, not from the app's.
      id = com.qiyou.adlib.R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container fills both the root and the container parameters. Arguments are positional, and
      // the two ImageViews and the two TextViews share types, so swapping them would still compile
      // but bind the wrong view.
      return new Layout4ProSettingMenuBinding(container, centerLayout, iconImage,
          secondImage, container, primaryText, titleText);
    }
    // id keeps the constant set before the failed check. For example, a missing primaryTextView
    // gives a message ending in its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static Layout4ProSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout4ProSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the ConstraintLayout root; a true attach flag needs a
    // non-null parent.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.layout_4pro_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
