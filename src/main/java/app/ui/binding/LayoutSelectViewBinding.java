/*
 * Gives typed access to an inflated layout_select_view tree: a RelativeLayout root, a
 * RecyclerView, a content LinearLayout and a mask ImageView. The root is also exposed a second
 * time as selectRoot. The inflate overloads load the layout and pass its root to bind. bind looks
 * up the three children by id and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * <p>View binding for the
 * <i>layout_select_view</i> layout.
 */
public final class LayoutSelectViewBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; it is the same object as selectRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewSelect;

    /**
     * Taken from the root rather than looked up by id, so it can never be reported missing and
     * always equals getRoot.
     */
    @NonNull
    public final RelativeLayout selectRoot;

    @NonNull
    public final LinearLayout selectLyContent;

    @NonNull
    public final ImageView selectMask;

    private LayoutSelectViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerViewSelect, @NonNull RelativeLayout selectRoot,
            @NonNull LinearLayout selectLyContent, @NonNull ImageView selectMask) {
        this.rootView = rootView;
        this.recyclerViewSelect = recyclerViewSelect;
        this.selectRoot = selectRoot;
        this.selectLyContent = selectLyContent;
        this.selectMask = selectMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then uses addView when asked. parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static LayoutSelectViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_select_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // For example, if recyclerViewSelect is found but selectLyContent is not, id equals
        // selectLyContent at the break, and selectMask is never searched.
        missingId: {
            id = R.id.recyclerViewSelect;
            RecyclerView recyclerViewSelect = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSelect == null) {
                break missingId;
            }

            // The root is cast here, after recyclerViewSelect is found. A missing
            // recyclerViewSelect is therefore reported before a root of the wrong type, which
            // fails with a ClassCastException.
            RelativeLayout selectRoot = (RelativeLayout) rootView;

            id = R.id.selectLyContent;
            LinearLayout selectLyContent = ViewBindings.findChildViewById(rootView, id);
            if (selectLyContent == null) {
                break missingId;
            }

            id = R.id.selectMask;
            ImageView selectMask = ViewBindings.findChildViewById(rootView, id);
            if (selectMask == null) {
                break missingId;
            }

            // selectRoot fills both the root and the selectRoot parameters.
            return new LayoutSelectViewBinding(selectRoot, recyclerViewSelect,
                    selectRoot, selectLyContent, selectMask);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
