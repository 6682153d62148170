/*
 * Gives typed access to the dialog_open_nfc_switch layout: a RecShapeLinearLayout root holding two
 * RecShapeTextView buttons. bind finds the buttons by id, the first through its R field and the
 * second through a literal id. It builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class NfcSwitchDialogBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout rootLayout;

    /**
     * Found under id buttonOne and stored here.
     */
    @NonNull
    public final RecShapeTextView firstButton;

    @NonNull
    public final RecShapeTextView secondButton;

    private NfcSwitchDialogBinding(
            @NonNull RecShapeLinearLayout rootLayout,
            @NonNull RecShapeTextView firstButton,
            @NonNull RecShapeTextView secondButton) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NfcSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfcSwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attach stays false so bind gets this layout's root; the parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.dialog_open_nfc_switch, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfcSwitchDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.buttonOne;
            RecShapeTextView buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break missingId;
            }

            // The literal id is checked the same way as the first; when absent, the code below
            // reports it through getResourceName like any other.
            id = 2131363603;
            RecShapeTextView buttonTwo = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) {
                break missingId;
            }

            // The locals buttonOne and buttonTwo become the fields firstButton and secondButton.
            // The cast fails if the root is not a RecShapeLinearLayout.
            return new NfcSwitchDialogBinding((RecShapeLinearLayout) rootView, buttonOne, buttonTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
