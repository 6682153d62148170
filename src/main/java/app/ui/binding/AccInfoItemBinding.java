/*
 * Gives typed access to the views of the item_acc_info layout: a description text and a TickerView
 * title inside a LinearLayout root. Both inflate overloads end in bind, and bind is the only path
 * to the private constructor, so a binding exists only once its required children have been found.
 * The root LinearLayout also serves as contentLayout, so those two references always point at the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.robinhood.ticker.TickerView;

public final class AccInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TickerView titleTicker;

  /**
   * Private, so every instance comes from bind after both child lookups have succeeded; no field
   * can then be null.
   */
  private AccInfoItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView descText,
      @NonNull TickerView titleTicker) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.titleTicker = titleTicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AccInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's layout params be resolved against
    // that parent without adding it yet. The next lines do the adding, so attachToParent true with
    // a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_acc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // No lookup is made for contentLayout; the root itself is cast, so a root that is not a
      // LinearLayout throws ClassCastException here, before any missing-view check runs.
      LinearLayout contentLayout = (LinearLayout) rootView;
      TextView descText = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (descText == null) {
        id = R.id.tvDesc;
        break missingId;
      }
      TickerView titleTicker = ViewBindings.findChildViewById(rootView, com.sobot.chat.R.id.tvTitle);
      if (titleTicker == null) {
        id = com.sobot.chat.R.id.tvTitle;
        break missingId;
      }
      return new AccInfoItemBinding((LinearLayout) rootView, contentLayout, descText, titleTicker);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
