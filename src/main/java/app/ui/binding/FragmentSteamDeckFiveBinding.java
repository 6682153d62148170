package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Binding for fragment_steam_deck_five; both child views must be present, or bind throws.
 */
public final class FragmentSteamDeckFiveBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final TextView buttonText;

  @m0_2
  public final ImageView image;

  private FragmentSteamDeckFiveBinding(@m0_2 LinearLayout root, @m0_2 TextView buttonText,
      @m0_2 ImageView image) {
    this.root = root;
    this.buttonText = buttonText;
    this.image = image;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static FragmentSteamDeckFiveBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentSteamDeckFiveBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The app's R is written out in full because the imported R here belongs to
    // androidx.media3.cast.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentSteamDeckFiveBinding bind(@m0_2 View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      // R.id.button resolves through androidx.media3.cast.R and image through com.lihang.R. Each
      // must equal the id the layout uses, or its lookup fails and bind throws.
      id = R.id.button;
      TextView buttonText = (TextView) d_2.a(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = com.lihang.R.id.image;
      ImageView image = (ImageView) d_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FragmentSteamDeckFiveBinding((LinearLayout) rootView, buttonText, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
