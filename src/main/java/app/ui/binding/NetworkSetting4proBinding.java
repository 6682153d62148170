/*
 * Wraps a layout with a ConstraintLayout root that must contain two LinearLayouts and a
 * RecyclerView. inflate builds the tree and hands its root to bind. bind looks the three children
 * up by ID in order. It returns a binding only when all are present; otherwise it throws
 * NullPointerException with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class NetworkSetting4proBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so only bind creates instances, after checking each child for null; headerLayout
     * and titleBar share a type, so their order must match the call in bind.
     */
    private NetworkSetting4proBinding(@NonNull ConstraintLayout root,
                                      @NonNull LinearLayout headerLayout,
                                      @NonNull LinearLayout titleBar,
                                      @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NetworkSetting4proBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkSetting4proBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value so bind can cast it; attaching, when
        // asked, is done separately below.
        View root = inflater.inflate(R.layout.activity_network_setting4pro, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkSetting4proBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run header, title bar, then recycler view; the first null ends the block and
            // leaves its ID in id.
            id = 2131363359;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The title-bar ID also required by ActivityWifiSignalBinding and
            // DiscountCommentWriteBinding.
            id = R.id.ly_title_bar;
            LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = 2131363939;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Only reached after all three lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new NetworkSetting4proBinding((ConstraintLayout) rootView, headerLayout,
                    titleBar, recyclerView);
        }
        // Example: if only the RecyclerView is missing, id holds the value set just before its
        // lookup, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
