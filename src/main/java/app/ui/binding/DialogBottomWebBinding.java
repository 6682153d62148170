/*
 * Gives typed access to the children of the dialog_bottom_web layout. Both inflate methods create
 * the layout and pass its root to bind, which looks up the card, close icon, progress bar, error
 * sub-layout and web view by id and stops at the first one that is absent. The error sub-layout is
 * wrapped in a nested WebErrorBinding. All references are fixed at construction.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.LollipopFixedWebView;

public final class DialogBottomWebBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebErrorBinding webErrorBinding;

    @NonNull
    public final LollipopFixedWebView webView;

    private DialogBottomWebBinding(@NonNull FrameLayout rootFrame, @NonNull CardView cardView,
            @NonNull ImageView closeIcon, @NonNull ProgressBar progressBar,
            @NonNull WebErrorBinding webErrorBinding, @NonNull LollipopFixedWebView webView) {
        this.rootFrame = rootFrame;
        this.cardView = cardView;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
        this.webErrorBinding = webErrorBinding;
        this.webView = webView;
    }

    @NonNull
    public static DialogBottomWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogBottomWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root, with parent only supplying
        // layout params. Attaching by hand when attachToParent is true requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_bottom_web, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogBottomWebBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the final throw names the first missing child. For
        // example, if cardView is found but closeImgV is absent, the message reports
        // R.id.closeImgV.
        int id = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardView);
        if (cardView != null) {
            id = R.id.closeImgV;
            ImageView closeImgV = (ImageView) ViewBindings.findChildViewById(view, R.id.closeImgV);
            if (closeImgV != null) {
                // This lookup and the web view lookup use id constants from other packages' R
                // classes, and the same constants feed the error message.
                id = androidx.media3.cast.R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, androidx.media3.cast.R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.webErrorLyt;
                    View webErrorLyt = ViewBindings.findChildViewById(view, R.id.webErrorLyt);
                    if (webErrorLyt != null) {
                        // The error sub-layout is wrapped before the web view is looked up, so
                        // anything WebErrorBinding.bind throws escapes before that lookup.
                        WebErrorBinding bind = WebErrorBinding.bind(webErrorLyt);
                        id = com.umeng.socialize.core.R.id.webView;
                        LollipopFixedWebView webView = (LollipopFixedWebView) ViewBindings.findChildViewById(view, com.umeng.socialize.core.R.id.webView);
                        if (webView != null) {
                            // The root cast throws ClassCastException if the layout root is not a
                            // FrameLayout.
                            return new DialogBottomWebBinding((FrameLayout) view, cardView, closeImgV, progressBar, bind, webView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }
}
