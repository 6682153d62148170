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

/**
 * View Binding class used to access views in <b>activity_ljb_accelerate_config.xml</b> file.
 */
public final class AccelerateConfigBinding implements ViewBinding {
    /**
     * bind() casts the given root to LinearLayout, so the layout root must stay of that type.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * id: itemLy
     */
    @NonNull
    public final LinearLayout itemLayout;

    /**
     * id: titleBarV
     */
    @NonNull
    public final ViewCommonTitleBarBinding titleBarBinding;

    private AccelerateConfigBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout itemLayout,
            @NonNull ViewCommonTitleBarBinding titleBarBinding) {
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.titleBarBinding = titleBarBinding;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Bind existing view tree by given root view.
     *
     * @param rootView
     *         Root view of the bound view tree.
     * @return <b>AccelerateConfigBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static AccelerateConfigBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and viewId always holds the id being searched. The thrown
        // message therefore names the first view not found.
        int viewId = R.id.itemLy;
        LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (itemLayout != null) {
            viewId = R.id.titleBarV;
            // This is looked up as a plain View because titleBarV is the root of a nested layout.
            // Its own binding is built from it on the next line.
            View titleBarView = ViewBindings.findChildViewById(rootView, viewId);
            if (titleBarView != null) {
                // Any exception from the nested bind propagates out of this method, and no
                // AccelerateConfigBinding is created.
                ViewCommonTitleBarBinding titleBarBinding = ViewCommonTitleBarBinding.bind(titleBarView);
                return new AccelerateConfigBinding((LinearLayout) rootView, itemLayout, titleBarBinding);
            }
        }
        String viewName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }

    /**
     * Inflate the whole view tree without attach to parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @return <b>AccelerateConfigBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static AccelerateConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the whole view tree, optionally attaching it to the parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @param attachTo
     *         Whether view will attach to the parent view or not.
     * @return <b>AccelerateConfigBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static AccelerateConfigBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView,
            boolean attachTo) {
        // The view is not attached during inflation, so the returned view is the layout root. A
        // true attachTo needs a non-null parentView.
        View view = inflater.inflate(R.layout.activity_ljb_accelerate_config, parentView, false);
        if (attachTo) {
            parentView.addView(view);
        }
        return bind(view);
    }
}
