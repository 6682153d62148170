/*
 * Gives typed access to the item_discount_type_item layout: a LinearLayout root, a
 * RecShapeLinearLayout background and a TextView label. bind finds the background and then the
 * label by id and builds the binding only when both exist; the first absent one is named in a
 * NullPointerException. The inflate overloads produce the root and pass it straight to bind.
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

public final class DiscountTypeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Looked up under id lyBg and held apart from the root LinearLayout.
     */
    @NonNull
    public final RecShapeLinearLayout layoutBg;

    @NonNull
    public final TextView itemText;

    private DiscountTypeItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecShapeLinearLayout layoutBg,
            @NonNull TextView itemText) {
        this.rootLayout = rootLayout;
        this.layoutBg = layoutBg;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DiscountTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach stays false here so the returned view is the item root that bind expects; adding
        // it to parent happens afterwards, when asked.
        View root = inflater.inflate(R.layout.item_discount_type_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountTypeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.lyBg;
            RecShapeLinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutBg == null) {
                break missingId;
            }

            // Reached only after lyBg was found, so if both views are absent the message names
            // lyBg.
            id = R.id.textOne;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout root is not a LinearLayout.
            return new DiscountTypeItemBinding((LinearLayout) rootView, layoutBg, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
