/*
 * Binds the layout_bottom_navigation layout: a LinearLayout root whose only required child is
 * titleBarLy. inflate delegates to bind, which throws NullPointerException naming that ID when the
 * child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final LinearLayout titleBarLy;

    private LayoutBottomNavigationBinding(@NonNull LinearLayout rootView_,
            @NonNull LinearLayout titleBarLy) {
        this.rootView_ = rootView_;
        this.titleBarLy = titleBarLy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup_, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done on the next line when asked
        // for.
        View root = inflater.inflate(R.layout.layout_bottom_navigation, viewGroup_, false);
        // attachToParent set to true with a null viewGroup_ throws NullPointerException.
        if (attachToParent) viewGroup_.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, id can only be R.id.titleBarLy when the block is left, so the error
        // always names that ID.
        missingId: {
            id = R.id.titleBarLy;
            LinearLayout titleBarLy = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLy != null) {
                // A root of any class other than LinearLayout throws ClassCastException here.
                return new LayoutBottomNavigationBinding((LinearLayout) rootView, titleBarLy);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
