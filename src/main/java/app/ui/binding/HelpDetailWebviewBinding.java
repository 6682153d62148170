/*
 * Turns the activity_help_detail_webview layout into typed references for a title bar with back
 * and close areas, a title and a right-hand title text, a progress bar, a web view and an included
 * error layout. inflate always ends by passing the new root to bind. bind looks up each view in a
 * fixed order and wraps the error layout in its own WebErrorBinding. It then either returns a
 * complete binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widget.LollipopFixedWebView;

public final class HelpDetailWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final RelativeLayout closeWebLayout;

    /**
     * A nested binding rather than a view: the included error layout's own views are reached
     * through it, not through fields of this class.
     */
    @NonNull
    public final WebErrorBinding webErrorBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleRightText;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LollipopFixedWebView webView;

    private HelpDetailWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backLayout, @NonNull RelativeLayout closeWebLayout,
            @NonNull WebErrorBinding webErrorBinding, @NonNull ProgressBar progressBar,
            @NonNull TextView titleText, @NonNull TextView titleRightText,
            @NonNull LinearLayout titleLayout, @NonNull LollipopFixedWebView webView) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.closeWebLayout = closeWebLayout;
        this.webErrorBinding = webErrorBinding;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.titleRightText = titleRightText;
        this.titleLayout = titleLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpDetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpDetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The short name R here is the imported camera view class, so ids from the app's own
        // package are written out in full. false keeps the layout's root, not the parent, as the
        // view handed to bind.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_help_detail_webview,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpDetailWebviewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Each id is read from the R class named at that spot. id and the lookup must use the
            // same field, so that a failure message names the view that was really missing.
            id = R.id.back;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, R.id.back);
            if (backLayout != null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.closeWeb;
                RelativeLayout closeWebLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.closeWeb);
                if (closeWebLayout != null) {
                    id = com.qeeyou.apps.android.onlinetreasure.R.id.layout_web_error;
                    View layoutWebError = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.layout_web_error);
                    if (layoutWebError != null) {
                        // Built before the progress bar is looked up, so an exception from the
                        // nested bind ends this method before the remaining lookups run.
                        WebErrorBinding webErrorBinding = WebErrorBinding.bind(layoutWebError);
                        id = androidx.media3.cast.R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, androidx.media3.cast.R.id.progressBar);
                        if (progressBar != null) {
                            id = coil.base.R.id.title;
                            TextView titleText = ViewBindings.findChildViewById(rootView, coil.base.R.id.title);
                            if (titleText != null) {
                                id = com.qeeyou.apps.android.onlinetreasure.R.id.title_right;
                                TextView titleRightText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.title_right);
                                if (titleRightText != null) {
                                    id = com.qeeyou.apps.android.onlinetreasure.R.id.view_title;
                                    LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.view_title);
                                    if (titleLayout != null) {
                                        id = com.qeeyou.apps.android.onlinetreasure.R.id.webview;
                                        LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.webview);
                                        if (webView != null) {
                                            // Reached only when all eight entries were found; the
                                            // cast requires a RelativeLayout root.
                                            return new HelpDetailWebviewBinding((RelativeLayout) rootView, backLayout,
                                                    closeWebLayout, webErrorBinding, progressBar, titleText,
                                                    titleRightText, titleLayout, webView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed check; jumps to the code that resolves id to a resource
            // name and throws.
            break missingId;
        }
        // For example, if the web view is absent, id holds the webview id set just before its
        // lookup, so the message ends in a name of the form package:id/webview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
