/*
 * Binds the child views of a layout with a LinearLayout root and wraps the included title bar view
 * in its own ViewCommonTitleBarBinding. inflate and inflateAttach produce the root and pass it to
 * bind. bind looks up each required id in order and either returns a fully populated instance or
 * throws, naming the first missing id.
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

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.NoScrollViewPager;

/**
 * View binding for the layout {@code activity_ljb_box_update}.
 */
public final class BoxUpdateBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final TextView curVersionT;
    @NonNull public final RecShapeLinearLayout lastVerLy;
    /**
     * Holds a binding object rather than a view, so the included title bar's children are reached
     * through its own binding type.
     */
    @NonNull public final ViewCommonTitleBarBinding titleBar;
    @NonNull public final LinearLayout topTitleTabLy;
    @NonNull public final NoScrollViewPager versionPager;

    private BoxUpdateBinding(@NonNull LinearLayout root, @NonNull TextView curVersionT,
                             @NonNull RecShapeLinearLayout lastVerLy, @NonNull ViewCommonTitleBarBinding titleBar,
                             @NonNull LinearLayout topTitleTabLy, @NonNull NoScrollViewPager versionPager) {
        this.root = root;
        this.curVersionT = curVersionT;
        this.lastVerLy = lastVerLy;
        this.titleBar = titleBar;
        this.topTitleTabLy = topTitleTabLy;
        this.versionPager = versionPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BoxUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static BoxUpdateBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The parent only provides layout params here. Attaching, when requested, goes through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ljb_box_update, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoxUpdateBinding bind(@NonNull View rootView) {

        int id;

        missingId: {
            id = R.id.curVersionT;
            TextView curVersionT = ViewBindings.findChildViewById(rootView, id);
            if(curVersionT == null) {
                break missingId;
            }
            id = R.id.lastVerLy;
            RecShapeLinearLayout lastVerLy = ViewBindings.findChildViewById(rootView, id);
            if(lastVerLy == null) {
                break missingId;
            }
            // The field is named titleBar but the lookup id is titleBarV, so renaming the id in
            // the layout means changing this line.
            id = R.id.titleBarV;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if(titleBar == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups run. It is discarded if a
            // later lookup fails and the method throws.
            ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);
            id = R.id.topTitleTabLy;
            LinearLayout topTitleTabLy = ViewBindings.findChildViewById(rootView, id);
            if(topTitleTabLy == null) {
                break missingId;
            }
            // The id versionVp fills the field versionPager; search by the id when tracing this
            // view in the layout.
            id = R.id.versionVp;
            NoScrollViewPager versionPager = ViewBindings.findChildViewById(rootView, id);
            if(versionPager == null) {
                break missingId;
            }

            return new BoxUpdateBinding((LinearLayout) rootView, curVersionT, lastVerLy,
                    binding_titleBar, topTitleTabLy, versionPager);
        }
        // If, say, only topTitleTabLy is absent, id equals R.id.topTitleTabLy at the break, and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
