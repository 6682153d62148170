package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binding for popup_discount_game_languages_table. The fields table and title are read from the
 * ids tableLyt and titleTv.
 */
public final class PopupDiscountGameLanguagesTableBinding implements x0.c_2 {
  @c.m0_2
  private final RelativeLayout rootView;

  @c.m0_2
  public final ImageView closeIv;

  @c.m0_2
  public final TableLayout table;

  @c.m0_2
  public final TextView title;

  private PopupDiscountGameLanguagesTableBinding(@c.m0_2 RelativeLayout rootView,
      @c.m0_2 ImageView closeIv, @c.m0_2 TableLayout table,
      @c.m0_2 TextView title) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.table = table;
    this.title = title;
  }

  @Override
  @c.m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static PopupDiscountGameLanguagesTableBinding bind(@c.m0_2 View rootView) {
    int id;
    // Lookups stop at the first null result. "id" then holds that view's id, which the exception
    // uses to name it.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) x0.d_2.a(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tableLyt;
      TableLayout table = (TableLayout) x0.d_2.a(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView title = (TextView) x0.d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopupDiscountGameLanguagesTableBinding((RelativeLayout) rootView, closeIv, table,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @c.m0_2
  public static PopupDiscountGameLanguagesTableBinding inflate(
      @c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static PopupDiscountGameLanguagesTableBinding inflate(
      @c.m0_2 LayoutInflater inflater, @c.o0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.popup_discount_game_languages_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
