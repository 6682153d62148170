/*
 * Gives the password login screen typed access to its root and eleven child views: account and
 * password inputs with their container layouts, the clear and eye icons, the btnNext, btnForgotPwd
 * and btnSmsLogin controls, the weChatImgV2 image and the wxMiniAppLoginLyt container. Screens
 * inflate the layout through either inflate method or pass an already inflated root to bind. bind
 * checks every child in a fixed order and calls the private constructor only after all of them are
 * found, so a failure never yields a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyButton;
import widget.RecShapeConstraintLayout;

public final class LoginByPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a custom shape layout, so the view with this id in the XML must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecShapeConstraintLayout accountLayout;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnEye;

  @NonNull
  public final TextView btnForgotPwd;

  @NonNull
  public final QyButton btnNext;

  @NonNull
  public final TextView btnSmsLogin;

  @NonNull
  public final EditText inputAccount;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final RecShapeLinearLayout passwordLayout;

  @NonNull
  public final ImageView weChatImgV2;

  @NonNull
  public final ConstraintLayout wxMiniAppLoginLyt;

  /**
   * Private so callers cannot build a binding with views that did not come from one layout tree;
   * bind is the only caller.
   */
  private LoginByPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecShapeConstraintLayout accountLayout, @NonNull ImageView btnClear,
      @NonNull ImageView btnEye, @NonNull TextView btnForgotPwd, @NonNull QyButton btnNext,
      @NonNull TextView btnSmsLogin, @NonNull EditText inputAccount,
      @NonNull EditText inputPassword, @NonNull RecShapeLinearLayout passwordLayout,
      @NonNull ImageView weChatImgV2, @NonNull ConstraintLayout wxMiniAppLoginLyt) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.btnClear = btnClear;
    this.btnEye = btnEye;
    this.btnForgotPwd = btnForgotPwd;
    this.btnNext = btnNext;
    this.btnSmsLogin = btnSmsLogin;
    this.inputAccount = inputAccount;
    this.inputPassword = inputPassword;
    this.passwordLayout = passwordLayout;
    this.weChatImgV2 = weChatImgV2;
    this.wxMiniAppLoginLyt = wxMiniAppLoginLyt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into layout params, so this
    // suits a root that a fragment or activity adds itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // without adding it; the later addView is the only place attachment happens, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_by_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByPasswordBinding bind(@NonNull View rootView) {
    int id;
    // All eleven lookups share one pattern: store the id, look it up, break on null. Breaking
    // skips the constructor and lands on the exception below with id still naming the first
    // missing view, e.g. btnEye if accountLayout and btnClear were found but btnEye was not.
    missingId: {
      id = R.id.accountLayout;
      RecShapeConstraintLayout accountLayout = ViewBindings
          .findChildViewById(rootView, R.id.accountLayout);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, R.id.btnClear);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnEye;
      ImageView btnEye = ViewBindings.findChildViewById(rootView, R.id.btnEye);
      if (btnEye == null) {
        break missingId;
      }

      id = R.id.btnForgotPwd;
      TextView btnForgotPwd = ViewBindings.findChildViewById(rootView, R.id.btnForgotPwd);
      if (btnForgotPwd == null) {
        break missingId;
      }

      id = R.id.btnNext;
      QyButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSmsLogin;
      TextView btnSmsLogin = ViewBindings.findChildViewById(rootView, R.id.btnSmsLogin);
      if (btnSmsLogin == null) {
        break missingId;
      }

      id = R.id.inputAccount;
      EditText inputAccount = ViewBindings.findChildViewById(rootView, R.id.inputAccount);
      if (inputAccount == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, R.id.inputPassword);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      RecShapeLinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.passwordLayout);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.weChatImgV2;
      ImageView weChatImgV2 = ViewBindings.findChildViewById(rootView, R.id.weChatImgV2);
      if (weChatImgV2 == null) {
        break missingId;
      }

      id = R.id.wxMiniAppLoginLyt;
      ConstraintLayout wxMiniAppLoginLyt = ViewBindings.findChildViewById(rootView, R.id.wxMiniAppLoginLyt);
      if (wxMiniAppLoginLyt == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here, after all children were found.
      return new LoginByPasswordBinding((ConstraintLayout) rootView, accountLayout, btnClear, btnEye,
          btnForgotPwd, btnNext, btnSmsLogin, inputAccount, inputPassword, passwordLayout,
          weChatImgV2, wxMiniAppLoginLyt);
    }
    // The resource name, rather than the raw integer, goes in the message so the missing view can
    // be found in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
