/*
 * Gives typed access to the views of the about-screen layout, so callers use fields instead of
 * repeated id lookups. Both inflate overloads build R.layout.activity_about without attaching it,
 * add it to a parent only when asked, and pass it to bind. bind looks up each required child by
 * id, wraps the nested title bar in its own binding, and hands everything to the private
 * constructor. Every reference is final and set once, so one binding describes exactly one
 * inflated tree, and a missing child makes bind throw instead of returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Implementing ViewBinding lets code that knows only the interface still reach the inflated tree
 * through getRoot.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView appVersionPoint;

  @NonNull
  public final TextView oaidShowText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final RelativeLayout businessLayout;

  @NonNull
  public final RelativeLayout deviceCodeLayout;

  @NonNull
  public final RelativeLayout umengCodeLayout;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final RelativeLayout scoreLayout;

  @NonNull
  public final TextView appText;

  @NonNull
  public final RecShapeTextView deviceCodeText;

  @NonNull
  public final TextView versionText;

  /**
   * A nested binding, not a view: bind finds the title bar's container by id and builds a
   * ViewCommonTitleBarBinding over it, so the title bar's children are reached through this
   * object.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final TextView yearRangeText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout root, @NonNull ImageView appLogo,
      @NonNull ImageView appVersionPoint, @NonNull TextView oaidShowText,
      @NonNull TextView privacyText, @NonNull TextView protocolText,
      @NonNull TextView recordButton, @NonNull RelativeLayout businessLayout,
      @NonNull RelativeLayout deviceCodeLayout, @NonNull RelativeLayout umengCodeLayout,
      @NonNull RelativeLayout updateLayout, @NonNull RelativeLayout scoreLayout,
      @NonNull TextView appText, @NonNull RecShapeTextView deviceCodeText,
      @NonNull TextView versionText, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull TextView yearRangeText) {
    this.root = root;
    this.appLogo = appLogo;
    this.appVersionPoint = appVersionPoint;
    this.oaidShowText = oaidShowText;
    this.privacyText = privacyText;
    this.protocolText = protocolText;
    this.recordButton = recordButton;
    this.businessLayout = businessLayout;
    this.deviceCodeLayout = deviceCodeLayout;
    this.umengCodeLayout = umengCodeLayout;
    this.updateLayout = updateLayout;
    this.scoreLayout = scoreLayout;
    this.appText = appText;
    this.deviceCodeText = deviceCodeText;
    this.versionText = versionText;
    this.titleBar = titleBar;
    this.yearRangeText = yearRangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so the
    // root's layout attributes from the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. Passing the parent still lets it build fitting layout params; attaching is done as a
    // separate step below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Asking to attach with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still holds the
    // view that failed. The success path returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.appLogoImgV;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id, which is exactly what each check below tests.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appVerPointImgV;
      ImageView appVersionPoint = ViewBindings.findChildViewById(rootView, id);
      if (appVersionPoint == null) {
        break missingId;
      }

      id = R.id.oaidShowT;
      TextView oaidShowText = ViewBindings.findChildViewById(rootView, id);
      if (oaidShowText == null) {
        break missingId;
      }

      id = R.id.privacyT;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.protocolT;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.recordBtn;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.rel_business;
      RelativeLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessLayout == null) {
        break missingId;
      }

      id = R.id.relDeviceCode;
      RelativeLayout deviceCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceCodeLayout == null) {
        break missingId;
      }

      id = R.id.rel_umeng_code;
      RelativeLayout umengCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (umengCodeLayout == null) {
        break missingId;
      }

      id = R.id.rel_update;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.scoreRy;
      RelativeLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.text_app;
      TextView appText = ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.textDeviceCode;
      RecShapeTextView deviceCodeText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCodeText == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.titleBarV;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar's nested binding is built only after its container has passed the null
      // check.
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarView);

      id = R.id.yearRangT;
      TextView yearRangeText = ViewBindings.findChildViewById(rootView, id);
      if (yearRangeText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, after every child lookup has succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, appLogo, appVersionPoint,
          oaidShowText, privacyText, protocolText, recordButton, businessLayout, deviceCodeLayout,
          umengCodeLayout, updateLayout, scoreLayout, appText, deviceCodeText, versionText, titleBar,
          yearRangeText);
    }
    // getResourceName turns the failing id into its full resource name, so a layout without
    // appLogoImgV yields a message ending in id/appLogoImgV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
