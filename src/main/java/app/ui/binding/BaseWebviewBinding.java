/*
 * Holds typed references to every view of the web-page screen layout, so callers reach them as
 * fields instead of repeated lookups. inflate builds the layout and passes its root to bind. bind
 * looks each required view up in a fixed order, nests a WebErrorBinding for the error panel, and
 * hands everything to the private constructor. A missing view stops the lookups and throws
 * NullPointerException naming that view's resource. All fields are final, so one instance stays
 * tied to one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.R;

import widget.LollipopFixedWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseWebviewBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final RelativeLayout closeWeb;

  /**
   * Not looked up by id: bind fills it with rootView itself, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView couponHint;

  @NonNull
  public final ImageView couponMore;

  @NonNull
  public final RelativeLayout couponRy;

  /**
   * A nested binding over the included error panel rather than a plain view; its inner views are
   * resolved while this class's bind runs.
   */
  @NonNull
  public final WebErrorBinding webError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  @NonNull
  public final LinearLayout warningMsg;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final LollipopFixedWebView webview;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private BaseWebviewBinding(@NonNull LinearLayout root, @NonNull RelativeLayout back,
      @NonNull RelativeLayout closeWeb, @NonNull LinearLayout container,
      @NonNull ImageView couponHint, @NonNull ImageView couponMore,
      @NonNull RelativeLayout couponRy, @NonNull WebErrorBinding webError,
      @NonNull ProgressBar progressBar, @NonNull ImageView share, @NonNull LinearLayout titleBar,
      @NonNull TextView titleRight, @NonNull TextView title, @NonNull ImageView warning,
      @NonNull LinearLayout warningMsg, @NonNull TextView warningText,
      @NonNull LollipopFixedWebView webview) {
    this.root = root;
    this.back = back;
    this.closeWeb = closeWeb;
    this.container = container;
    this.couponHint = couponHint;
    this.couponMore = couponMore;
    this.couponRy = couponRy;
    this.webError = webError;
    this.progressBar = progressBar;
    this.share = share;
    this.titleBar = titleBar;
    this.titleRight = titleRight;
    this.title = title;
    this.warning = warning;
    this.warningMsg = warningMsg;
    this.warningText = warningText;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseWebviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails the block is left with id still
    // set, so the exception can name exactly the missing view.
    int id;
    // Labeled block used as a single exit for every failed lookup: break skips the return and
    // lands on the throw below. Example: if back and closeWeb are found but couponHintImgV is not,
    // id still holds couponHintImgV's id and the message names that resource.
    missingId: {
      id = R.id.back;
      // The cast throws ClassCastException, not the NullPointerException below, if the view
      // carrying this id has another type.
      RelativeLayout back = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.closeWeb;
      RelativeLayout closeWeb = (RelativeLayout) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.closeWeb);
      if (closeWeb == null) {
        break missingId;
      }

      // The root itself doubles as container, so no lookup is needed; this cast also requires
      // rootView to be a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = com.qeeyou.apps.android.onlinetreasure.R.id.couponHintImgV;
      ImageView couponHint = (ImageView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.couponHintImgV);
      if (couponHint == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.couponMoreImgV;
      ImageView couponMore = (ImageView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.couponMoreImgV);
      if (couponMore == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.couponRy;
      RelativeLayout couponRy = (RelativeLayout) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.couponRy);
      if (couponRy == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.layout_web_error;
      View webErrorView = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.layout_web_error);
      if (webErrorView == null) {
        break missingId;
      }
      // Only the panel's root view is found here; WebErrorBinding.bind resolves the views inside
      // it.
      WebErrorBinding webError = WebErrorBinding.bind(webErrorView);

      id = androidx.media3.cast.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, androidx.media3.cast.R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.shareImgV;
      ImageView share = (ImageView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.shareImgV);
      if (share == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.titleBarLy;
      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.titleBarLy);
      if (titleBar == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.title_right;
      TextView titleRight = (TextView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.title_right);
      if (titleRight == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.titleT;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.titleT);
      if (title == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.warningImgV;
      ImageView warning = (ImageView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.warningImgV);
      if (warning == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.warningMsgLy;
      LinearLayout warningMsg = (LinearLayout) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.warningMsgLy);
      if (warningMsg == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.warningT;
      TextView warningText = (TextView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.warningT);
      if (warningText == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.webview;
      LollipopFixedWebView webview = (LollipopFixedWebView) ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every constructor argument is non-null.
      return new BaseWebviewBinding((LinearLayout) rootView, back, closeWeb, container, couponHint,
          couponMore, couponRy, webError, progressBar, share, titleBar, titleRight, title, warning,
          warningMsg, warningText, webview);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its full
    // resource name for the message.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static BaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent-generated layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent lets the inflater create layout params
    // suited to it, while attaching is done separately below, so bind always receives the inflated
    // layout root rather than the parent.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.activity_base_webview, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
