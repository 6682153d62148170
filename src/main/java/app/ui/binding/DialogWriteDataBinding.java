package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;

/**
 * Binding for dialog_write_data; it holds only the root, since no child views are exposed.
 */
public final class DialogWriteDataBinding implements c_2 {
  @m0_2
  private final ConstraintLayout root;

  private DialogWriteDataBinding(@m0_2 ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static DialogWriteDataBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogWriteDataBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_write_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogWriteDataBinding bind(@m0_2 View rootView) {
    // This is the only check, because nothing is looked up. Without it, a null would pass the cast
    // and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogWriteDataBinding((ConstraintLayout) rootView);
  }
}
