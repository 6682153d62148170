/*
 * Gives typed access to the activity_login layout: a ConstraintLayout root with a
 * FragmentContainerView, a LightTitleBar and two TextViews. bind looks the four children up by id
 * in order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id. Both inflate overloads inflate the layout
 * and hand its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;

import widget.LightTitleBar;

public final class LoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Looked up under id container; it is the first check, so its absence is reported before any
     * other.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LightTitleBar titleBar;

    @NonNull
    public final TextView titleText;

    private LoginBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull TextView hintText,
            @NonNull LightTitleBar titleBar,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.hintText = hintText;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are not applied at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Attaching is left false so the returned view is the layout root that bind requires; the
        // parent only supplies layout params.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.hintT;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.titleBar;
            // findChildViewById is generic, so a view with this id of another class fails with
            // ClassCastException instead of the missing-view exception.
            LightTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.titleT;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new LoginBinding((ConstraintLayout) rootView, fragmentContainer, hintText,
                    titleBar, titleText);
        }
        // getResourceName gives the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
