/*
 * Holds the LinearLayout root of a layout and its single ImageView. inflate creates the tree from
 * the layout resource and bind looks the image up by ID, returning a binding or throwing if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * View Binding Class
 */
public final class FragmentSteamDeckOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private FragmentSteamDeckOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSteamDeckOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSteamDeckOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root to parent afterwards only when
    // requested; a null parent with that flag set throws.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSteamDeckOneBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always leaves id equal to the image's ID, so that is the name
    // reported below.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentSteamDeckOneBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
