/*
 * Binds a discount type list item whose LinearLayout root contains a title TextView and a
 * RecyclerView. The inflate overloads produce the detached layout and hand it to bind. bind casts
 * the root first, then looks up the RecyclerView and the title in that order, and throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemDiscountTypeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView: bind casts the root into this field instead of searching
     * for it among the children.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleT;

    private ItemDiscountTypeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleT) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleT = titleT;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscountTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the root is inflated detached
     * and then added with parent.addView.
     */
    @NonNull
    public static ItemDiscountTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_discount_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscountTypeBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup. A root that is not a LinearLayout therefore throws a
        // ClassCastException even when children are also missing.
        LinearLayout contentLayout = (LinearLayout) rootView;

        int id;
        // id tracks the view being searched for. For example, with recyclerViewOne present and
        // titleT absent, the loop exits with id equal to R.id.titleT, and that resource name is
        // placed in the exception.
        missingId: {
            id = R.id.recyclerViewOne;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerViewOne);
            if (recyclerView != null) {
                id = R.id.titleT;
                TextView titleT = ViewBindings.findChildViewById(rootView, R.id.titleT);
                if (titleT != null) {
                    return new ItemDiscountTypeBinding((LinearLayout) rootView, contentLayout,
                            recyclerView, titleT);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
