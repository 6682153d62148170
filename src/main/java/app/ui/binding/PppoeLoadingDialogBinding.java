/*
 * Wraps a dialog layout whose RecShapeLinearLayout root holds one required ProgressBar. inflate
 * builds the layout and passes its root to bind. bind looks the progress bar up by ID and either
 * returns the binding or throws NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PppoeLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout root;

    @NonNull
    public final ProgressBar accArcProgress;

    private PppoeLoadingDialogBinding(@NonNull RecShapeLinearLayout root,
                                      @NonNull ProgressBar accArcProgress) {
        this.root = root;
        this.accArcProgress = accArcProgress;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PppoeLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PppoeLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the return value the layout root itself, which bind casts.
        View root = inflater.inflate(R.layout.dialog_pppoe_loading, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PppoeLoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If this lookup fails, id keeps this value for the error message below.
            id = R.id.accArcPb;
            ProgressBar accArcProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (accArcProgress == null) {
                break missingId;
            }
            // The root is cast, not searched for; a different root class throws
            // ClassCastException.
            return new PppoeLoadingDialogBinding((RecShapeLinearLayout) rootView, accArcProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
