/*
 * Binds the activity_wireless_relay_course layout: a LinearLayout root plus two required
 * LinearLayout children, content and the title bar. inflate builds the tree and passes it to bind.
 * bind checks both ids in order and throws NullPointerException naming the first one missing. The
 * private constructor stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View binding for the {@code activity_wireless_relay_course} layout.
 */
public final class ActivityWirelessRelayCourseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout titleBar;

    private ActivityWirelessRelayCourseBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout content,
            @NonNull LinearLayout titleBar) {
        this.root = root;
        this.content = content;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWirelessRelayCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWirelessRelayCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a given parent still shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_wireless_relay_course, parent, false);
        // Attaching is manual and needs a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWirelessRelayCourseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // If content is missing, the block breaks before the title bar is checked, so the error
        // names content even when both views are absent.
        missingId: {
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewFinder.findDescendantById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The titleBar field is filled from the id ly_title_bar, not from an id matching its
            // name.
            id = R.id.ly_title_bar;
            LinearLayout titleBar = (LinearLayout) ViewFinder.findDescendantById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityWirelessRelayCourseBinding((LinearLayout) rootView, content,
                    titleBar);
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
