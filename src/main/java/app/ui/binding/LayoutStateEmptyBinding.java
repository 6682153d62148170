/*
 * Binds the layout_state_empty layout. bind takes a LinearLayout root, looks up a required
 * ImageView and TextView beneath it, and throws naming the first one that is absent. inflate
 * builds the tree and always ends in bind, so both entry points share one check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class LayoutStateEmptyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView msgTv;

  private LayoutStateEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView iconIv,
      @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.container = container;
    this.iconIv = iconIv;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself rather than a looked-up child, so container and getRoot() are
      // the same object. A root of another type throws ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.iconIv;
      // iconIv is checked before msgTv, so when both are missing the error names iconIv.
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      return new LayoutStateEmptyBinding((LinearLayout) rootView, container, iconIv, msgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_state_empty, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The
    // inflater receives parent only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
