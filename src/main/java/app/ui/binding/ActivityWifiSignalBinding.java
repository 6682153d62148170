/*
 * Wraps one inflated layout whose LinearLayout root holds a Button, two LinearLayouts, a
 * RecyclerView and a TextView, and gives typed, non-null access to them. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by ID in a fixed order.
 * It either returns a fully filled binding or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.cast.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWifiSignalBinding implements ViewBinding {
    /**
     * The inflated layout's top view; it stays private and is reached only through getRoot(),
     * while the children below are public fields.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    private ActivityWifiSignalBinding(@NonNull LinearLayout root, @NonNull Button button,
                               @NonNull LinearLayout contentLayout,
                               @NonNull LinearLayout titleBar,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TextView emptyText) {
        this.root = root;
        this.button = button;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWifiSignalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiSignalBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout's own root rather than the parent, which
        // bind needs to cast; a non-null parent still supplies layout params.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_wifi_signal,
                parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWifiSignalBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out leaves id holding the
        // first view that was not found, and the message below is built from it.
        missingId: {
            id = R.id.button;
            // findChildViewById searches the root's descendants, not the root itself; the cast
            // throws ClassCastException if the view under this ID is not a Button.
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = 2131363359;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar;
            LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = 2131363939;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131364853;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null; rootView is cast to
            // LinearLayout here, so a layout with another root type fails at this point.
            return new ActivityWifiSignalBinding((LinearLayout) rootView, button, contentLayout,
                    titleBar, recyclerView, emptyText);
        }
        // getResourceName turns the numeric ID into its package:type/entry form so the error names
        // the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
