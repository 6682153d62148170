/*
 * Binds the layout_update_ui_gay layout: a RelativeLayout root with a cancel TextView, a confirm
 * Button, a top image, its RelativeLayout container, and title and content TextViews. inflate
 * builds the tree and delegates to bind. bind checks the six children in order and returns a
 * complete binding or throws naming the first missing ID. Every field name differs from its
 * resource ID, so error messages show the ID names, such as btn_update_sure, not the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutUpdateUiGayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    /**
     * Declared as a TextView although its ID is btn_update_cancel; the layout must provide a
     * TextView or a subclass of it under that ID, or the assignment cast throws.
     */
    @NonNull
    public final TextView updateCancel;

    @NonNull
    public final Button updateSureBtn;

    @NonNull
    public final ImageView topImgV;

    /**
     * Declared as a RelativeLayout, so whatever the layout places under ll_top must be a
     * RelativeLayout or a subclass of it.
     */
    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView updateContentT;

    @NonNull
    public final TextView updateTitleT;

    private LayoutUpdateUiGayBinding(@NonNull RelativeLayout rootView_,
            @NonNull TextView updateCancel, @NonNull Button updateSureBtn,
            @NonNull ImageView topImgV, @NonNull RelativeLayout topLayout,
            @NonNull TextView updateContentT, @NonNull TextView updateTitleT) {
        this.rootView_ = rootView_;
        this.updateCancel = updateCancel;
        this.updateSureBtn = updateSureBtn;
        this.topImgV = topImgV;
        this.topLayout = topLayout;
        this.updateContentT = updateContentT;
        this.updateTitleT = updateTitleT;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutUpdateUiGayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpdateUiGayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup_, boolean attachToParent) {
        // The parent is used only to build the root's layout params; the root is not attached
        // here.
        View root = inflater.inflate(R.layout.layout_update_ui_gay, viewGroup_, false);
        // Requires a non-null viewGroup_ whenever attachToParent is true.
        if (attachToParent) viewGroup_.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutUpdateUiGayBinding bind(@NonNull View rootView) {
        int id;
        // Example: btn_update_cancel, btn_update_sure and iv_top are found but ll_top is null, so
        // id is R.id.ll_top at the break, and neither text view is looked up.
        missingId: {
            id = R.id.btn_update_cancel;
            TextView updateCancel = ViewBindings.findChildViewById(rootView, id);
            if (updateCancel != null) {
                id = R.id.btn_update_sure;
                Button updateSureBtn = ViewBindings.findChildViewById(rootView, id);
                if (updateSureBtn != null) {
                    id = R.id.iv_top;
                    ImageView topImgV = ViewBindings.findChildViewById(rootView, id);
                    if (topImgV != null) {
                        id = R.id.ll_top;
                        RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
                        if (topLayout != null) {
                            id = R.id.tv_update_content;
                            TextView updateContentT = ViewBindings.findChildViewById(rootView, id);
                            if (updateContentT != null) {
                                id = R.id.tv_update_title;
                                TextView updateTitleT = ViewBindings.findChildViewById(rootView, id);
                                if (updateTitleT != null) {
                                    // Reached only when all six lookups succeed; a root that is
                                    // not a RelativeLayout fails with ClassCastException.
                                    return new LayoutUpdateUiGayBinding((RelativeLayout) rootView, updateCancel, updateSureBtn, topImgV, topLayout, updateContentT, updateTitleT);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the ID that was being looked up into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
