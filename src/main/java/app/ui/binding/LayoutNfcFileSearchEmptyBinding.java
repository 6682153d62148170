package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binding for a layout with no referenced children. It only wraps the ConstraintLayout root.
 */
public final class LayoutNfcFileSearchEmptyBinding implements x0.c_2 {
  @c.m0_2
  private final ConstraintLayout rootView;

  private LayoutNfcFileSearchEmptyBinding(@c.m0_2 ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @c.m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static LayoutNfcFileSearchEmptyBinding bind(@c.m0_2 View rootView) {
    // Since there are no child lookups, this is the only check. A root that is not a
    // ConstraintLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNfcFileSearchEmptyBinding((ConstraintLayout) rootView);
  }

  @c.m0_2
  public static LayoutNfcFileSearchEmptyBinding inflate(
      @c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static LayoutNfcFileSearchEmptyBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nfc_file_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
