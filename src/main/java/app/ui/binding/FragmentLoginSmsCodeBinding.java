/*
 * Gives typed access to the fragment_login_sms_code layout's root, a resend text view and a code
 * input of the custom CodeEditText type. The inflate methods build the tree and call bind. bind
 * looks up both children in order and either returns a fully filled binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CodeEditText;

/**
 * ViewBinding for {@code res/layout/fragment_login_sms_code.xml}.
 */
public final class FragmentLoginSmsCodeBinding  implements ViewBinding  {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public  final TextView resendText;

  /**
   * The CodeEditText type means the layout's inputCode entry must be that widget or a subclass, or
   * the lookup assignment throws ClassCastException.
   */
  @NonNull
  public  final CodeEditText codeInput;

  private FragmentLoginSmsCodeBinding(@NonNull ConstraintLayout root, @NonNull TextView
      resendText, @NonNull CodeEditText codeInput) {
    this.root = root;
    this.resendText = resendText;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLoginSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching follows only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSmsCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When btnReSend is missing, the break skips the inputCode lookup and id still holds btnReSend
    // for the message.
    missingId: {
      id = R.id.btnReSend;
      TextView resendText = ViewBindings.findChildViewById(rootView, R.id.btnReSend);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.inputCode;
      CodeEditText codeInput = ViewBindings.findChildViewById(rootView, R.id.inputCode);
      if (codeInput == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. getRoot later returns this same reference.
      return new FragmentLoginSmsCodeBinding((ConstraintLayout) rootView, resendText, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
