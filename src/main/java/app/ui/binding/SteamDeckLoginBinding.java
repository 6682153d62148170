/*
 * Binds the fragment_steam_deck_login layout, rooted at a LinearLayout, to two required views.
 * inflate names the layout through the fully qualified app R class, since R in this file refers to
 * the imported androidx.media3.cast.R. bind finds both children by id and throws a
 * NullPointerException naming the first one missing.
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
import androidx.media3.cast.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SteamDeckLoginBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView buttonText;

@NonNull
public final ImageView image;

private SteamDeckLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonText,
                              @NonNull ImageView image) {
  this.rootView = rootView;
  this.buttonText = buttonText;
  this.image = image;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static SteamDeckLoginBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates detached, with no parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static SteamDeckLoginBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so the layout's LinearLayout root is returned for bind to cast.
  View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_login,
      parent, false);
  if (attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SteamDeckLoginBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its resource name.
  int id;
  missingId: {
    // Uses the id constant from the imported androidx.media3.cast.R, matched only by its integer
    // value among views under rootView.
    id = R.id.button;
    TextView buttonText = ViewBindings.findChildViewById(rootView, id);
    if (buttonText == null) {
      break missingId;
    }

    // This id comes from com.lihang.R, a third R class in this file.
    id = com.lihang.R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      break missingId;
    }

    // The LinearLayout cast runs only after both lookups succeed; another root type throws a
    // ClassCastException.
    return new SteamDeckLoginBinding((LinearLayout) rootView, buttonText, image);
  }
  // id is the id of whichever of the two views was missing.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
