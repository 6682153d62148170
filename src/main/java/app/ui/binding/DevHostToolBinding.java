/*
 * Gives typed access to the views of the view_ljb_dev_host_tool layout: a RelativeLayout root
 * holding two line views, an inner RelativeLayout and a name TextView. Inflation goes through
 * bind, which finds the four children by id in a fixed order. It builds the binding only when all
 * four exist; otherwise it throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DevHostToolBinding implements ViewBinding {
    /**
     * The same object as the view handed to bind; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Typed as a plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View divideLine;

    @NonNull
    public final View rightLine;

    @NonNull
    public final RelativeLayout toolInfoLayout;

    @NonNull
    public final TextView toolNameText;

    private DevHostToolBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull View divideLine,
            @NonNull View rightLine,
            @NonNull RelativeLayout toolInfoLayout,
            @NonNull TextView toolNameText) {
        this.rootLayout = rootLayout;
        this.divideLine = divideLine;
        this.rightLine = rightLine;
        this.toolInfoLayout = toolInfoLayout;
        this.toolNameText = toolNameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DevHostToolBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the XML root's layout_ attributes are not applied until
        // the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevHostToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attaching stays false in the inflater call, so the returned view is this layout's root,
        // which bind must receive; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_ljb_dev_host_tool, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevHostToolBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.divideLineV;
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.rightLineV;
            View rightLine = ViewBindings.findChildViewById(rootView, id);
            if (rightLine == null) {
                break missingId;
            }

            id = R.id.toolInfoRy;
            // findChildViewById is generic, so a view with this id that is not a RelativeLayout
            // fails here with ClassCastException rather than with the missing-view exception.
            RelativeLayout toolInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolInfoLayout == null) {
                break missingId;
            }

            id = R.id.toolNameT;
            TextView toolNameText = ViewBindings.findChildViewById(rootView, id);
            if (toolNameText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new DevHostToolBinding((RelativeLayout) rootView, divideLine, rightLine,
                    toolInfoLayout, toolNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
