/*
 * Gives typed access to the views of the activity_app_setting layout. The inflate methods inflate
 * that layout and hand its root to bind. bind finds each required descendant by id through
 * ViewFinder and passes them all to the private constructor. It checks the views one at a time in
 * a fixed order, and at the first id with no matching view it throws a NullPointerException naming
 * that id's resource. The title bar is held as its own ViewCommonTitleBarBinding rather than as a
 * bare view, and since every field is final and set only by the constructor, each instance comes
 * out of bind with all its references filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.SwitchButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind; it is private, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountSecurityRy;

  @NonNull
  public final ImageView appVerPointImgV;

  @NonNull
  public final LinearLayout autoAccPushLy;

  @NonNull
  public final RelativeLayout autoAccPushRl;

  @NonNull
  public final SwitchButton autoAccPushSb;

  @NonNull
  public final TextView autoAccPushT;

  @NonNull
  public final SwitchButton buttonPr;

  @NonNull
  public final TextView exitBtnT;

  @NonNull
  public final RelativeLayout logRecordUploadRy;

  @NonNull
  public final RelativeLayout privacyPolicyRy;

  @NonNull
  public final RelativeLayout receivePushRl;

  @NonNull
  public final SwitchButton receivePushSb;

  @NonNull
  public final RelativeLayout relAbout;

  @NonNull
  public final RelativeLayout relAccountSetting;

  @NonNull
  public final RelativeLayout relPr;

  @NonNull
  public final RelativeLayout serviceTermsRy;

  @NonNull
  public final TextView textApp;

  /**
   * A nested binding built from the view with id titleBarV, not a view itself; the title bar's
   * children are reached through its own fields.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout userMessageRy;

  @NonNull
  public final RelativeLayout userSdkRy;

  @NonNull
  public final TextView versionT;

  /**
   * Reached only from bind, after every lookup has returned a view, so each argument is non-null
   * as annotated.
   */
  private ActivityAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountSecurityRy, @NonNull ImageView appVerPointImgV,
      @NonNull LinearLayout autoAccPushLy, @NonNull RelativeLayout autoAccPushRl,
      @NonNull SwitchButton autoAccPushSb, @NonNull TextView autoAccPushT,
      @NonNull SwitchButton buttonPr, @NonNull TextView exitBtnT,
      @NonNull RelativeLayout logRecordUploadRy, @NonNull RelativeLayout privacyPolicyRy,
      @NonNull RelativeLayout receivePushRl, @NonNull SwitchButton receivePushSb,
      @NonNull RelativeLayout relAbout, @NonNull RelativeLayout relAccountSetting,
      @NonNull RelativeLayout relPr, @NonNull RelativeLayout serviceTermsRy,
      @NonNull TextView textApp, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull RelativeLayout userMessageRy, @NonNull RelativeLayout userSdkRy,
      @NonNull TextView versionT) {
    this.rootView = rootView;
    this.accountSecurityRy = accountSecurityRy;
    this.appVerPointImgV = appVerPointImgV;
    this.autoAccPushLy = autoAccPushLy;
    this.autoAccPushRl = autoAccPushRl;
    this.autoAccPushSb = autoAccPushSb;
    this.autoAccPushT = autoAccPushT;
    this.buttonPr = buttonPr;
    this.exitBtnT = exitBtnT;
    this.logRecordUploadRy = logRecordUploadRy;
    this.privacyPolicyRy = privacyPolicyRy;
    this.receivePushRl = receivePushRl;
    this.receivePushSb = receivePushSb;
    this.relAbout = relAbout;
    this.relAccountSetting = relAccountSetting;
    this.relPr = relPr;
    this.serviceTermsRy = serviceTermsRy;
    this.textApp = textApp;
    this.titleBar = titleBar;
    this.userMessageRy = userMessageRy;
    this.userSdkRy = userSdkRy;
    this.versionT = versionT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to generate layout params from, so the root's
   * layout_* attributes are not applied in this overload.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent, which is the view bind must receive; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below with id still holding the failing id.
    missingId: {
      // id is set before every lookup so that on a break it holds exactly the id that was not
      // found; e.g. if accountSecurityRy is present but appVerPointImgV is not, the exception
      // names appVerPointImgV's resource.
      id = R.id.accountSecurityRy;
      // A view that exists under this id but has another type fails the cast with
      // ClassCastException instead of the missing-id error.
      RelativeLayout accountSecurityRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (accountSecurityRy == null) {
        break missingId;
      }

      id = R.id.appVerPointImgV;
      ImageView appVerPointImgV = (ImageView) ViewFinder.findDescendantById(rootView, id);
      if (appVerPointImgV == null) {
        break missingId;
      }

      id = R.id.autoAccPushLy;
      LinearLayout autoAccPushLy = (LinearLayout) ViewFinder.findDescendantById(rootView, id);
      if (autoAccPushLy == null) {
        break missingId;
      }

      id = R.id.autoAccPushRl;
      RelativeLayout autoAccPushRl = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (autoAccPushRl == null) {
        break missingId;
      }

      id = R.id.autoAccPushSb;
      SwitchButton autoAccPushSb = (SwitchButton) ViewFinder.findDescendantById(rootView, id);
      if (autoAccPushSb == null) {
        break missingId;
      }

      id = R.id.autoAccPushT;
      TextView autoAccPushT = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (autoAccPushT == null) {
        break missingId;
      }

      id = R.id.buttonPr;
      SwitchButton buttonPr = (SwitchButton) ViewFinder.findDescendantById(rootView, id);
      if (buttonPr == null) {
        break missingId;
      }

      id = R.id.exitBtnT;
      TextView exitBtnT = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (exitBtnT == null) {
        break missingId;
      }

      id = R.id.logRecordUploadRy;
      RelativeLayout logRecordUploadRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (logRecordUploadRy == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRy;
      RelativeLayout privacyPolicyRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (privacyPolicyRy == null) {
        break missingId;
      }

      id = R.id.receivePushRl;
      RelativeLayout receivePushRl = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (receivePushRl == null) {
        break missingId;
      }

      id = R.id.receivePushSb;
      SwitchButton receivePushSb = (SwitchButton) ViewFinder.findDescendantById(rootView, id);
      if (receivePushSb == null) {
        break missingId;
      }

      id = R.id.rel_about;
      RelativeLayout relAbout = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (relAbout == null) {
        break missingId;
      }

      id = R.id.rel_account_setting;
      RelativeLayout relAccountSetting = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (relAccountSetting == null) {
        break missingId;
      }

      id = R.id.relPr;
      RelativeLayout relPr = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (relPr == null) {
        break missingId;
      }

      id = R.id.serviceTermsRy;
      RelativeLayout serviceTermsRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (serviceTermsRy == null) {
        break missingId;
      }

      id = R.id.text_app;
      TextView textApp = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.titleBarV;
      // Kept as an untyped View because only ViewCommonTitleBarBinding.bind consumes it; the null
      // check comes first so a missing title bar is reported under titleBarV.
      View titleBarV = ViewFinder.findDescendantById(rootView, id);
      if (titleBarV == null) {
        break missingId;
      }
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarV);

      id = R.id.userMessageRy;
      RelativeLayout userMessageRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (userMessageRy == null) {
        break missingId;
      }

      id = R.id.userSdkRy;
      RelativeLayout userSdkRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
      if (userSdkRy == null) {
        break missingId;
      }

      id = R.id.versionT;
      TextView versionT = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (versionT == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all child lookups, so a root of another
      // type fails with ClassCastException rather than a missing-id message.
      return new ActivityAppSettingBinding((LinearLayout) rootView, accountSecurityRy,
          appVerPointImgV, autoAccPushLy, autoAccPushRl, autoAccPushSb, autoAccPushT, buttonPr,
          exitBtnT, logRecordUploadRy, privacyPolicyRy, receivePushRl, receivePushSb, relAbout,
          relAccountSetting, relPr, serviceTermsRy, textApp, titleBar, userMessageRy, userSdkRy,
          versionT);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
