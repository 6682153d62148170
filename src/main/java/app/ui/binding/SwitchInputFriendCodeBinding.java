/*
 * Wraps a layout whose root is itself an EditText, so no child lookup is needed. bind checks for
 * null, casts the root, and stores that same view as both root and friendCodeInput.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class SwitchInputFriendCodeBinding implements ViewBinding {
  @NonNull
  private final EditText root;

  @NonNull
  public final EditText friendCodeInput;

  private SwitchInputFriendCodeBinding(@NonNull EditText root,
      @NonNull EditText friendCodeInput) {
    this.root = root;
    this.friendCodeInput = friendCodeInput;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return root;
  }

  @NonNull
  public static SwitchInputFriendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchInputFriendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_input_friend_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchInputFriendCodeBinding bind(@NonNull View rootView) {
    // No id lookup here would reject a null root, and casting null does not throw, so without this
    // check the constructor would store null; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EditText fails here with ClassCastException.
    EditText friendCodeInput = (EditText) rootView;

    return new SwitchInputFriendCodeBinding((EditText) rootView, friendCodeInput);
  }
}
