package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lxj.xpopup.R;

/**
 * A view binding class for the layout "layout/popup_mod_detail"
 * @see com.qeeyou.apps.android.onlinetreasure.R.layout#popup_mod_detail
 * @see ModDetailPopupBinding#bind(View)
 * @see ModDetailPopupBinding#inflate(LayoutInflater)
 * @see ModDetailPopupBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class ModDetailPopupBinding implements ViewBinding {
    // region Fields
    /** An instance of a {@link RecShapeLinearLayout} which is referred by this binding object. */
    @NonNull
    private final RecShapeLinearLayout root;

    /** A view field of the given instance. */
    @NonNull
    public final Barrier barrier;

    /** A view field of the given instance. */
    @NonNull
    public final RecShapeTextView closeButton;

    /** A view field of the given instance. */
    @NonNull
    public final ScrollView contentWrapper;

    /** A view field of the given instance. */
    @NonNull
    public final View divider;

    /** A view field of the given instance. */
    @NonNull
    public final RecShapeFrameLayout handler;

    /** A view field of the given instance. */
    @NonNull
    public final ImageView coverImage;

    /** A view field of the given instance. */
    @NonNull
    public final TextView authorText;

    /** A view field of the given instance. */
    @NonNull
    public final TextView descText;

    /** A view field of the given instance. */
    @NonNull
    public final TextView popTitleText;

    /** A view field of the given instance. */
    @NonNull
    public final TextView timeText;

    /** A view field of the given instance. */
    @NonNull
    public final TextView titleText;
    // endregion

    // region Constructor
    /** Initializes the current instance with the provided parameters. */
    private ModDetailPopupBinding(@NonNull RecShapeLinearLayout root, @NonNull Barrier barrier, @NonNull RecShapeTextView closeButton, @NonNull ScrollView contentWrapper, @NonNull View divider, @NonNull RecShapeFrameLayout handler, @NonNull ImageView coverImage, @NonNull TextView authorText, @NonNull TextView descText, @NonNull TextView popTitleText, @NonNull TextView timeText, @NonNull TextView titleText) {
        // Only bind calls this, once all eleven views have been found, so no field is null.
        this.root = root;
        this.barrier = barrier;
        this.closeButton = closeButton;
        this.contentWrapper = contentWrapper;
        this.divider = divider;
        this.handler = handler;
        this.coverImage = coverImage;
        this.authorText = authorText;
        this.descText = descText;
        this.popTitleText = popTitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }
    // endregion

    // region Properties
    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        // Returns the view passed to bind, typed as the RecShapeLinearLayout at the layout's root.
        return root;
    }
    // endregion

    // region Inflate
    /**
     * The static method which allows you to inflate
     * and bind an instance {@link ModDetailPopupBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @return Instance of {@link ModDetailPopupBinding}.
     */
    @NonNull
    public static ModDetailPopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root element's layout parameters are not applied and the view stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The static method which allows you to inflate
     * and bind an instance {@link ModDetailPopupBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @param root Parent view of the inflated layout.
     * @param attached True, if inflated layout should be attached to the {@code root} view.
     * @return Instance of {@link ModDetailPopupBinding}.
     */
    @NonNull
    public static ModDetailPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attached) {
        // The app's R is written out in full because the unqualified R in this file is the
        // imported com.lxj.xpopup.R.
        @NonNull View layout = layoutInflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.popup_mod_detail, root, false);
        // attached true requires a non-null root; addView on null throws NullPointerException.
        if (attached) {
            root.addView(layout);
        }

        return bind(layout);
    }
    // endregion

    // region Bind
    /**
     * The static method which allows you to bind
     * an instance of {@link ModDetailPopupBinding} to the given {@code view}.
     * @param view The view to bind to.
     * @return Instance of {@link ModDetailPopupBinding}.
     * @throws NullPointerException If one of the requested view fields to bind doesn't exist in the given {@code view}.
     */
    @NonNull
    public static ModDetailPopupBinding bind(@NonNull View view) {
        // region Properties
        int id;
        // endregion

        missingId: {
            // id is set before each lookup so the message names the first missing view. The
            // unqualified R.id here resolves through the imported com.lxj.xpopup.R.
            id = R.id.barrier;
            // A Barrier is a ConstraintLayout helper view, and it is found by id like any other
            // child.
            @Nullable Barrier barrier = ViewBindings.findChildViewById(view, R.id.barrier);
            if (barrier == null) {
                break missingId;
            }

            // From here on, ids are written with the app's full R path. The value in id must be a
            // resource the view's Resources can name, or getResourceName throws while the error
            // message is built.
            id = com.qeeyou.apps.android.onlinetreasure.R.id.btnClose;
            @Nullable RecShapeTextView closeButton = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.btnClose);
            if (closeButton == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.contentWrapper;
            @Nullable ScrollView contentWrapper = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.contentWrapper);
            if (contentWrapper == null) {
                break missingId;
            }

            // The divider is typed as a plain View, so any view class with this id is accepted.
            id = com.qeeyou.apps.android.onlinetreasure.R.id.divider;
            @Nullable View divider = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.handler;
            // The view with this id must be a RecShapeFrameLayout; other types fail with
            // ClassCastException at this assignment.
            @Nullable RecShapeFrameLayout handler = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.handler);
            if (handler == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.ivCover;
            @Nullable ImageView coverImage = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.ivCover);
            if (coverImage == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.tvAuthor;
            @Nullable TextView authorText = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.tvAuthor);
            if (authorText == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.tvDesc;
            @Nullable TextView descText = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.tvDesc);
            if (descText == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.tvPopTitle;
            @Nullable TextView popTitleText = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.tvPopTitle);
            if (popTitleText == null) {
                break missingId;
            }

            id = com.qeeyou.apps.android.onlinetreasure.R.id.tvTime;
            @Nullable TextView timeText = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.tvTime);
            if (timeText == null) {
                break missingId;
            }

            id = com.sobot.chat.R.id.tvTitle;
            @Nullable TextView titleText = ViewBindings.findChildViewById(view, com.sobot.chat.R.id.tvTitle);
            if (titleText == null) {
                break missingId;
            }

            // Instantiating the current instance.
            return new ModDetailPopupBinding((RecShapeLinearLayout) view, barrier, closeButton, contentWrapper, divider, handler, coverImage, authorText, descText, popTitleText, timeText, titleText);
        }
        // region Error
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // endregion
    }
    // endregion
}
