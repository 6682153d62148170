/*
 * Binds the item_acc_detail_empty_view layout to typed fields: inflate builds the view tree and
 * bind looks up the two required children under it, failing with a NullPointerException that names
 * the first id not found. The root must be a ConstraintLayout, since bind casts it without a
 * check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class AccDetailEmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecShapeLinearLayout noData;

    @NonNull
    public final LinearLayout noDataOpen;

    private AccDetailEmptyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecShapeLinearLayout noData, @NonNull LinearLayout noDataOpen) {
        this.rootView = rootView;
        this.noData = noData;
        this.noDataOpen = noDataOpen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccDetailEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccDetailEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always sees the layout's own root; when
        // attachToParent is true the parent must be non-null, since it is then used directly.
        View root = inflater.inflate(R.layout.item_acc_detail_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccDetailEmptyViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in field order and the labelled block is left at the first miss, so id still
        // holds that view's resource id for the message below.
        missingId: {
            id = R.id.no_data;
            RecShapeLinearLayout noData = ViewFinder.findDescendantById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.no_data_open;
            LinearLayout noDataOpen = ViewFinder.findDescendantById(rootView, id);
            if (noDataOpen == null) {
                break missingId;
            }

            return new AccDetailEmptyViewBinding((ConstraintLayout) rootView, noData, noDataOpen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
