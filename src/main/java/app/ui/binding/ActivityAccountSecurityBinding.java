/*
 * Gives typed access to an inflated activity_account_security tree: a LinearLayout root and three
 * of its descendants. Both inflate overloads load the layout and pass the root to bind. bind looks
 * up each required child by id in a fixed order and builds the instance only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * <p>View binding for the
 * <i>activity_account_security</i> layout.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind casts the given view to LinearLayout, so a root
     * of any other type fails with a ClassCastException after all three lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout relLayout;

    /**
     * Holds the child whose id is select_mobile_Layout; the field name does not follow that id.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout lyTitleBar;

    private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout relLayout, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout lyTitleBar) {
        this.rootView = rootView;
        this.relLayout = relLayout;
        this.linearLayout = linearLayout;
        this.lyTitleBar = lyTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent false, so parent only supplies layout parameters,
     * and attaching is done afterwards with addView. When attachToParent is true, parent must be
     * non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id always holds the id being looked up, so after a break it names the absent view. For
        // example, if rel_layout is found but select_mobile_Layout is not, the message names
        // select_mobile_Layout and ly_title_bar is never searched.
        missingId: {
            id = R.id.rel_layout;
            RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);
            if (relLayout == null) {
                break missingId;
            }

            id = R.id.select_mobile_Layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ly_title_bar;
            LinearLayout lyTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (lyTitleBar == null) {
                break missingId;
            }

            return new ActivityAccountSecurityBinding((LinearLayout) rootView, relLayout,
                    linearLayout, lyTitleBar);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
