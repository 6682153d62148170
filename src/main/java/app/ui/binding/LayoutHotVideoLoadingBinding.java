/*
 * Binds the layout_hot_video_loading layout, whose root holds one LinearLayout child named
 * loadingV. inflate builds the tree, and bind checks that the child exists before building the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 加载 布局
 */
public final class LayoutHotVideoLoadingBinding implements ViewBinding {
    /**
     * This is the layout root, and bind casts it to LinearLayout without a check.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 加载进度 布局
     */
    @NonNull
    public final LinearLayout loadingV;

    private LayoutHotVideoLoadingBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout loadingV) {
        this.rootView = rootView;
        this.loadingV = loadingV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHotVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root for bind. A given parent only supplies layout
        // params, and addView below needs it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_hot_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotVideoLoadingBinding bind(@NonNull View rootView) {
        // With only one required view, no labeled block is needed. A miss is reported directly
        // under the resource name of R.id.loadingV, in package:type/entry form.
        LinearLayout loadingV = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loadingV);
        if (loadingV == null) {
            String missingId = rootView.getResources().getResourceName(R.id.loadingV);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs after the child check, so a missing loadingV is reported before a wrong
        // root type could throw ClassCastException.
        return new LayoutHotVideoLoadingBinding((LinearLayout) rootView, loadingV);
    }
}
