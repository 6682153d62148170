/*
 * Binds layout_game_exclusive_ip, whose whole layout is a single RecShapeTextView. bind casts the
 * root and stores it as both root and textView, so the two fields always hold the same view and
 * there are no child ids to check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutGameExclusiveIpBinding implements ViewBinding {
  @NonNull
  private final RecShapeTextView root;

  @NonNull
  public final RecShapeTextView textView;

  private LayoutGameExclusiveIpBinding(@NonNull RecShapeTextView root,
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
  public static LayoutGameExclusiveIpBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameExclusiveIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The conditional below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_game_exclusive_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameExclusiveIpBinding bind(@NonNull View rootView) {
    // A null root would pass the cast and leave both fields null. This check stops it before the
    // constructor runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecShapeTextView, or the cast throws ClassCastException. The constructor
    // gets this one object twice.
    RecShapeTextView textView = (RecShapeTextView) rootView;
    return new LayoutGameExclusiveIpBinding((RecShapeTextView) rootView, textView);
  }
}
