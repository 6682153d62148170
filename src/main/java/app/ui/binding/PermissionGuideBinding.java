package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding class used to access views in <b>layout_permission_guide_content.xml</b> file.
 */
public final class PermissionGuideBinding implements ViewBinding {
    /**
     * The view passed to bind(), kept so getRoot() returns that same instance. bind() casts it to
     * LinearLayout, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * id: locationPermissionLy
     */
    @NonNull
    public final LinearLayout locationPermissionLayout;

    /**
     * id: nearbyPermissionLy
     */
    @NonNull
    public final LinearLayout nearbyPermissionLayout;

    /**
     * id: nearbyPermissionNameT
     */
    @NonNull
    public final TextView nearbyPermissionNameView;

    private PermissionGuideBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout locationPermissionLayout,
            @NonNull LinearLayout nearbyPermissionLayout, @NonNull TextView nearbyPermissionNameView) {
        this.rootLayout = rootLayout;
        this.locationPermissionLayout = locationPermissionLayout;
        this.nearbyPermissionLayout = nearbyPermissionLayout;
        this.nearbyPermissionNameView = nearbyPermissionNameView;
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
     * @return <b>PermissionGuideBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static PermissionGuideBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup, so when a lookup returns null it still holds
        // the id that was searched for. The message below then names the missing view.
        int viewId = R.id.locationPermissionLy;
        LinearLayout locationPermissionLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (locationPermissionLayout != null) {
            viewId = R.id.nearbyPermissionLy;
            LinearLayout nearbyPermissionLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (nearbyPermissionLayout != null) {
                viewId = R.id.nearbyPermissionNameT;
                TextView nearbyPermissionNameView = ViewBindings.findChildViewById(rootView, viewId);
                if (nearbyPermissionNameView != null) {
                    // Reached only when all three lookups returned non-null. Any null falls
                    // through to the throw.
                    return new PermissionGuideBinding((LinearLayout) rootView, locationPermissionLayout, nearbyPermissionLayout, nearbyPermissionNameView);
                }
            }
        }
        // If the id has no entry in these resources, getResourceName throws
        // Resources.NotFoundException, and that is thrown instead of the NullPointerException.
        String viewName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }

    /**
     * Inflate the whole view tree without attach to parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @return <b>PermissionGuideBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the whole view tree, optionally attaching it to the parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @param attachTo
     *         Whether view will attach to the parent view or not.
     * @return <b>PermissionGuideBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static PermissionGuideBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView,
            boolean attachTo) {
        // The parent is passed with attachToRoot false. The inflater can then build the root's
        // layout params from it without adding the view, so inflate returns the layout root rather
        // than the parent.
        View view = inflater.inflate(R.layout.layout_permission_guide_content, parentView, false);
        if (attachTo) {
            // If attachTo is true and parentView is null, this line throws NullPointerException
            // after inflation has already happened.
            parentView.addView(view);
        }
        return bind(view);
    }
}
