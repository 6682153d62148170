package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * A view binding class for the layout "layout/layout_state_ljb_dev_unbind"
 * @see R.layout#layout_state_ljb_dev_unbind
 * @see LjbDevUnbindBinding#bind(View)
 * @see LjbDevUnbindBinding#inflate(LayoutInflater)
 * @see LjbDevUnbindBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class LjbDevUnbindBinding implements ViewBinding {
    // region Fields
    /** An instance of a {@link RecShapeLinearLayout} which is referred by this binding object. */
    @NonNull
    private final RecShapeLinearLayout root;

    /** A view field of the given instance. */
    @NonNull
    public final ShadowLayout goToBindDevButton;

    /** A view field of the given instance. */
    @NonNull
    public final TextView supportDevText;
    // endregion

    // region Constructor
    /** Initializes the current instance with the provided parameters. */
    private LjbDevUnbindBinding(@NonNull RecShapeLinearLayout root, @NonNull ShadowLayout goToBindDevButton, @NonNull TextView supportDevText) {
        // Only bind calls this, after both views have been found, so neither field is null.
        this.root = root;
        this.goToBindDevButton = goToBindDevButton;
        this.supportDevText = supportDevText;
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
     * and bind an instance {@link LjbDevUnbindBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @return Instance of {@link LjbDevUnbindBinding}.
     */
    @NonNull
    public static LjbDevUnbindBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root element's layout parameters are not applied and the view stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The static method which allows you to inflate
     * and bind an instance {@link LjbDevUnbindBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @param root Parent view of the inflated layout.
     * @param attached True, if inflated layout should be attached to the {@code root} view.
     * @return Instance of {@link LjbDevUnbindBinding}.
     */
    @NonNull
    public static LjbDevUnbindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attached) {
        // attachToRoot is false so the inflated RecShapeLinearLayout is returned, not root, and
        // bind can cast it.
        @NonNull View layout = layoutInflater.inflate(R.layout.layout_state_ljb_dev_unbind, root, false);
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
     * an instance of {@link LjbDevUnbindBinding} to the given {@code view}.
     * @param view The view to bind to.
     * @return Instance of {@link LjbDevUnbindBinding}.
     * @throws NullPointerException If one of the requested view fields to bind doesn't exist in the given {@code view}.
     */
    @NonNull
    public static LjbDevUnbindBinding bind(@NonNull View view) {
        // region Properties
        int id;
        // endregion

        missingId: {
            // id is set before each lookup so the message names the first view not found.
            id = R.id.goToBindDevBtn;
            // The button is a ShadowLayout container, not a Button; the view with this id must be
            // that class.
            @Nullable ShadowLayout goToBindDevButton = ViewBindings.findChildViewById(view, R.id.goToBindDevBtn);
            if (goToBindDevButton == null) {
                break missingId;
            }

            id = R.id.viewLjbSupportDevT;
            @Nullable TextView supportDevText = ViewBindings.findChildViewById(view, R.id.viewLjbSupportDevT);
            if (supportDevText == null) {
                break missingId;
            }

            // Instantiating the current instance.
            return new LjbDevUnbindBinding((RecShapeLinearLayout) view, goToBindDevButton, supportDevText);
        }
        // region Error
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // endregion
    }
    // endregion
}
