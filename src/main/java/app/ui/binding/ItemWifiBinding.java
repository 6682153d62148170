/*
 * Binds a Wi-Fi list row whose root is a RelativeLayout, exposing a lock image, an icon container
 * and one text view. The inflate overloads inflate the row layout and hand it to bind, which finds
 * the three children in order and only then builds the binding. A missing child ends in a
 * NullPointerException naming its id, so every returned binding has all three fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView extraText;

  private ItemWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lockImage,
      @NonNull LinearLayout iconLayout, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.lockImage = lockImage;
    this.iconLayout = iconLayout;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the row gets no parent-derived layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, shapes layout params only; the explicit addView below performs the
    // attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lock image, icon layout, extra text; the first one to return null breaks out and
    // decides the id in the message.
    missingId: {
      id = R.id.image_lock;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.ly_icon;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // This child is looked up by a literal id, handled the same way as the named ones, including
      // the error path that names it.
      id = 2131365100;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemWifiBinding((RelativeLayout) rootView, lockImage, iconLayout, extraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
