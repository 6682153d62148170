/*
 * Binds a layout whose root view is itself the only bound view, a shape text view, so no child
 * lookup happens and no missing-ID error can arise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;

public final class SteamLivePlatformItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RecShapeTextView root;

  /**
   * Refers to the same object as root; both are taken from rootView.
   */
  @NonNull
  public final RecShapeTextView textView;

  private SteamLivePlatformItemBinding(@NonNull RecShapeTextView root,
      @NonNull RecShapeTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RecShapeTextView getRoot() {
    return root;
  }

  @NonNull
  public static SteamLivePlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SteamLivePlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_steam_live_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SteamLivePlatformItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView when null is passed despite
    // the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecShapeTextView textView = (RecShapeTextView) rootView;

    return new SteamLivePlatformItemBinding((RecShapeTextView) rootView, textView);
  }
}
