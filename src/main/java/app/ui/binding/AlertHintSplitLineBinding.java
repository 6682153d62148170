/*
 * Turns the dialog_alert_hint_split_line layout into typed view references for a dialog with a
 * title image, a title animation and a title text, content and remark texts inside a shadowed
 * frame, a radio row, close images, and left, center and right buttons separated by divider views.
 * Callers either inflate the layout through inflate, which always ends by passing the new root to
 * bind, or hand an already inflated root straight to bind. bind looks up all twenty child views by
 * id in a fixed order. It either returns a binding holding every one of them or throws naming the
 * first id it could not find, so a constructed binding never holds a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlertHintSplitLineBinding implements ViewBinding {
    /**
     * Outermost view of the layout, reachable only through getRoot. It is the very object bind
     * received, cast to RelativeLayout, and is not a view found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View buttonDividerView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final RecShapeTextView centerButton;

    @NonNull
    public final ImageView closeBottomImage;

    @NonNull
    public final ShadowLayout contentShadowLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final RecShapeTextView leftButton;

    @NonNull
    public final View leftDividerView;

    @NonNull
    public final ImageView radioImage;

    @NonNull
    public final LinearLayout radioLayout;

    @NonNull
    public final TextView radioText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final RecShapeTextView rightButton;

    @NonNull
    public final View rightDividerView;

    @NonNull
    public final LottieAnimationView titleLottieView;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topHideView;

    /**
     * Private so that instances come only from bind, after every view has been checked for null.
     * Parameters do not follow the field declaration order: contentShadowLayout and radioText come
     * late. A new view must therefore be added to the field list, to this signature and to the
     * call in bind, in matching positions.
     */
    private AlertHintSplitLineBinding(@NonNull RelativeLayout rootView,
            @NonNull View buttonDividerView, @NonNull LinearLayout buttonLayout,
            @NonNull RecShapeTextView centerButton, @NonNull ImageView closeBottomImage,
            @NonNull ImageView closeImage, @NonNull FrameLayout contentFrame,
            @NonNull TextView contentText, @NonNull RecShapeTextView leftButton,
            @NonNull View leftDividerView, @NonNull ImageView radioImage,
            @NonNull LinearLayout radioLayout, @NonNull TextView remarkText,
            @NonNull RecShapeTextView rightButton, @NonNull View rightDividerView,
            @NonNull ShadowLayout contentShadowLayout, @NonNull TextView radioText,
            @NonNull LottieAnimationView titleLottieView, @NonNull ImageView titleImage,
            @NonNull TextView titleText, @NonNull View topHideView) {
        this.rootView = rootView;
        this.buttonDividerView = buttonDividerView;
        this.buttonLayout = buttonLayout;
        this.centerButton = centerButton;
        this.closeBottomImage = closeBottomImage;
        this.closeImage = closeImage;
        this.contentFrame = contentFrame;
        this.contentText = contentText;
        this.leftButton = leftButton;
        this.leftDividerView = leftDividerView;
        this.radioImage = radioImage;
        this.radioLayout = radioLayout;
        this.remarkText = remarkText;
        this.rightButton = rightButton;
        this.rightDividerView = rightDividerView;
        this.contentShadowLayout = contentShadowLayout;
        this.radioText = radioText;
        this.titleLottieView = titleLottieView;
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.topHideView = topHideView;
    }

    /**
     * Returns the root that the activity or dialog should show; every public field is a descendant
     * of it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against a
     * container and the view is left detached. The caller adds it wherever it is needed.
     */
    @NonNull
    public static AlertHintSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. The result of bind is returned unchanged,
     * including any exception it throws for a missing view.
     */
    @NonNull
    public static AlertHintSplitLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose: with true, inflate would return the parent instead of the
        // layout's root, and bind would then search and cast the wrong view. The parent is still
        // used to build fitting layout params for the root.
        View root = inflater.inflate(R.layout.dialog_alert_hint_split_line, parent, false);
        // Attaching by hand keeps the root as the object handed to bind. A true flag needs a
        // non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root inflated from this layout, including one inflated elsewhere; nothing is
     * inflated here.
     */
    @NonNull
    public static AlertHintSplitLineBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The labelled block routes every failed null check to the shared error path after it. The
        // only exit that skips that path is the return on full success.
        missingId: {
            // id is set just before each lookup, so at any failure it names the view that was not
            // found.
            id = R.id.btnDividerV;
            // findChildViewById looks only below the root, not at the root itself, and returns
            // null when nothing matches; each check below tests for that null.
            View buttonDividerView = ViewBindings.findChildViewById(rootView, R.id.btnDividerV);
            if (buttonDividerView != null) {
                id = R.id.buttonLy;
                LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.buttonLy);
                if (buttonLayout != null) {
                    id = R.id.centerBtn;
                    RecShapeTextView centerButton = ViewBindings.findChildViewById(rootView, R.id.centerBtn);
                    if (centerButton != null) {
                        id = R.id.closeBottomImgV;
                        ImageView closeBottomImage = ViewBindings.findChildViewById(rootView, R.id.closeBottomImgV);
                        if (closeBottomImage != null) {
                            id = R.id.closeImgV;
                            ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.closeImgV);
                            if (closeImage != null) {
                                id = R.id.contentFy;
                                FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFy);
                                if (contentFrame != null) {
                                    id = R.id.contentT;
                                    TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentT);
                                    if (contentText != null) {
                                        id = R.id.leftBtn;
                                        RecShapeTextView leftButton = ViewBindings.findChildViewById(rootView, R.id.leftBtn);
                                        if (leftButton != null) {
                                            id = R.id.leftDividerV;
                                            View leftDividerView = ViewBindings.findChildViewById(rootView, R.id.leftDividerV);
                                            if (leftDividerView != null) {
                                                id = R.id.radioButton;
                                                ImageView radioImage = ViewBindings.findChildViewById(rootView, R.id.radioButton);
                                                if (radioImage != null) {
                                                    id = R.id.radioLy;
                                                    LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, R.id.radioLy);
                                                    if (radioLayout != null) {
                                                        id = R.id.remarkT;
                                                        TextView remarkText = ViewBindings.findChildViewById(rootView, R.id.remarkT);
                                                        if (remarkText != null) {
                                                            id = R.id.rightBtn;
                                                            RecShapeTextView rightButton = ViewBindings.findChildViewById(rootView, R.id.rightBtn);
                                                            if (rightButton != null) {
                                                                id = R.id.rightDividerV;
                                                                View rightDividerView = ViewBindings.findChildViewById(rootView, R.id.rightDividerV);
                                                                if (rightDividerView != null) {
                                                                    id = R.id.slyContent;
                                                                    ShadowLayout contentShadowLayout = ViewBindings.findChildViewById(rootView, R.id.slyContent);
                                                                    if (contentShadowLayout != null) {
                                                                        id = R.id.textRadio;
                                                                        TextView radioText = ViewBindings.findChildViewById(rootView, R.id.textRadio);
                                                                        if (radioText != null) {
                                                                            id = R.id.titleImgLottieV;
                                                                            LottieAnimationView titleLottieView = ViewBindings.findChildViewById(rootView, R.id.titleImgLottieV);
                                                                            if (titleLottieView != null) {
                                                                                id = R.id.titleImgV;
                                                                                ImageView titleImage = ViewBindings.findChildViewById(rootView, R.id.titleImgV);
                                                                                if (titleImage != null) {
                                                                                    id = R.id.titleT;
                                                                                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
                                                                                    if (titleText != null) {
                                                                                        id = R.id.topHideV;
                                                                                        View topHideView = ViewBindings.findChildViewById(rootView, R.id.topHideV);
                                                                                        if (topHideView != null) {
                                                                                            // Reached only when all twenty lookups found a view.
                                                                                            // The cast assumes the root is a RelativeLayout, as
                                                                                            // this layout's root is; a root of another type
                                                                                            // raises ClassCastException here even though every
                                                                                            // child was found.
                                                                                            return new AlertHintSplitLineBinding((RelativeLayout) rootView,
                                                                                                    buttonDividerView, buttonLayout, centerButton,
                                                                                                    closeBottomImage, closeImage, contentFrame,
                                                                                                    contentText, leftButton, leftDividerView,
                                                                                                    radioImage, radioLayout, remarkText,
                                                                                                    rightButton, rightDividerView,
                                                                                                    contentShadowLayout, radioText,
                                                                                                    titleLottieView, titleImage, titleText,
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
            // Runs only after some check failed, since success has already returned, and leaves
            // the block for the error path. The label and the String declared after it share the
            // name missingId without clash, because Java keeps labels and variables apart.
            break missingId;
        }
        // Turns the saved id into its full resource name. For example, if closeImgV is absent, id
        // still holds R.id.closeImgV, set just before its lookup, and the message ends in a name
        // of the form package:id/closeImgV.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookup stops at the first missing view, so the message names only that one even if views
        // checked later are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
