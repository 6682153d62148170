/*
 * Wraps the dialog_write_data layout with a ConstraintLayout root and no child lookups. It is
 * created either by inflating the layout or by binding an existing view, and then exposes that
 * root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogWriteDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private DialogWriteDataBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWriteDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached so the attach step below runs exactly once. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_write_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteDataBinding bind(@NonNull View rootView) {
    // A null view is the only failure checked here, because there are no child ids to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the view's class is not ConstraintLayout, this cast throws ClassCastException.
    return new DialogWriteDataBinding((ConstraintLayout) rootView);
  }
}
