/*
 * Binds the fragment_steam_deck_five layout, whose root is a LinearLayout, and keeps two children
 * as fields: a TextView and an ImageView. inflate builds the view tree and hands its root to bind.
 * bind looks up the two ids in order and throws a NullPointerException naming the first one that
 * is not found. The layout is named through the app's fully qualified R, while both child ids are
 * read from other R classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSteamDeckFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView image;

  private FragmentSteamDeckFiveBinding(@NonNull LinearLayout root, @NonNull TextView buttonText,
      @NonNull ImageView image) {
    this.root = root;
    this.buttonText = buttonText;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSteamDeckFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSteamDeckFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The app's R is written out in full here because the R imported at the top of the file
    // belongs to a different package.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSteamDeckFiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      // This id is read from the imported R class, not the app's own. The search still runs over
      // rootView's descendants and matches only a child that carries this numeric id.
      id = R.id.button;
      TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // This id comes from yet another R class, written inline, so the two children of this layout
      // resolve through two different packages.
      id = com.lihang.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is the view that was passed in, cast to LinearLayout; any other class throws
      // ClassCastException.
      return new FragmentSteamDeckFiveBinding((LinearLayout) rootView, buttonText, image);
    }
    // If the button id is missing, its name is reported and the image lookup never runs. If only
    // the image is missing, the image id is reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
