/*
 * Binds the dialog_real_name_auth layout, whose root is a RelativeLayout, to seven typed views:
 * two buttons, an icon, two text views and two container layouts. inflate builds the tree and
 * passes it to bind. bind looks up each view in a fixed order, throws NullPointerException naming
 * the first absent one, and otherwise hands all of them to the private constructor. Two containers
 * are found under generic ids rather than ids matching their field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

/**
 * View binding for the {@code dialog_real_name_auth} layout.
 */
public final class DialogRealNameAuthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecShapeTextView buttonAuth;

    @NonNull
    public final RecShapeTextView buttonCutOver;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView descInfoT;

    @NonNull
    public final TextView msgInfoT;

    /**
     * Filled from the id view1 in the com.sobot.chat R class, so the layout's ConstraintLayout
     * must carry that id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Filled from the app's R.id.view2, and the view under that id must be a RecShapeLinearLayout.
     */
    @NonNull
    public final RecShapeLinearLayout formLayout;

    private DialogRealNameAuthBinding(
            @NonNull RelativeLayout root,
            @NonNull RecShapeTextView buttonAuth,
            @NonNull RecShapeTextView buttonCutOver,
            @NonNull ImageView iconImage,
            @NonNull TextView descInfoT,
            @NonNull TextView msgInfoT,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecShapeLinearLayout formLayout) {
        this.root = root;
        this.buttonAuth = buttonAuth;
        this.buttonCutOver = buttonCutOver;
        this.iconImage = iconImage;
        this.descInfoT = descInfoT;
        this.msgInfoT = msgInfoT;
        this.contentLayout = contentLayout;
        this.formLayout = formLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. A parent, when given, only provides layout params
        // for the root.
        View root = inflater.inflate(R.layout.dialog_real_name_auth, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRealNameAuthBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Each break leaves id pointing at the view that was not found. The order of lookups
        // decides which id is reported when several are missing.
        missingId: {
            id = R.id.buttonAuth;
            RecShapeTextView buttonAuth = (RecShapeTextView) ViewFinder.findDescendantById(rootView, id);
            if (buttonAuth == null) {
                break missingId;
            }

            id = R.id.buttonCutOver;
            RecShapeTextView buttonCutOver = (RecShapeTextView) ViewFinder.findDescendantById(rootView, id);
            if (buttonCutOver == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = (ImageView) ViewFinder.findDescendantById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.descInfoT;
            TextView descInfoT = (TextView) ViewFinder.findDescendantById(rootView, id);
            if (descInfoT == null) {
                break missingId;
            }

            id = R.id.msgInfoT;
            TextView msgInfoT = (TextView) ViewFinder.findDescendantById(rootView, id);
            if (msgInfoT == null) {
                break missingId;
            }

            // This id comes from an R class other than the app's own, unlike the lookups before
            // and after it.
            id = com.sobot.chat.R.id.view1;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findDescendantById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.view2;
            RecShapeLinearLayout formLayout = (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            // The root is cast without a lookup, so a root that is not a RelativeLayout throws
            // ClassCastException.
            return new DialogRealNameAuthBinding((RelativeLayout) rootView, buttonAuth, buttonCutOver,
                    iconImage, descInfoT, msgInfoT, contentLayout, formLayout);
        }
        // Reached only through a break. The int id becomes a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
