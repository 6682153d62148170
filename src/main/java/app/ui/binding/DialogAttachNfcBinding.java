/*
 * Wraps the dialog_attach_nfc layout, whose root is a ConstraintLayout and from which no child
 * views are looked up. Callers either inflate the layout or bind a view they already have, then
 * read that root through getRoot.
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

public final class DialogAttachNfcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private DialogAttachNfcBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAttachNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. Attaching is
    // done by hand, so parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_attach_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachNfcBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null view is the only failure this method reports by itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the given view is not a ConstraintLayout, this cast throws ClassCastException.
    return new DialogAttachNfcBinding((ConstraintLayout) rootView);
  }
}
