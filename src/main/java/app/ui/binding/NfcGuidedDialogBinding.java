/*
 * Binds the `dialog_nfc_guided` layout, whose root is a `RecShapeLinearLayout` holding a
 * `RecShapeTextView` and an `ImageView`. `inflate` builds the tree and `bind` checks both
 * children, then exposes them through public fields. If either child is missing, an exception
 * names the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.cast.R;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A binding exists only after both children have been found, so `button` and `imageView` are never
 * null on an instance.
 */
public final class NfcGuidedDialogBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout rootView;

    @NonNull
    public final RecShapeTextView button;

    @NonNull
    public final ImageView imageView;

    private NfcGuidedDialogBinding(@NonNull RecShapeLinearLayout rootView,
            @NonNull RecShapeTextView button, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootView;
    }

    /**
     * The button is looked up first, so if both children are absent the error names the button id.
     */
    @NonNull
    public static NfcGuidedDialogBinding bind(@NonNull View rootView) {
        int id;
        // The ids here are taken from two R classes: `button` from the imported one, and
        // `imageView` and the layout through the fully qualified app R class.
        id = R.id.button;
        RecShapeTextView button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            id = com.qeeyou.apps.android.onlinetreasure.R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.imageView);
            if (imageView != null) {
                // The root must be a `RecShapeLinearLayout`; any other type throws
                // `ClassCastException`.
                return new NfcGuidedDialogBinding((RecShapeLinearLayout) rootView, button, imageView);
            }
        }
        // Reached only after a null lookup; `id` still holds the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NfcGuidedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfcGuidedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not `parent`, comes back for `bind`.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_nfc_guided, parent, false);
        // A true attachToParent requires a non-null `parent`.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
