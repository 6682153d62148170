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
 * Binds a linear-layout screen holding one text button and one image.
 */
public final class SteamDeckWifiBinding implements c_2 {
  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final TextView button;

  @m0_2
  public final ImageView image;

  private SteamDeckWifiBinding(@m0_2 LinearLayout rootView, @m0_2 TextView button,
      @m0_2 ImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static SteamDeckWifiBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static SteamDeckWifiBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R class, while both child ids come from other packages' R
    // classes.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static SteamDeckWifiBinding bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // R here is the imported library R, not the app's. The layout's button must carry this id
      // value.
      id = R.id.button;
      TextView button = (TextView) d_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The image id also comes from another package's R class.
      id = com.lihang.R.id.image;
      ImageView image = (ImageView) d_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new SteamDeckWifiBinding((LinearLayout) rootView, button, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
