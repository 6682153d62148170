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

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the views of the activity_base_webview layout, including a nested WebErrorBinding for the
 * included error layout. Every field is non-null after bind returns.
 */
public final class BaseWebviewBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final RelativeLayout back;

  @m0_2
  public final RelativeLayout closeWeb;

  @m0_2
  public final LinearLayout container;

  @m0_2
  public final ImageView couponHint;

  @m0_2
  public final ImageView couponMore;

  @m0_2
  public final RelativeLayout couponRy;

  @m0_2
  public final WebErrorBinding webError;

  @m0_2
  public final ProgressBar progressBar;

  @m0_2
  public final ImageView share;

  @m0_2
  public final LinearLayout titleBar;

  @m0_2
  public final TextView titleRight;

  @m0_2
  public final TextView title;

  @m0_2
  public final ImageView warning;

  @m0_2
  public final LinearLayout warningMsg;

  @m0_2
  public final TextView warningText;

  @m0_2
  public final LollipopFixedWebView webview;

  private BaseWebviewBinding(@m0_2 LinearLayout root, @m0_2 RelativeLayout back,
      @m0_2 RelativeLayout closeWeb, @m0_2 LinearLayout container,
      @m0_2 ImageView couponHint, @m0_2 ImageView couponMore,
      @m0_2 RelativeLayout couponRy, @m0_2 WebErrorBinding webError,
      @m0_2 ProgressBar progressBar, @m0_2 ImageView share, @m0_2 LinearLayout titleBar,
      @m0_2 TextView titleRight, @m0_2 TextView title, @m0_2 ImageView warning,
      @m0_2 LinearLayout warningMsg, @m0_2 TextView warningText,
      @m0_2 LollipopFixedWebView webview) {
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
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static BaseWebviewBinding bind(@m0_2 View rootView) {
    // Reassigned before every lookup so the thrown message names the first missing view in lookup
    // order. Reordering the lookups changes which id gets reported when several are missing.
    int id;
    missingId: {
      // This id is read from androidx.camera.view.R, and the progress bar id from
      // androidx.media3.cast.R. The rest come from the app's R, and each must match a view id in
      // the layout.
      id = R.id.back;
      RelativeLayout back = (RelativeLayout) d_2.a(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.closeWeb;
      RelativeLayout closeWeb = (RelativeLayout) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.closeWeb);
      if (closeWeb == null) {
        break missingId;
      }

      // container is the root view itself, so it is never null-checked and is the same object as
      // root.
      LinearLayout container = (LinearLayout) rootView;

      id = com.qeeyou.apps.android.onlinetreasure.R.id.couponHintImgV;
      ImageView couponHint = (ImageView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.couponHintImgV);
      if (couponHint == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.couponMoreImgV;
      ImageView couponMore = (ImageView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.couponMoreImgV);
      if (couponMore == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.couponRy;
      RelativeLayout couponRy = (RelativeLayout) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.couponRy);
      if (couponRy == null) {
        break missingId;
      }

      // Only the included layout's root is checked here. Its children are looked up by
      // WebErrorBinding.bind, and the id variable is not updated for them.
      id = com.qeeyou.apps.android.onlinetreasure.R.id.layout_web_error;
      View webErrorView = d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.layout_web_error);
      if (webErrorView == null) {
        break missingId;
      }
      WebErrorBinding webError = WebErrorBinding.bind(webErrorView);

      // Looked up through androidx.media3.cast.R; the layout's progress bar must use the id that
      // resolves from it.
      id = androidx.media3.cast.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) d_2.a(rootView, androidx.media3.cast.R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.shareImgV;
      ImageView share = (ImageView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.shareImgV);
      if (share == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.titleBarLy;
      LinearLayout titleBar = (LinearLayout) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.titleBarLy);
      if (titleBar == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.title_right;
      TextView titleRight = (TextView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.title_right);
      if (titleRight == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.titleT;
      TextView title = (TextView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.titleT);
      if (title == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.warningImgV;
      ImageView warning = (ImageView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.warningImgV);
      if (warning == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.warningMsgLy;
      LinearLayout warningMsg = (LinearLayout) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.warningMsgLy);
      if (warningMsg == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.warningT;
      TextView warningText = (TextView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.warningT);
      if (warningText == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.webview;
      LollipopFixedWebView webview = (LollipopFixedWebView) d_2.a(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the three RelativeLayouts and
      // four ImageViews. A change in order would compile but assign the wrong views.
      return new BaseWebviewBinding((LinearLayout) rootView, back, closeWeb, container, couponHint,
          couponMore, couponRy, webError, progressBar, share, titleBar, titleRight, title, warning,
          warningMsg, warningText, webview);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @m0_2
  public static BaseWebviewBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so addView runs only on request. parent then must be
   * non-null.
   */
  @m0_2
  public static BaseWebviewBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.activity_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
