/*
 * Gives typed access to the views of the dialog_delete_file layout: a ConstraintLayout root, two
 * RecShapeTextView buttons and a TextView title. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks each child up by id and calls the private constructor only
 * when all three are found; otherwise it throws a NullPointerException that names the first absent
 * id. An instance therefore always holds four non-null views, each assigned once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coil.base.R;

import com.cy.necessaryview.shapeview.RecShapeTextView;

public final class DeleteFileDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecShapeTextView buttonOne;

    @NonNull
    public final RecShapeTextView buttonTwo;

    @NonNull
    public final TextView title;

    private DeleteFileDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecShapeTextView buttonOne,
            @NonNull RecShapeTextView buttonTwo,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DeleteFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes from the XML are not applied until a later addView supplies
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteFileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // always false here, so the returned view is the layout root rather than the parent, and
        // bind needs that root.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_delete_file, parent,
                false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteFileDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in field order, so if both buttonTwo and title are absent the message names
        // buttonTwo.
        missingId: {
            id = com.qeeyou.apps.android.onlinetreasure.R.id.buttonOne;
            RecShapeTextView buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.buttonTwo;
            RecShapeTextView buttonTwo = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even
            // after every child was found.
            return new DeleteFileDialogBinding((ConstraintLayout) rootView, buttonOne, buttonTwo,
                    title);
        }
        // getResourceName gives the package:type/entry form of the failing id, which is used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
