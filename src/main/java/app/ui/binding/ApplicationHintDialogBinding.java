package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding class used to access views in <b>dialog_application_hint_info.xml</b> file.
 */
public final class ApplicationHintDialogBinding implements ViewBinding {
    /**
     * bind() casts the root to RecShapeLinearLayout after all eight lookups pass. Any other root
     * type fails there with ClassCastException.
     */
    @NonNull
    private final RecShapeLinearLayout rootLayout;

    /**
     * id: buttonT
     */
    @NonNull
    public final RecShapeTextView buttonText;

    /**
     * id: descT
     */
    @NonNull
    public final TextView descText;

    /**
     * id: hintIconImgV
     */
    @NonNull
    public final ImageView hintIconImage;

    /**
     * id: hintTopBgFy
     */
    @NonNull
    public final RecShapeFrameLayout hintTopLayout;

    /**
     * id: linkT
     */
    @NonNull
    public final TextView linkText;

    /**
     * id: reminderImgV
     */
    @NonNull
    public final ImageView reminderImage;

    /**
     * id: reminderLy
     */
    @NonNull
    public final RelativeLayout reminderLayout;

    /**
     * id: titleT
     */
    @NonNull
    public final TextView titleText;

    /**
     * Parameters are positional: two are ImageView and three are TextView (descText, linkText,
     * titleText). The call in bind() must list them in exactly this order.
     */
    private ApplicationHintDialogBinding(@NonNull RecShapeLinearLayout rootLayout,
            @NonNull RecShapeTextView buttonText, @NonNull TextView descText,
            @NonNull ImageView hintIconImage, @NonNull RecShapeFrameLayout hintTopLayout,
            @NonNull TextView linkText, @NonNull ImageView reminderImage,
            @NonNull RelativeLayout reminderLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.buttonText = buttonText;
        this.descText = descText;
        this.hintIconImage = hintIconImage;
        this.hintTopLayout = hintTopLayout;
        this.linkText = linkText;
        this.reminderImage = reminderImage;
        this.reminderLayout = reminderLayout;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public RecShapeLinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Bind existing view tree by given root view.
     *
     * @param rootView
     *         Root view of the bound view tree.
     * @return <b>ApplicationHintDialogBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static ApplicationHintDialogBinding bind(@NonNull View rootView) {
        // Lookups follow the field order. viewId is updated before each one, so on failure it
        // names the first view that was not found.
        int viewId = R.id.buttonT;
        // Only descendants of rootView are searched, never rootView itself. If rootView is not a
        // ViewGroup, this returns null and the method throws naming buttonT.
        RecShapeTextView buttonText = ViewBindings.findChildViewById(rootView, viewId);
        if (buttonText != null) {
            viewId = R.id.descT;
            TextView descText = ViewBindings.findChildViewById(rootView, viewId);
            if (descText != null) {
                viewId = R.id.hintIconImgV;
                ImageView hintIconImage = ViewBindings.findChildViewById(rootView, viewId);
                if (hintIconImage != null) {
                    viewId = R.id.hintTopBgFy;
                    // The result is cast to RecShapeFrameLayout at this call. A view with this id
                    // of another type throws ClassCastException rather than producing null.
                    RecShapeFrameLayout hintTopLayout = ViewBindings.findChildViewById(rootView, viewId);
                    if (hintTopLayout != null) {
                        viewId = R.id.linkT;
                        TextView linkText = ViewBindings.findChildViewById(rootView, viewId);
                        if (linkText != null) {
                            viewId = R.id.reminderImgV;
                            ImageView reminderImage = ViewBindings.findChildViewById(rootView, viewId);
                            if (reminderImage != null) {
                                viewId = R.id.reminderLy;
                                RelativeLayout reminderLayout = ViewBindings.findChildViewById(rootView, viewId);
                                if (reminderLayout != null) {
                                    viewId = R.id.titleT;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (titleText != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // Any null skips to the throw below.
                                        return new ApplicationHintDialogBinding((RecShapeLinearLayout) rootView, buttonText, descText, hintIconImage, hintTopLayout, linkText, reminderImage, reminderLayout, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts viewId into a full resource name for the message. It throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String viewName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }

    /**
     * Inflate the whole view tree without attach to parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @return <b>ApplicationHintDialogBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static ApplicationHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the whole view tree, optionally attaching it to the parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @param attachTo
     *         Whether view will attach to the parent view or not.
     * @return <b>ApplicationHintDialogBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static ApplicationHintDialogBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView,
            boolean attachTo) {
        // attachToRoot is false so inflate returns the dialog root rather than parentView. bind()
        // expects that root.
        View rootView = inflater.inflate(R.layout.dialog_application_hint_info, parentView, false);
        if (attachTo) {
            // If attachTo is true and parentView is null, this throws NullPointerException after
            // the view has been inflated.
            parentView.addView(rootView);
        }
        return bind(rootView);
    }
}
