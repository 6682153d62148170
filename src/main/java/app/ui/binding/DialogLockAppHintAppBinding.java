/*
 * Holds typed references to the four child views of the dialog_lock_app_hint_app layout and to its
 * RecShapeLinearLayout root. inflate builds the view tree and hands its root to bind, which looks
 * up each child, rejects any that is missing with a NullPointerException, and only then calls the
 * private constructor. After that the fields are final and no other state is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * dialog_lock_app_hint_app的ViewBinding实现
 */
public final class DialogLockAppHintAppBinding implements ViewBinding {
    /**
     * Root typed as the library's RecShapeLinearLayout; bind casts to this type, so the layout's
     * top element must be one.
     */
    @NonNull
    private final RecShapeLinearLayout rootLayout;
    @NonNull
    public final RecShapeTextView primaryText;
    @NonNull
    public final RecShapeButton actionButton;
    @NonNull
    public final ImageView reminderImage;
    @NonNull
    public final RelativeLayout reminderLayout;

    /**
     * Private so that instances come only from bind, after every view has been checked for null.
     */
    private DialogLockAppHintAppBinding(@NonNull RecShapeLinearLayout rootLayout,
                                         @NonNull RecShapeTextView primaryText,
                                         @NonNull RecShapeButton actionButton,
                                         @NonNull ImageView reminderImage,
                                         @NonNull RelativeLayout reminderLayout) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.actionButton = actionButton;
        this.reminderImage = reminderImage;
        this.reminderLayout = reminderLayout;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLockAppHintAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockAppHintAppBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout parameters while attaching
        // only on request; attachToParent set to true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_lock_app_hint_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLockAppHintAppBinding bind(@NonNull View rootView) {
        // The first two lookups use integer literal IDs, matched exactly, so the layout views must
        // carry those exact values. Lookups search the root's descendants, not the root itself.
        RecShapeTextView primaryText = ViewBindings.findChildViewById(rootView, 2131362237);
        if (primaryText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131362237));
        }

        RecShapeButton actionButton = ViewBindings.findChildViewById(rootView, 2131362783);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131362783));
        }

        ImageView reminderImage = ViewBindings.findChildViewById(rootView, R.id.reminderImgV);
        if (reminderImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.reminderImgV));
        }

        RelativeLayout reminderLayout = ViewBindings.findChildViewById(rootView, R.id.reminderLy);
        if (reminderLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.reminderLy));
        }

        // Throws ClassCastException if the view given to bind is not a RecShapeLinearLayout, for
        // example a child rather than the layout root.
        return new DialogLockAppHintAppBinding((RecShapeLinearLayout) rootView,
                primaryText, actionButton, reminderImage, reminderLayout);
    }
}
