/*
 * Finds a dialog layout's divider line, two RecShapeTextView buttons, a content text and a title
 * text under a RecShapeRelativeLayout root. inflate creates the root from
 * dialog_comment_del_confirm and passes it to bind. bind looks up the five children in order and
 * builds the binding only when none is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogCommentDelConfirmBinding implements ViewBinding {
    /**
     * Bound as a plain View, so a child of any class with this id passes the check.
     */
    @NonNull public final View lineView;
    @NonNull public final RecShapeTextView actionButton;
    @NonNull public final RecShapeTextView confirmButton;
    @NonNull public final TextView contentText;
    @NonNull public final TextView titleText;
    @NonNull private final RecShapeRelativeLayout rootView;

    /**
     * actionButton and confirmButton share a type, so their order in the call from bind alone
     * decides which field gets which view.
     */
    private DialogCommentDelConfirmBinding(@NonNull RecShapeRelativeLayout rootView,
            @NonNull View lineView, @NonNull RecShapeTextView actionButton,
            @NonNull RecShapeTextView confirmButton, @NonNull TextView contentText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentDelConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The contentText and titleText ids come from another package's R class. The search
        // compares only the int value, so bind treats them like the rest.
        missingId: {
            id = R.id.lineV;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = 2131365033;
            // If lineView was found but this id is missing, id still holds this literal value, and
            // that is the id named in the exception.
            RecShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            RecShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = com.qiyou.adlib.R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = com.qiyou.adlib.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a RecShapeRelativeLayout. The children above
            // are always found beneath it.
            return new DialogCommentDelConfirmBinding((RecShapeRelativeLayout) rootView, lineView, actionButton,
                    confirmButton, contentText, titleText);
        }
        // The id is resolved through rootView's resources. An unknown id makes getResourceName
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCommentDelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogCommentDelConfirmBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, because with true inflate would return parent rather than the
        // dialog root that bind must cast.
        View root = inflater.inflate(R.layout.dialog_comment_del_confirm, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
