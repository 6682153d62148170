/*
 * Binds a dialog layout rooted at a RecShapeLinearLayout that holds a ShadowLayout and four
 * RecShapeRelativeLayout children. inflate and inflateAttach produce the root. bind resolves the
 * five child ids in order, returns a binding only when all are present, and otherwise throws with
 * the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.cast.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.lihang.ShadowLayout;

/**
 * View binding for the layout {@code dialog_nfc_mdoe_select}.
 */
public final class NfcModeSelectDialogBinding implements ViewBinding {
    @NonNull private final RecShapeLinearLayout root;
    @NonNull public final ShadowLayout button;
    @NonNull public final RecShapeRelativeLayout modeOne;
    /**
     * The two mask views are separate from modeOne and modeTwo, and bind requires all four.
     */
    @NonNull public final RecShapeRelativeLayout modeSelectOneMask;
    @NonNull public final RecShapeRelativeLayout modeSelectTwoMask;
    @NonNull public final RecShapeRelativeLayout modeTwo;

    private NfcModeSelectDialogBinding(@NonNull RecShapeLinearLayout root, @NonNull ShadowLayout button,
                                       @NonNull RecShapeRelativeLayout modeOne, @NonNull RecShapeRelativeLayout modeSelectOneMask,
                                       @NonNull RecShapeRelativeLayout modeSelectTwoMask,
                                       @NonNull RecShapeRelativeLayout modeTwo) {
        this.root = root;
        this.button = button;
        this.modeOne = modeOne;
        this.modeSelectOneMask = modeSelectOneMask;
        this.modeSelectTwoMask = modeSelectTwoMask;
        this.modeTwo = modeTwo;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NfcModeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static NfcModeSelectDialogBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated with attachToRoot false, so the parent, when given, only shapes layout params.
        // attach true calls addView and therefore needs a non-null parent.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_nfc_mdoe_select, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfcModeSelectDialogBinding bind(@NonNull View rootView) {

        // Set before each lookup, so the throw below reports whichever id failed first.
        int id;

        missingId: {
            id = R.id.button;
            ShadowLayout button = ViewBindings.findChildViewById(rootView, id);
            if(button == null) {
                break missingId;
            }
            // Lookups stop at the first absence. If modeOne is missing, the mask and modeTwo
            // lookups never run.
            id = com.qeeyou.apps.android.onlinetreasure.R.id.modeOne;
            RecShapeRelativeLayout modeOne = ViewBindings.findChildViewById(rootView, id);
            if(modeOne == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.modeSelectOneMask;
            RecShapeRelativeLayout modeSelectOneMask = ViewBindings.findChildViewById(rootView, id);
            if(modeSelectOneMask == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.modeSelectTwoMask;
            RecShapeRelativeLayout modeSelectTwoMask = ViewBindings.findChildViewById(rootView, id);
            if(modeSelectTwoMask == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.modeTwo;
            RecShapeRelativeLayout modeTwo = ViewBindings.findChildViewById(rootView, id);
            if(modeTwo == null) {
                break missingId;
            }
            // The cast needs the inflated root to be a RecShapeLinearLayout, the type getRoot
            // returns.
            return new NfcModeSelectDialogBinding((RecShapeLinearLayout) rootView, button, modeOne, modeSelectOneMask,
                    modeSelectTwoMask, modeTwo);
        }
        // getResourceName turns the failing integer id into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
