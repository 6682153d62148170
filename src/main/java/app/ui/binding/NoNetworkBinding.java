/*
 * Binds activity_no_network: a LinearLayout root with content, title-bar and bottom LinearLayouts,
 * all required. bind checks them in that order and, on the first miss, throws with that view's
 * resource name. inflate produces the tree detached and adds it to a parent only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class NoNetworkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The child found under lyContentLy, a view distinct from the root, since the lookup searches
     * below the root only.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout titleBarLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    private NoNetworkBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBarLayout,
            @NonNull LinearLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static NoNetworkBinding bind(@NonNull View rootView) {
        // id follows each lookup, so if lyContentLy and ly_title_bar are found but lyBottom is
        // not, the message names lyBottom.
        int id = R.id.lyContentLy;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.ly_title_bar;
            LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout != null) {
                id = R.id.lyBottom;
                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    // The root is cast to LinearLayout only after all three children exist;
                    // another root type throws a ClassCastException.
                    return new NoNetworkBinding((LinearLayout) rootView, contentLayout, titleBarLayout, bottomLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation; parent, if given, only shapes layout params until the optional
        // addView.
        View root = inflater.inflate(R.layout.activity_no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
