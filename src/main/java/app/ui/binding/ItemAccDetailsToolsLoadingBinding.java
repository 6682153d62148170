/*
 * Gives typed access to an inflated item_acc_details_tools_loading tree. Its only reference is the
 * LinearLayout root, so bind checks no children and fails only on a null argument or a root of the
 * wrong type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * <p>View binding for the
 * <i>item_acc_details_tools_loading</i> layout.
 */
public final class ItemAccDetailsToolsLoadingBinding implements ViewBinding {
    /**
     * Root of the tree and the only view kept, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    private ItemAccDetailsToolsLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccDetailsToolsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then calls addView when asked. parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static ItemAccDetailsToolsLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_acc_details_tools_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccDetailsToolsLoadingBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so this explicit check makes a null
        // argument fail here, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new ItemAccDetailsToolsLoadingBinding((LinearLayout) rootView);
    }
}
