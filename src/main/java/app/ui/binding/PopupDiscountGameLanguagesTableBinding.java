/*
 * Binds the popup_discount_game_languages_table layout: a RelativeLayout root with an ImageView, a
 * TableLayout and a TextView. inflate builds the tree and passes it to bind, which returns the
 * binding only when all three are found. Otherwise it throws, naming the first missing ID in
 * lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class PopupDiscountGameLanguagesTableBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextView title;

  private PopupDiscountGameLanguagesTableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TableLayout table,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.table = table;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiscountGameLanguagesTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The field is named table but is looked up by R.id.tableLyt, and title below uses
      // R.id.titleTv. A layout change must keep those IDs, not the field names.
      id = R.id.tableLyt;
      TableLayout table = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopupDiscountGameLanguagesTableBinding((RelativeLayout) rootView, closeIv, table,
          title);
    }
    // The message names the resource ID rather than the field. For example, a missing table yields
    // a name of the form package:id/tableLyt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupDiscountGameLanguagesTableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiscountGameLanguagesTableBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_discount_game_languages_table, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflating with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
