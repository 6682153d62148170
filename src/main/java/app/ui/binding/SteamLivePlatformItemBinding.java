package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * The root of view_steam_live_platform_item is itself the text view, so root and textView hold the
 * same object.
 */
public final class SteamLivePlatformItemBinding implements x0.c_2 {
  @c.m0_2
  private final RecShapeTextView root;

  @c.m0_2
  public final RecShapeTextView textView;

  private SteamLivePlatformItemBinding(@c.m0_2 RecShapeTextView root,
      @c.m0_2 RecShapeTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @c.m0_2
  public RecShapeTextView getRoot() {
    return root;
  }

  @c.m0_2
  public static SteamLivePlatformItemBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static SteamLivePlatformItemBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached once, below, and only on
    // request.
    View root = inflater.inflate(R.layout.view_steam_live_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static SteamLivePlatformItemBinding bind(@c.m0_2 View rootView) {
    // No child is looked up here, so a null root is reported directly instead of failing at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecShapeTextView.
    RecShapeTextView textView = (RecShapeTextView) rootView;

    return new SteamLivePlatformItemBinding((RecShapeTextView) rootView, textView);
  }
}
