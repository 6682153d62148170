/*
 * Binds the layout_select_tab layout: a RelativeLayout root with three required LinearLayouts and
 * two TextViews, typeHotSpotT and typeWifiT. inflate builds the tree and hands the root to bind.
 * bind checks each child in a fixed order and throws NullPointerException naming the first one
 * missing, or else returns a binding whose final fields point straight at those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSelectTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    /**
     * Bound from R.id.ll_button_bg, an ID that differs from the field name, so a missing-view
     * error for this field reports ll_button_bg.
     */
    @NonNull
    public final LinearLayout buttonBgLayout;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView typeHotSpotT;

    @NonNull
    public final TextView typeWifiT;

    private LayoutSelectTabBinding(@NonNull RelativeLayout rootView_,
            @NonNull LinearLayout buttonBgLayout, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout, @NonNull TextView typeHotSpotT,
            @NonNull TextView typeWifiT) {
        this.rootView_ = rootView_;
        this.buttonBgLayout = buttonBgLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.typeHotSpotT = typeHotSpotT;
        this.typeWifiT = typeWifiT;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup_, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching follows on the next
        // line.
        View root = inflater.inflate(R.layout.layout_select_tab, viewGroup_, false);
        // When attachToParent is true, viewGroup_ must not be null.
        if (attachToParent) viewGroup_.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutSelectTabBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in constructor-argument order. Example: if ll_button_bg, firstLayout and
        // secondLayout resolve but typeHotSpotT does not, id holds R.id.typeHotSpotT and typeWifiT
        // is never checked.
        missingId: {
            id = R.id.ll_button_bg;
            LinearLayout buttonBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonBgLayout != null) {
                id = R.id.firstLayout;
                LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                if (firstLayout != null) {
                    id = R.id.secondLayout;
                    LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                    if (secondLayout != null) {
                        id = R.id.typeHotSpotT;
                        TextView typeHotSpotT = ViewBindings.findChildViewById(rootView, id);
                        if (typeHotSpotT != null) {
                            id = R.id.typeWifiT;
                            TextView typeWifiT = ViewBindings.findChildViewById(rootView, id);
                            if (typeWifiT != null) {
                                // Reached only once all five children are found; a root that is
                                // not a RelativeLayout throws ClassCastException.
                                return new LayoutSelectTabBinding((RelativeLayout) rootView, buttonBgLayout, firstLayout, secondLayout, typeHotSpotT, typeWifiT);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only from the break, with id still set to the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
