/*
 * Binds the `discount_no_data` layout: a `LinearLayout` root holding a message text. `bind` finds
 * the text by id and exposes the root twice, once as `getRoot` and once as `emptyDataTipRy`, so
 * callers can change the message or toggle the whole panel through either reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class NoDiscountDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root. It is taken by a cast in `bind`, not by an id lookup.
     */
    @NonNull
    public final LinearLayout emptyDataTipRy;

    @NonNull
    public final TextView msgStrT;

    private NoDiscountDataBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyDataTipRy, @NonNull TextView msgStrT) {
        this.rootView = rootView;
        this.emptyDataTipRy = emptyDataTipRy;
        this.msgStrT = msgStrT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoDiscountDataBinding bind(@NonNull View rootView) {
        // Only `msgStrT` is looked up, so it is the only view an exception can ever name.
        int id;
        id = R.id.msgStrT;
        TextView msgStrT = ViewBindings.findChildViewById(rootView, R.id.msgStrT);
        if (msgStrT != null) {
            // The root is cast rather than searched for, so this reference cannot be missing. A
            // root that is not a `LinearLayout` throws `ClassCastException` here.
            LinearLayout emptyDataTipRy = (LinearLayout) rootView;
            return new NoDiscountDataBinding((LinearLayout) rootView, emptyDataTipRy, msgStrT);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NoDiscountDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoDiscountDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so `bind` receives the inflated root itself; `parent` only shapes
        // its layout params.
        View root = inflater.inflate(R.layout.discount_no_data, parent, false);
        // `parent` must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
