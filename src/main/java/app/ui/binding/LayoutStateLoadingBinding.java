/*
 * Gives typed access to the layout_state_loading layout, a LinearLayout root holding one
 * ActivityIndicatorView. bind finds that indicator by id and builds the binding, or throws a
 * NullPointerException naming the id when it is absent. Both inflate overloads end in bind.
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

import widget.ActivityIndicatorView;

public final class LayoutStateLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The only child looked up; the root itself comes from the view given to bind.
     */
    @NonNull
    public final ActivityIndicatorView loadingView;

    private LayoutStateLoadingBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ActivityIndicatorView loadingView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attach stays false so bind receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.layout_state_loading, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStateLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.loadingV;
            ActivityIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new LayoutStateLoadingBinding((LinearLayout) rootView, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
