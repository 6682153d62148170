/*
 * Binds the base web view fragment layout: a close icon, a progress bar, an included error layout
 * and a LollipopFixedWebView, all under a FrameLayout root. Inflation always goes through bind.
 * bind checks the four children in that order and wraps the error include in a WebErrorBinding as
 * soon as it is found. It throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.LollipopFixedWebView;

public final class FragmentBaseWebviewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the WebErrorBinding made from the view found under R.id.webErrorLyt, so the error
     * layout's own children are reached through it.
     */
    @NonNull
    public final WebErrorBinding errorLayout;

    @NonNull
    public final LollipopFixedWebView webView;

    private FragmentBaseWebviewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView closeImg, @NonNull ProgressBar progressBar,
            @NonNull WebErrorBinding errorLayout, @NonNull LollipopFixedWebView webView) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.webView = webView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since the detached root is added through
     * parent.addView before bind runs.
     */
    @NonNull
    public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseWebviewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being looked up, so the exception names the first gap.
        // For example, if the web view is missing, the error layout has already been bound and id
        // holds com.umeng.socialize.core.R.id.webView, whose resource name goes into the message.
        missingId: {
            id = R.id.closeImgV;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, R.id.closeImgV);
            if (closeImg != null) {
                // The progress bar and web view ids are read from R classes of other packages.
                // Those constants must equal the ids set in fragment_base_webview for the lookups
                // to succeed.
                id = androidx.media3.cast.R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, androidx.media3.cast.R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.webErrorLyt;
                    View errorLayout = ViewBindings.findChildViewById(rootView, R.id.webErrorLyt);
                    if (errorLayout != null) {
                        WebErrorBinding binding_errorLayout = WebErrorBinding.bind(errorLayout);
                        id = com.umeng.socialize.core.R.id.webView;
                        LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, com.umeng.socialize.core.R.id.webView);
                        if (webView != null) {
                            // The FrameLayout cast of the root comes last, after every child and
                            // the error binding exist.
                            return new FragmentBaseWebviewBinding((FrameLayout) rootView, closeImg, progressBar, binding_errorLayout, webView);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
