/*
 * Binds the fragment_login_reset_pwd layout to seven typed views under a ConstraintLayout root:
 * two ImageViews, a QyButton, two EditTexts and two RecShapeConstraintLayouts. Callers obtain the
 * binding through inflate or bind. bind resolves the seven children in field order and throws on
 * the first one it cannot find, so a returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyButton;
import widget.RecShapeConstraintLayout;

public final class FragmentLoginResetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEye;

  @NonNull
  public final ImageView btnEyeAgain;

  @NonNull
  public final QyButton btnNext;

  @NonNull
  public final EditText inputPwd;

  @NonNull
  public final EditText inputPwdAgain;

  @NonNull
  public final RecShapeConstraintLayout pwdLayout;

  @NonNull
  public final RecShapeConstraintLayout pwdLayoutAgain;

  /**
   * Private, so the only way to build an instance is through bind, after every view has been
   * checked.
   */
  private FragmentLoginResetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEye, @NonNull ImageView btnEyeAgain, @NonNull QyButton btnNext,
      @NonNull EditText inputPwd, @NonNull EditText inputPwdAgain,
      @NonNull RecShapeConstraintLayout pwdLayout,
      @NonNull RecShapeConstraintLayout pwdLayoutAgain) {
    this.rootView = rootView;
    this.btnEye = btnEye;
    this.btnEyeAgain = btnEyeAgain;
    this.btnNext = btnNext;
    this.inputPwd = inputPwd;
    this.inputPwdAgain = inputPwdAgain;
    this.pwdLayout = pwdLayout;
    this.pwdLayoutAgain = pwdLayoutAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attachment is the explicit addView below,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_login_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginResetPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When several IDs are absent, only the first in this order appears in the exception, so
      // adding one missing view to the layout may expose the next on the following run.
      ImageView btnEye = ViewBindings.findChildViewById(rootView, R.id.btnEye);

      // id tracks the lookup in progress, so after a break it names exactly the view whose lookup
      // returned null.
      id = R.id.btnEye;
      if (btnEye == null) {
        break missingId;
      }

      ImageView btnEyeAgain = ViewBindings.findChildViewById(rootView, R.id.btnEyeAgain);

      id = R.id.btnEyeAgain;
      if (btnEyeAgain == null) {
        break missingId;
      }

      QyButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);

      id = R.id.btnNext;
      if (btnNext == null) {
        break missingId;
      }

      EditText inputPwd = ViewBindings.findChildViewById(rootView, R.id.inputPwd);

      id = R.id.inputPwd;
      if (inputPwd == null) {
        break missingId;
      }

      EditText inputPwdAgain = ViewBindings.findChildViewById(rootView, R.id.inputPwdAgain);

      id = R.id.inputPwdAgain;
      if (inputPwdAgain == null) {
        break missingId;
      }

      RecShapeConstraintLayout pwdLayout = ViewBindings.findChildViewById(rootView, R.id.pwdLayout);

      id = R.id.pwdLayout;
      if (pwdLayout == null) {
        break missingId;
      }

      // This is the last check; passing it means all seven views exist.
      RecShapeConstraintLayout pwdLayoutAgain = ViewBindings.findChildViewById(rootView, R.id.pwdLayoutAgain);

      id = R.id.pwdLayoutAgain;
      if (pwdLayoutAgain == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, whatever the children are.
      return new FragmentLoginResetPwdBinding((ConstraintLayout) rootView, btnEye, btnEyeAgain,
          btnNext, inputPwd, inputPwdAgain, pwdLayout, pwdLayoutAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name form, so the message identifies the missing
    // view without a lookup table.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
