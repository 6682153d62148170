/*
 * Binds the views of the dialog_alert_hint_big_img_app layout to typed final fields, so callers
 * can reach each view without their own lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind resolves 21 child views by resource id in a fixed order and calls
 * the private constructor only once every one is found. The first id that cannot be found ends the
 * chain with a NullPointerException that names that resource. Every field is set once in the
 * constructor and never reassigned, so a binding describes exactly one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class AlertHintBigImgDialogBinding implements ViewBinding {
    /**
     * Top view of the inflated tree, reachable only through getRoot. bind casts the passed view to
     * RelativeLayout when it builds the binding, so a layout whose root is any other class fails
     * there with a ClassCastException.
     */
    @NonNull private final RelativeLayout root;

    /**
     * Typed as plain View, like leftDivider, rightDivider and topHideView, so bind checks only
     * that a view with btnDividerV exists under the root, not what class it is.
     */
    @NonNull public final View btnDivider;

    @NonNull public final LinearLayout buttonLayout;

    /**
     * Held as RecShapeTextView, like leftButton and rightButton. findChildViewById is generic, so
     * the assignment in bind performs the cast, and a layout declaring another class under
     * centerBtn fails with a ClassCastException at that line.
     */
    @NonNull public final RecShapeTextView centerButton;

    @NonNull public final ImageView closeBottomImage;

    @NonNull public final FrameLayout closeImageFrame;

    @NonNull public final ImageView closeImage;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final TextView contentText;

    @NonNull public final RecShapeTextView leftButton;

    @NonNull public final View leftDivider;

    /**
     * An ImageView despite its name; bind requires the view under R.id.radioButton to be an
     * ImageView or a subclass of it.
     */
    @NonNull public final ImageView radioButton;

    @NonNull public final LinearLayout radioLayout;

    @NonNull public final TextView remarkText;

    @NonNull public final RecShapeTextView rightButton;

    @NonNull public final View rightDivider;

    /**
     * ShadowLayout comes from a view library; bind only confirms that a view of that type sits
     * under slyContent.
     */
    @NonNull public final ShadowLayout contentShadowLayout;

    @NonNull public final TextView radioText;

    /**
     * Both this Lottie view and titleImage are required by bind, so every inflated instance
     * carries both title views. The binding itself never changes which one is visible.
     */
    @NonNull public final LottieAnimationView titleLottieImage;

    @NonNull public final ImageView titleImage;

    @NonNull public final TextView titleText;

    @NonNull public final View topHideView;

    /**
     * Private, so instances come only from bind, which passes views that were all found. Many
     * parameters share a type (three View, three RecShapeTextView, several ImageView and
     * TextView), so the argument order in bind must match this list exactly; a swap would compile
     * and silently bind views to the wrong fields.
     */
    private AlertHintBigImgDialogBinding(@NonNull final RelativeLayout root,
            @NonNull final View btnDivider, @NonNull final LinearLayout buttonLayout,
            @NonNull final RecShapeTextView centerButton,
            @NonNull final ImageView closeBottomImage,
            @NonNull final FrameLayout closeImageFrame, @NonNull final ImageView closeImage,
            @NonNull final FrameLayout contentFrame, @NonNull final TextView contentText,
            @NonNull final RecShapeTextView leftButton, @NonNull final View leftDivider,
            @NonNull final ImageView radioButton, @NonNull final LinearLayout radioLayout,
            @NonNull final TextView remarkText, @NonNull final RecShapeTextView rightButton,
            @NonNull final View rightDivider,
            @NonNull final ShadowLayout contentShadowLayout, @NonNull final TextView radioText,
            @NonNull final LottieAnimationView titleLottieImage,
            @NonNull final ImageView titleImage, @NonNull final TextView titleText,
            @NonNull final View topHideView) {
        // Plain field assignment; no view is configured, measured or given a listener here.
        this.root = root;
        this.btnDivider = btnDivider;
        this.buttonLayout = buttonLayout;
        this.centerButton = centerButton;
        this.closeBottomImage = closeBottomImage;
        this.closeImageFrame = closeImageFrame;
        this.closeImage = closeImage;
        this.contentFrame = contentFrame;
        this.contentText = contentText;
        this.leftButton = leftButton;
        this.leftDivider = leftDivider;
        this.radioButton = radioButton;
        this.radioLayout = radioLayout;
        this.remarkText = remarkText;
        this.rightButton = rightButton;
        this.rightDivider = rightDivider;
        this.contentShadowLayout = contentShadowLayout;
        this.radioText = radioText;
        this.titleLottieImage = titleLottieImage;
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.topHideView = topHideView;
    }

    /**
     * Returns the same RelativeLayout that bind received, typed more narrowly than the View that
     * the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the inflated root gets no LayoutParams from a container and is attached
     * to nothing.
     */
    @NonNull
    public static AlertHintBigImgDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is then called on
     * it. With a parent and false, the parent only supplies LayoutParams for the root, and the
     * caller attaches it later.
     */
    @NonNull
    public static AlertHintBigImgDialogBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflates with attach false, so inflate returns the layout's own root rather than
        // the parent, and bind receives the right view. Attaching is done separately below.
        final View root = inflater.inflate(R.layout.dialog_alert_hint_big_img_app, parent, false);
        if (attachToParent) {
            // Attachment happens before bind runs, so if a view is missing, the exception comes
            // after the root has already been added to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nothing is inflated here, so this also works on a tree built from this layout elsewhere, for
     * example one already inflated by a dialog.
     */
    @NonNull
    public static AlertHintBigImgDialogBinding bind(@NonNull final View rootView) {
        // id is reassigned before every lookup. When a lookup fails, it still holds the id that
        // was not found, which lets the single throw at the end name it.
        int id;
        id = R.id.btnDividerV;
        // findChildViewById returns null when no view with the id is found under rootView. Each
        // null check below then falls straight through to the shared throw.
        View btnDivider = ViewBindings.findChildViewById(rootView, id);
        if (btnDivider != null) {
            id = R.id.buttonLy;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout != null) {
                id = R.id.centerBtn;
                RecShapeTextView centerButton = ViewBindings.findChildViewById(rootView, id);
                if (centerButton != null) {
                    id = R.id.closeBottomImgV;
                    ImageView closeBottomImage = ViewBindings.findChildViewById(rootView, id);
                    if (closeBottomImage != null) {
                        id = R.id.closeImgFy;
                        FrameLayout closeImageFrame = ViewBindings.findChildViewById(rootView, id);
                        if (closeImageFrame != null) {
                            id = R.id.closeImgV;
                            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                            if (closeImage != null) {
                                id = R.id.contentFy;
                                FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                                if (contentFrame != null) {
                                    id = R.id.contentT;
                                    TextView contentText = ViewBindings.findChildViewById(rootView, id);
                                    if (contentText != null) {
                                        id = R.id.leftBtn;
                                        RecShapeTextView leftButton = ViewBindings.findChildViewById(rootView, id);
                                        if (leftButton != null) {
                                            id = R.id.leftDividerV;
                                            View leftDivider = ViewBindings.findChildViewById(rootView, id);
                                            if (leftDivider != null) {
                                                // Lookups stop at the first miss, so when several
                                                // ids are absent only the earliest in this order is
                                                // reported. For example, if both radioButton and
                                                // topHideV are missing, the message names
                                                // radioButton.
                                                id = R.id.radioButton;
                                                ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
                                                if (radioButton != null) {
                                                    id = R.id.radioLy;
                                                    LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (radioLayout != null) {
                                                        id = R.id.remarkT;
                                                        TextView remarkText = ViewBindings.findChildViewById(rootView, id);
                                                        if (remarkText != null) {
                                                            id = R.id.rightBtn;
                                                            RecShapeTextView rightButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (rightButton != null) {
                                                                id = R.id.rightDividerV;
                                                                View rightDivider = ViewBindings.findChildViewById(rootView, id);
                                                                if (rightDivider != null) {
                                                                    id = R.id.slyContent;
                                                                    ShadowLayout contentShadowLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (contentShadowLayout != null) {
                                                                        id = R.id.textRadio;
                                                                        TextView radioText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (radioText != null) {
                                                                            // The Lottie view is looked up before titleImgV, so
                                                                            // a layout missing both reports titleImgLottieV.
                                                                            id = R.id.titleImgLottieV;
                                                                            LottieAnimationView titleLottieImage = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleLottieImage != null) {
                                                                                id = R.id.titleImgV;
                                                                                ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleImage != null) {
                                                                                    id = R.id.titleT;
                                                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titleText != null) {
                                                                                        id = R.id.topHideV;
                                                                                        View topHideView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (topHideView != null) {

                                                                                            // Reached only after all 21 lookups succeed. The
                                                                                            // root cast also happens only here, so a root of the
                                                                                            // wrong class surfaces only once every child was
                                                                                            // found.
                                                                                            return new AlertHintBigImgDialogBinding(
                                                                                                    (RelativeLayout) rootView,
                                                                                                    btnDivider,
                                                                                                    buttonLayout,
                                                                                                    centerButton,
                                                                                                    closeBottomImage,
                                                                                                    closeImageFrame,
                                                                                                    closeImage,
                                                                                                    contentFrame,
                                                                                                    contentText,
                                                                                                    leftButton,
                                                                                                    leftDivider,
                                                                                                    radioButton,
                                                                                                    radioLayout,
                                                                                                    remarkText,
                                                                                                    rightButton,
                                                                                                    rightDivider,
                                                                                                    contentShadowLayout,
                                                                                                    radioText,
                                                                                                    titleLottieImage,
                                                                                                    titleImage,
                                                                                                    titleText,
                                                                                                    topHideView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of any failed null check. getResourceName turns the stored id
        // into its package:type/entry form; for example, a missing closeImgV gives a message
        // ending in :id/closeImgV.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
