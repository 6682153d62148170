package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * A view binding class for the layout "layout/layout_not_router_wifi_dialog"
 * @see R.layout#layout_not_router_wifi_dialog
 * @see NotRouterWifiDialogBinding#bind(View)
 * @see NotRouterWifiDialogBinding#inflate(LayoutInflater)
 * @see NotRouterWifiDialogBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class NotRouterWifiDialogBinding implements ViewBinding {
    // region Fields
    /** An instance of a {@link LinearLayout} which is referred by this binding object. */
    @NonNull
    private final LinearLayout root;

    /** A view field of the given instance. */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** A view field of the given instance. */
    @NonNull
    public final ImageView noDevicesImage;

    /** A view field of the given instance. */
    @NonNull
    public final RecShapeTextView okButton;

    /** A view field of the given instance. */
    @NonNull
    public final TextView titleText;
    // endregion

    // region Constructor
    /** Initializes the current instance with the provided parameters. */
    private NotRouterWifiDialogBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout contentLayout, @NonNull ImageView noDevicesImage, @NonNull RecShapeTextView okButton, @NonNull TextView titleText) {
        // Only bind calls this, once every view has been found, so no field is null.
        this.root = root;
        this.contentLayout = contentLayout;
        this.noDevicesImage = noDevicesImage;
        this.okButton = okButton;
        this.titleText = titleText;
    }
    // endregion

    // region Properties
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed to bind, typed as the layout's root LinearLayout.
        return root;
    }
    // endregion

    // region Inflate
    /**
     * The static method which allows you to inflate
     * and bind an instance {@link NotRouterWifiDialogBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @return Instance of {@link NotRouterWifiDialogBinding}.
     */
    @NonNull
    public static NotRouterWifiDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root element's layout parameters are not applied and the view stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The static method which allows you to inflate
     * and bind an instance {@link NotRouterWifiDialogBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @param root Parent view of the inflated layout.
     * @param attached True, if inflated layout should be attached to the {@code root} view.
     * @return Instance of {@link NotRouterWifiDialogBinding}.
     */
    @NonNull
    public static NotRouterWifiDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attached) {
        // attachToRoot is false so the inflated layout itself is returned and handed to bind; root
        // only supplies layout parameters.
        @NonNull View layout = layoutInflater.inflate(R.layout.layout_not_router_wifi_dialog, root, false);
        // attached true requires a non-null root, since addView is called on it directly.
        if (attached) {
            root.addView(layout);
        }

        return bind(layout);
    }
    // endregion

    // region Bind
    /**
     * The static method which allows you to bind
     * an instance of {@link NotRouterWifiDialogBinding} to the given {@code view}.
     * @param view The view to bind to.
     * @return Instance of {@link NotRouterWifiDialogBinding}.
     * @throws NullPointerException If one of the requested view fields to bind doesn't exist in the given {@code view}.
     */
    @NonNull
    public static NotRouterWifiDialogBinding bind(@NonNull View view) {
        // region Properties
        int id;
        // endregion

        missingId: {
            // id tracks the current lookup so the thrown message names the first missing view.
            // Lookups stop at that view.
            id = R.id.content_layout;
            @Nullable ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.image_no_devices;
            @Nullable ImageView noDevicesImage = ViewBindings.findChildViewById(view, R.id.image_no_devices);
            if (noDevicesImage == null) {
                break missingId;
            }

            // The view with this id must be a RecShapeTextView; any other TextView type fails with
            // ClassCastException here.
            id = R.id.textOk;
            @Nullable RecShapeTextView okButton = ViewBindings.findChildViewById(view, R.id.textOk);
            if (okButton == null) {
                break missingId;
            }

            id = androidx.media3.cast.R.id.textTitle;
            @Nullable TextView titleText = ViewBindings.findChildViewById(view, androidx.media3.cast.R.id.textTitle);
            if (titleText == null) {
                break missingId;
            }

            // Instantiating the current instance.
            return new NotRouterWifiDialogBinding((LinearLayout) view, contentLayout, noDevicesImage, okButton, titleText);
        }
        // region Error
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // endregion
    }
    // endregion
}
