/*
 * Gives typed access to an inflated item_search_empty_view tree: a ConstraintLayout root, two
 * RecShapeTextView buttons, two RecShapeLinearLayout containers and an ImageView. The inflate
 * overloads load the layout and hand its root to bind. bind resolves the five children by id in a
 * fixed order, builds the instance if all exist, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * <p>View binding for the
 * <i>item_search_empty_view</i> layout.
 */
public final class ItemSearchEmptyViewBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind casts to ConstraintLayout only after every child
     * lookup succeeds, so a root of another type fails with a ClassCastException at that point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecShapeTextView btnBuyBox;

    @NonNull
    public final RecShapeTextView btnContactUs;

    @NonNull
    public final RecShapeLinearLayout llBuyBox;

    @NonNull
    public final RecShapeLinearLayout llContactUs;

    @NonNull
    public final ImageView picEmpty;

    /**
     * Private, so the only way in is bind, which guarantees that every reference passed here was
     * found.
     */
    private ItemSearchEmptyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecShapeTextView btnBuyBox, @NonNull RecShapeTextView btnContactUs,
            @NonNull RecShapeLinearLayout llBuyBox, @NonNull RecShapeLinearLayout llContactUs,
            @NonNull ImageView picEmpty) {
        this.rootView = rootView;
        this.btnBuyBox = btnBuyBox;
        this.btnContactUs = btnContactUs;
        this.llBuyBox = llBuyBox;
        this.llContactUs = llContactUs;
        this.picEmpty = picEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters; addView attaches the
     * root when requested. Passing a null parent with attachToParent true makes addView throw a
     * NullPointerException.
     */
    @NonNull
    public static ItemSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchEmptyViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The check order is btnBuyBox, btnContactUs, llBuyBox, llContactUs, picEmpty. For
        // example, if both btnContactUs and picEmpty are missing, the break happens with id equal
        // to btnContactUs, and only that id appears in the message.
        missingId: {
            id = R.id.btnBuyBox;
            RecShapeTextView btnBuyBox = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyBox == null) {
                break missingId;
            }

            id = R.id.btnContactUs;
            RecShapeTextView btnContactUs = ViewBindings.findChildViewById(rootView, id);
            if (btnContactUs == null) {
                break missingId;
            }

            id = R.id.llBuyBox;
            RecShapeLinearLayout llBuyBox = ViewBindings.findChildViewById(rootView, id);
            if (llBuyBox == null) {
                break missingId;
            }

            id = R.id.llContactUs;
            RecShapeLinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
            if (llContactUs == null) {
                break missingId;
            }

            id = R.id.picEmpty;
            ImageView picEmpty = ViewBindings.findChildViewById(rootView, id);
            if (picEmpty == null) {
                break missingId;
            }

            // The two buttons share a type, as do the two containers, so only the argument order
            // keeps each field paired with its own id.
            return new ItemSearchEmptyViewBinding((ConstraintLayout) rootView, btnBuyBox,
                    btnContactUs, llBuyBox, llContactUs, picEmpty);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
