/*
 * Binds the activity_nfc_search layout, whose root is a ConstraintLayout, to six typed view
 * references. inflate builds the tree and hands it to bind. bind looks up each view in a fixed
 * order, throws on the first absent one, and otherwise passes everything to the private
 * constructor. The ids are read from several different R classes, so the layout must use those
 * exact ids for the lookups to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;

/**
 * View binding for the {@code activity_nfc_search} layout.
 */
public final class ActivityNfcSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final EditText edit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecShapeLinearLayout contentPanel;

    @NonNull
    public final LinearLayout titleBar;

    /**
     * Reached only from bind, which has already checked every reference for null, so the
     * constructor does no checks of its own.
     */
    private ActivityNfcSearchBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout back,
            @NonNull ImageView clear,
            @NonNull EditText edit,
            @NonNull RecyclerView recyclerView,
            @NonNull RecShapeLinearLayout contentPanel,
            @NonNull LinearLayout titleBar) {
        this.root = root;
        this.back = back;
        this.clear = clear;
        this.edit = edit;
        this.recyclerView = recyclerView;
        this.contentPanel = contentPanel;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityNfcSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNfcSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is fully qualified because the imported R is the androidx.camera.view one,
        // which bind uses for the back id.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_nfc_search, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNfcSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // A break leaves id set to the view that failed, and only a full pass returns a binding.
        missingId: {
            // This id resolves through the imported androidx.camera.view R, while the others below
            // name their R class explicitly.
            id = R.id.back;
            LinearLayout back = (LinearLayout) ViewFinder.findDescendantById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.clear;
            ImageView clear = (ImageView) ViewFinder.findDescendantById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.edit;
            EditText edit = (EditText) ViewFinder.findDescendantById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = com.android.puy.puymvpjava.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findDescendantById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.contentPanel;
            RecShapeLinearLayout contentPanel = (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            // The title bar is found by an id from the coil.base R class. The view must also be a
            // LinearLayout, or the cast throws ClassCastException.
            id = coil.base.R.id.title;
            LinearLayout titleBar = (LinearLayout) ViewFinder.findDescendantById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ActivityNfcSearchBinding((ConstraintLayout) rootView, back, clear, edit,
                    recyclerView, contentPanel, titleBar);
        }
        // getResourceName turns the id of the first absent view into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
