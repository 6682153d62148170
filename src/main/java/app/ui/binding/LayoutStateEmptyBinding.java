package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binding for layout_state_empty. "container" is the root view itself, not a child.
 */
public final class LayoutStateEmptyBinding implements x0.c_2 {
  @c.m0_2
  private final LinearLayout rootView;

  @c.m0_2
  public final LinearLayout container;

  @c.m0_2
  public final ImageView iconIv;

  @c.m0_2
  public final TextView msgTv;

  private LayoutStateEmptyBinding(@c.m0_2 LinearLayout rootView,
      @c.m0_2 LinearLayout container, @c.m0_2 ImageView iconIv,
      @c.m0_2 TextView msgTv) {
    this.rootView = rootView;
    this.container = container;
    this.iconIv = iconIv;
    this.msgTv = msgTv;
  }

  @Override
  @c.m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static LayoutStateEmptyBinding bind(@c.m0_2 View rootView) {
    int id;
    missingId: {
      // Only iconIv and msgTv are looked up. A root that is not a LinearLayout fails here, before
      // any lookup.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.iconIv;
      ImageView iconIv = (ImageView) x0.d_2.a(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = (TextView) x0.d_2.a(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      return new LayoutStateEmptyBinding((LinearLayout) rootView, container, iconIv, msgTv);
    }
    // Reached only through a break. It names the first of iconIv and msgTv that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @c.m0_2
  public static LayoutStateEmptyBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static LayoutStateEmptyBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
