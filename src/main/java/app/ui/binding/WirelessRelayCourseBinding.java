/*
 * Binds activity_wireless_relay_course_new, giving typed access to its LinearLayout root, an
 * AutoLinearLayout and two LinearLayout containers. The inflate overloads build the tree and call
 * bind. bind finds the three children in order and throws a NullPointerException with the resource
 * name of the first one it cannot find.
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

import widget.AutoLinearLayout;

public final class WirelessRelayCourseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AutoLinearLayout autoLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout titleBarLayout;

    private WirelessRelayCourseBinding(@NonNull LinearLayout rootLayout, @NonNull AutoLinearLayout autoLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBarLayout) {
        this.rootLayout = rootLayout;
        this.autoLayout = autoLayout;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WirelessRelayCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WirelessRelayCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns the layout root, not the parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.activity_wireless_relay_course_new, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WirelessRelayCourseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The first two lookups use literal ids instead of R fields; id still records each one
            // so getResourceName can name it on failure.
            id = 2131362055;
            AutoLinearLayout autoLayout = ViewBindings.findChildViewById(rootView, 2131362055);
            if (autoLayout == null) {
                break missingId;
            }

            id = 2131363359;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131363359);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ly_title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; reached only once all
            // three children were found.
            return new WirelessRelayCourseBinding((LinearLayout) rootView, autoLayout, contentLayout,
                    titleBar);
        }
        // Example: if the title-bar container is missing, id is R.id.ly_title_bar, and the message
        // ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
