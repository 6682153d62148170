/*
 * Binds the fragment_login_input_phone layout, whose root is a ConstraintLayout, to eleven typed
 * child references. The inflate methods inflate it without attaching, add it to the parent on
 * request, and call bind. bind looks up each child by id in field declaration order, stops at the
 * first id with no view and throws a NullPointerException naming it, and otherwise passes every
 * view to the private constructor. Because the fields are final and set only there, a binding
 * always has all eleven references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyButton;
import widget.RecShapeConstraintLayout;

public final class LoginInputPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final QyButton btnNext;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecShapeConstraintLayout phoneLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvPhoneError;

  /**
   * Held as a plain View, so bind does no cast for it and only checks that it exists.
   */
  @NonNull
  public final View viewGap;

  @NonNull
  public final ImageView weChatImgV2;

  /**
   * Typed as ConstraintLayout, the same type as the root; it is found by id, while the root is the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout wxMiniAppLoginLyt;

  /**
   * Called only from bind once every lookup has returned a view.
   */
  private LoginInputPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClear,
      @NonNull QyButton btnNext, @NonNull EditText inputPhone, @NonNull ImageView ivCheck,
      @NonNull RecShapeConstraintLayout phoneLayout, @NonNull TextView tvAgreement,
      @NonNull TextView tvAreaCode, @NonNull TextView tvPhoneError, @NonNull View viewGap,
      @NonNull ImageView weChatImgV2, @NonNull ConstraintLayout wxMiniAppLoginLyt) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnNext = btnNext;
    this.inputPhone = inputPhone;
    this.ivCheck = ivCheck;
    this.phoneLayout = phoneLayout;
    this.tvAgreement = tvAgreement;
    this.tvAreaCode = tvAreaCode;
    this.tvPhoneError = tvPhoneError;
    this.viewGap = viewGap;
    this.weChatImgV2 = weChatImgV2;
    this.wxMiniAppLoginLyt = wxMiniAppLoginLyt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the layout's own root; the parent, when
    // given, only supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputPhoneBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the id just
    // tried; e.g. with btnClear and btnNext present but inputPhone absent, the message names
    // inputPhone's resource.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = (ImageView) ViewFinder.findDescendantById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnNext;
      QyButton btnNext = (QyButton) ViewFinder.findDescendantById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      EditText inputPhone = (EditText) ViewFinder.findDescendantById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) ViewFinder.findDescendantById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      // Typed as widget.RecShapeConstraintLayout; a view of another type under this id throws
      // ClassCastException, not the missing-id error.
      RecShapeConstraintLayout phoneLayout =
          (RecShapeConstraintLayout) ViewFinder.findDescendantById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneError;
      TextView tvPhoneError = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.viewGap;
      View viewGap = ViewFinder.findDescendantById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      id = R.id.weChatImgV2;
      ImageView weChatImgV2 = (ImageView) ViewFinder.findDescendantById(rootView, id);
      if (weChatImgV2 == null) {
        break missingId;
      }

      id = R.id.wxMiniAppLoginLyt;
      ConstraintLayout wxMiniAppLoginLyt =
          (ConstraintLayout) ViewFinder.findDescendantById(rootView, id);
      if (wxMiniAppLoginLyt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed.
      return new LoginInputPhoneBinding((ConstraintLayout) rootView, btnClear, btnNext, inputPhone,
          ivCheck, phoneLayout, tvAgreement, tvAreaCode, tvPhoneError, viewGap, weChatImgV2,
          wxMiniAppLoginLyt);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
