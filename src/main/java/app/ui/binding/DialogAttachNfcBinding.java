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
 * Binding for dialog_attach_nfc, which exposes no child views; only the root is kept.
 */
public final class DialogAttachNfcBinding implements c_2 {
  @m0_2
  private final ConstraintLayout root;

  private DialogAttachNfcBinding(@m0_2 ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static DialogAttachNfcBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogAttachNfcBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_attach_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogAttachNfcBinding bind(@m0_2 View rootView) {
    // With no lookups that could fail, this is the only guard. Without it, a null root would pass
    // the cast and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAttachNfcBinding((ConstraintLayout) rootView);
  }
}
