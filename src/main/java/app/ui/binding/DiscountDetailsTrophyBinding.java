/*
 * Gives typed access to the fragment_discount_details_trophy layout, whose root SmartRefreshLayout
 * wraps an XRecyclerView. bind looks up only the recycler by id and reuses the root for the
 * refresh layout field, so rootLayout and refreshLayout are one object. A missing recycler makes
 * bind throw a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.android.puy.puymvpjava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DiscountDetailsTrophyBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootLayout;

    @NonNull
    public final XRecyclerView recyclerView;

    /**
     * Always the same instance as rootLayout; both come from the view passed to bind.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private DiscountDetailsTrophyBinding(
            @NonNull SmartRefreshLayout rootLayout,
            @NonNull XRecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DiscountDetailsTrophyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are ignored until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountDetailsTrophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach is false so the inflater returns the layout root for bind, even when a parent is
        // given for layout params.
        View root = inflater.inflate(
                com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_discount_details_trophy, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountDetailsTrophyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.recyclerView;
            XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the root itself is never looked
            // up by id and is passed twice instead. A root that is not a SmartRefreshLayout fails
            // this cast.
            return new DiscountDetailsTrophyBinding((SmartRefreshLayout) rootView, recyclerView,
                    (SmartRefreshLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
