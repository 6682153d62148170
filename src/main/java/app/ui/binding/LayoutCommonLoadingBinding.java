/*
 * Binds layout_common_loading, a RecShapeLinearLayout root holding a ProgressBar, a LoadingView
 * and a title text. inflate creates the tree and passes it to bind. bind resolves the three
 * children in order and throws a NullPointerException naming the first missing id, so only a
 * complete set produces a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.lxj.xpopup.widget.LoadingView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonLoadingBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout rootLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView titleText;

    private LayoutCommonLoadingBinding(@NonNull RecShapeLinearLayout rootLayout, @NonNull ProgressBar loadingProgress, @NonNull LoadingView loadingView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.loadingView = loadingView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself, which bind casts; attaching happens
        // afterward through addView.
        View root = inflater.inflate(R.layout.layout_common_loading, parent, false);
        // attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonLoadingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.loadingProgress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loadingProgress);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            // The title id comes from another library's R class rather than this app's; the lookup
            // and error reporting treat it like any other id.
            id = com.sobot.chat.R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, com.sobot.chat.R.id.tvTitle);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast after the lookups, so a wrong root type throws ClassCastException
            // only when all three children exist.
            return new LayoutCommonLoadingBinding((RecShapeLinearLayout) rootView, loadingProgress,
                    loadingView, titleText);
        }
        // Example: a layout lacking the LoadingView leaves id at R.id.loadingView, and the title
        // lookup is skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
