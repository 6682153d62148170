/*
 * Binds dialog_sex_select, a LinearLayout root holding three RecShapeTextView buttons for cancel,
 * man and woman. bind resolves them in that order and returns a binding only when all three exist,
 * otherwise throwing with the name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SexSelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecShapeTextView cancelButton;

    @NonNull
    public final RecShapeTextView manButton;

    @NonNull
    public final RecShapeTextView womanButton;

    private SexSelectDialogBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecShapeTextView cancelButton, @NonNull RecShapeTextView manButton,
            @NonNull RecShapeTextView womanButton) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.manButton = manButton;
        this.womanButton = womanButton;
    }

    @NonNull
    public static SexSelectDialogBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so if buttonCancel and buttonMan are found but
        // buttonWoMan is not, the exception names buttonWoMan.
        int id = R.id.buttonCancel;
        RecShapeTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.buttonMan;
            RecShapeTextView manButton = ViewBindings.findChildViewById(rootView, id);
            if (manButton != null) {
                id = R.id.buttonWoMan;
                RecShapeTextView womanButton = ViewBindings.findChildViewById(rootView, id);
                if (womanButton != null) {
                    // The root is cast to LinearLayout only once every button was found; a
                    // different root type throws a ClassCastException here.
                    return new SexSelectDialogBinding((LinearLayout) rootView, cancelButton, manButton, womanButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SexSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SexSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout params; attaching is a separate,
        // optional step.
        View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true, otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
