/*
 * Binds the hotspot type picker layout: hotspot and Wi-Fi TextViews inside a LinearLayout root.
 * bind looks up the two text views in that order and reuses the root itself as the container
 * field, so container and getRoot return the same object.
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

public final class HotspotTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTypeHotspot;

  @NonNull
  public final TextView btnTypeWifi;

  /**
   * Not looked up by id. bind fills it with the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Receives rootView twice, once as the root and once as container.
   */
  private HotspotTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTypeHotspot,
      @NonNull TextView btnTypeWifi, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnTypeHotspot = btnTypeHotspot;
    this.btnTypeWifi = btnTypeWifi;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotspotTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotspotTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_hotspot_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotspotTypeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnTypeHotspot;
      TextView btnTypeHotspot = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeHotspot == null) {
        break missingId;
      }

      id = R.id.btnTypeWifi;
      TextView btnTypeWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeWifi == null) {
        break missingId;
      }

      // rootView is passed as both root and container, so both casts require the root to be a
      // LinearLayout.
      return new HotspotTypeBinding((LinearLayout) rootView, btnTypeHotspot, btnTypeWifi, (LinearLayout) rootView);
    }
    // Reached only through a break; for example, if only btnTypeWifi is absent, id holds that id
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
