/*
 * Gives typed access to an inflated layout_bottom_navigation_item tree: a LinearLayout root, an
 * ImageView, a CompatiblePagView and two text views. The root is also exposed a second time as
 * itemContainer. The inflate overloads load the layout and pass its root to bind. bind looks up
 * four children by id and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CompatiblePagView;

/**
 * <p>View binding for the
 * <i>layout_bottom_navigation_item</i> layout.
 */
public final class LayoutBottomNavigationItemBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; it is the same object as itemContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemImage;

    /**
     * Not looked up by id but taken from the root itself, so it is never missing and is always
     * identical to getRoot.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final CompatiblePagView itemPag;

    @NonNull
    public final TextView itemText;

    @NonNull
    public final RecShapeTextView redPointItem;

    private LayoutBottomNavigationItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemImage, @NonNull LinearLayout itemContainer,
            @NonNull CompatiblePagView itemPag, @NonNull TextView itemText,
            @NonNull RecShapeTextView redPointItem) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemContainer = itemContainer;
        this.itemPag = itemPag;
        this.itemText = itemText;
        this.redPointItem = redPointItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then uses addView when asked. parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static LayoutBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bottom_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomNavigationItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // For example, if itemImgV and itemPagV are found but itemTxtT is not, id equals itemTxtT
        // at the break, and redPointItemT is never searched.
        missingId: {
            id = R.id.itemImgV;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // The root is cast here, after itemImgV is found but before the other lookups. A
            // non-LinearLayout root therefore fails with a ClassCastException only when itemImgV
            // exists, and a missing itemImgV is reported first.
            LinearLayout itemContainer = (LinearLayout) rootView;

            id = R.id.itemPagV;
            CompatiblePagView itemPag = ViewBindings.findChildViewById(rootView, id);
            if (itemPag == null) {
                break missingId;
            }

            id = R.id.itemTxtT;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            id = R.id.redPointItemT;
            RecShapeTextView redPointItem = ViewBindings.findChildViewById(rootView, id);
            if (redPointItem == null) {
                break missingId;
            }

            // itemContainer fills both the root and the itemContainer parameters.
            return new LayoutBottomNavigationItemBinding(itemContainer, itemImage,
                    itemContainer, itemPag, itemText, redPointItem);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
