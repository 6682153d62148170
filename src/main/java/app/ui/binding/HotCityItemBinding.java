/*
 * Binds the views of the item_hot_city layout to typed fields. The inflate methods inflate the
 * layout and pass its root to bind. bind finds each required child by id in a fixed order, then
 * either builds the binding or throws NullPointerException naming the first id it could not find.
 * The root ShadowLayout also fills shadowLayout, so getRoot() and shadowLayout return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding for R.layout.item_hot_city
 */
public final class HotCityItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final RelativeLayout selectPressLayout;

  /**
   * Same instance as root; bind fills it by casting the root view, not by an id lookup.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView nameOneText;

  @NonNull
  public final TextView nameTwoText;

  private HotCityItemBinding(@NonNull ShadowLayout root, @NonNull RelativeLayout selectLayout,
      @NonNull RelativeLayout selectPressLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView nameOneText, @NonNull TextView nameTwoText) {
    this.root = root;
    this.selectLayout = selectLayout;
    this.selectPressLayout = selectPressLayout;
    this.shadowLayout = shadowLayout;
    this.nameOneText = nameOneText;
    this.nameTwoText = nameTwoText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static HotCityItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but never lets the inflater attach.
    // Attaching, if asked for, happens next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotCityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rel_select;
      RelativeLayout selectLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.rel_select_press;
      RelativeLayout selectPressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectPressLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the root's
      // descendants. A root of another type throws ClassCastException here, but only after both
      // RelativeLayout lookups above have succeeded.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.text_name_one;
      TextView nameOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameOneText == null) {
        break missingId;
      }

      id = R.id.text_name_two;
      TextView nameTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTwoText == null) {
        break missingId;
      }

      // The root is cast again for the root field, which gives a second reference to the same
      // ShadowLayout.
      return new HotCityItemBinding((ShadowLayout) rootView, selectLayout, selectPressLayout,
          shadowLayout, nameOneText, nameTwoText);
    }
    // id still holds the last id tried. For example, with both RelativeLayouts found and
    // text_name_one missing, the message ends with the resource name of text_name_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
