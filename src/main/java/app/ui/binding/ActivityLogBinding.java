/*
 * Finds the views of a log screen (a button, three layouts and an info text) under a LinearLayout
 * root and keeps them in final fields, so callers need not search again. inflate and
 * inflateWithParent build the root from activity_log and hand it to bind. bind checks the five
 * children in a fixed order and throws on the first one that is absent, so a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.cast.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button button;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final LinearLayout titleBarLayout;
    @NonNull public final RelativeLayout bodyLayout;
    @NonNull public final TextView infoText;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBarLayout,
            @NonNull RelativeLayout bodyLayout, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.bodyLayout = bodyLayout;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Because id is set before each search, if button and infoText are both absent the error
        // names button, since its check runs first.
        missingId: {
            id = R.id.button;
            // findChildViewById takes its view type from this local variable. A child with this id
            // but of another class throws ClassCastException here instead of failing the null
            // check.
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363359;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar;
            LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = 2131363973;
            RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = 2131364838;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // The cast needs the root itself to be a LinearLayout. findChildViewById only searches
            // the views beneath rootView, never rootView itself.
            return new ActivityLogBinding((LinearLayout) rootView, button, contentLayout, titleBarLayout,
                    bodyLayout, infoText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityLogBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on. With true, inflate would return parent instead of the
        // new view, and bind would then be handed the parent. Passing parent still lets its layout
        // parameters apply to the root.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_log, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
