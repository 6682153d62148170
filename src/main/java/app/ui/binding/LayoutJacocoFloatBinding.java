/*
 * Binds the layout_jacoco_float layout: a LinearLayout root with five required children: ballLyt,
 * cancelBtn, inputLyt, the inputOwner EditText and submitBtn. inflate builds the view tree and
 * delegates to bind. bind resolves the children in declaration order and either returns a complete
 * binding or throws naming the first missing ID. Four fields use shape-view classes, so the layout
 * must declare those classes, or subclasses, under the matching IDs, or the assignment cast fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutJacocoFloatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final RecShapeRelativeLayout ballLyt;

    @NonNull
    public final RecShapeTextView cancelBtn;

    @NonNull
    public final RecShapeLinearLayout inputLyt;

    /**
     * Typed as EditText, so any EditText subclass declared under this ID passes the cast.
     */
    @NonNull
    public final EditText inputOwner;

    @NonNull
    public final RecShapeTextView submitBtn;

    private LayoutJacocoFloatBinding(@NonNull LinearLayout rootView_,
            @NonNull RecShapeRelativeLayout ballLyt, @NonNull RecShapeTextView cancelBtn,
            @NonNull RecShapeLinearLayout inputLyt, @NonNull EditText inputOwner,
            @NonNull RecShapeTextView submitBtn) {
        this.rootView_ = rootView_;
        this.ballLyt = ballLyt;
        this.cancelBtn = cancelBtn;
        this.inputLyt = inputLyt;
        this.inputOwner = inputOwner;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutJacocoFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutJacocoFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup_, boolean attachToParent) {
        // The parent is passed only to build the root's layout params; attaching is a separate
        // step.
        View root = inflater.inflate(R.layout.layout_jacoco_float, viewGroup_, false);
        // Needs a non-null viewGroup_ whenever attachToParent is true.
        if (attachToParent) viewGroup_.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutJacocoFloatBinding bind(@NonNull View rootView) {
        int id;
        // Example: ballLyt, cancelBtn and inputLyt are found but inputOwner is null, so id holds
        // R.id.inputOwner at the break and submitBtn is never looked up.
        missingId: {
            id = R.id.ballLyt;
            RecShapeRelativeLayout ballLyt = ViewBindings.findChildViewById(rootView, id);
            if (ballLyt != null) {
                id = R.id.cancelBtn;
                RecShapeTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
                if (cancelBtn != null) {
                    id = R.id.inputLyt;
                    RecShapeLinearLayout inputLyt = ViewBindings.findChildViewById(rootView, id);
                    if (inputLyt != null) {
                        id = R.id.inputOwner;
                        EditText inputOwner = ViewBindings.findChildViewById(rootView, id);
                        if (inputOwner != null) {
                            id = R.id.submitBtn;
                            RecShapeTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
                            if (submitBtn != null) {
                                // Reached only when all five lookups succeed; the root must be a
                                // LinearLayout or the cast throws.
                                return new LayoutJacocoFloatBinding((LinearLayout) rootView, ballLyt, cancelBtn, inputLyt, inputOwner, submitBtn);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
