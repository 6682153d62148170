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

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * A view binding class for the layout "layout/layout_discount_trophy_item"
 * @see R.layout#layout_discount_trophy_item
 * @see DiscountTrophyItemBinding#bind(View)
 * @see DiscountTrophyItemBinding#inflate(LayoutInflater)
 * @see DiscountTrophyItemBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class DiscountTrophyItemBinding implements ViewBinding {
    // region Fields
    /** An instance of a {@link LinearLayout} which is referred by this binding object. */
    @NonNull
    private final LinearLayout root;

    /** A view field of the given instance. */
    @NonNull
    public final ImageView cupImage;

    /** A view field of the given instance. */
    @NonNull
    public final TextView description;

    /** A view field of the given instance. */
    @NonNull
    public final ImageView logoImage;

    /** A view field of the given instance. */
    @NonNull
    public final TextView percent;

    /** A view field of the given instance. */
    @NonNull
    public final TextView separator;

    /** A view field of the given instance. */
    @NonNull
    public final TextView title;
    // endregion

    // region Constructor
    /** Initializes the current instance with the provided parameters. */
    private DiscountTrophyItemBinding(@NonNull LinearLayout root, @NonNull ImageView cupImage, @NonNull TextView description, @NonNull ImageView logoImage, @NonNull TextView percent, @NonNull TextView separator, @NonNull TextView title) {
        // Only bind calls this, after every view has been found, so no field of a constructed
        // binding is ever null.
        this.root = root;
        this.cupImage = cupImage;
        this.description = description;
        this.logoImage = logoImage;
        this.percent = percent;
        this.separator = separator;
        this.title = title;
    }
    // endregion

    // region Properties
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, typed as the layout's root LinearLayout.
        return root;
    }
    // endregion

    // region Inflate
    /**
     * The static method which allows you to inflate
     * and bind an instance {@link DiscountTrophyItemBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @return Instance of {@link DiscountTrophyItemBinding}.
     */
    @NonNull
    public static DiscountTrophyItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root element's layout parameters are not applied and the returned
        // view is left detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The static method which allows you to inflate
     * and bind an instance {@link DiscountTrophyItemBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @param root Parent view of the inflated layout.
     * @param attached True, if inflated layout should be attached to the {@code root} view.
     * @return Instance of {@link DiscountTrophyItemBinding}.
     */
    @NonNull
    public static DiscountTrophyItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attached) {
        // attachToRoot is false so inflate returns the inflated layout itself rather than root,
        // which is the view bind needs; root is still used to build layout parameters.
        @NonNull View layout = layoutInflater.inflate(R.layout.layout_discount_trophy_item, root, false);
        // Attaching is done here by hand. When attached is true, root must be non-null or addView
        // throws NullPointerException.
        if (attached) {
            root.addView(layout);
        }

        return bind(layout);
    }
    // endregion

    // region Bind
    /**
     * The static method which allows you to bind
     * an instance of {@link DiscountTrophyItemBinding} to the given {@code view}.
     * @param view The view to bind to.
     * @return Instance of {@link DiscountTrophyItemBinding}.
     * @throws NullPointerException If one of the requested view fields to bind doesn't exist in the given {@code view}.
     */
    @NonNull
    public static DiscountTrophyItemBinding bind(@NonNull View view) {
        // region Properties
        int id;
        // endregion

        missingId: {
            // id always holds the view about to be looked up. A failed lookup breaks out of the
            // block, so the message below names that view. Lookups run in this order and stop at
            // the first missing one.
            id = R.id.cupImgV;
            // Only views below view are searched, so view must be the layout's root. It must also
            // be a LinearLayout, or the final cast throws ClassCastException.
            @Nullable ImageView cupImage = ViewBindings.findChildViewById(view, R.id.cupImgV);
            if (cupImage == null) {
                break missingId;
            }

            id = R.id.descT;
            @Nullable TextView description = ViewBindings.findChildViewById(view, R.id.descT);
            if (description == null) {
                break missingId;
            }

            id = R.id.logoImgV;
            @Nullable ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logoImgV);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.percentT;
            @Nullable TextView percent = ViewBindings.findChildViewById(view, R.id.percentT);
            if (percent == null) {
                break missingId;
            }

            id = R.id.separatorT;
            @Nullable TextView separator = ViewBindings.findChildViewById(view, R.id.separatorT);
            if (separator == null) {
                break missingId;
            }

            id = R.id.titleT;
            @Nullable TextView title = ViewBindings.findChildViewById(view, R.id.titleT);
            if (title == null) {
                break missingId;
            }

            // Instantiating the current instance.
            return new DiscountTrophyItemBinding((LinearLayout) view, cupImage, description, logoImage, percent, separator, title);
        }
        // region Error
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // endregion
    }
    // endregion
}
