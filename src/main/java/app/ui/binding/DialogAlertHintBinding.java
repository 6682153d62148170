/*
 * Holds typed references to the twenty views of the dialog_alert_hint layout plus its
 * RelativeLayout root, so dialog code can reach them without repeated lookups. Control runs from
 * inflate(inflater) to inflate(inflater, parent, attach), then to bind(root), then to the private
 * constructor, each step passing the same root view down. bind looks up every view in a fixed
 * order and throws a NullPointerException at the first one that is absent, so no binding object is
 * ever built with a null field. After construction the fields are final and the object keeps no
 * other state.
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

/**
 * dialog_alert_hint的ViewBinding实现
 */
public final class DialogAlertHintBinding implements ViewBinding {
    /**
     * Same view object that was handed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Declared only as View, so callers get no widget-specific methods through it;
     * leftDividerView, rightDividerView and topHideView are typed the same way.
     */
    @NonNull
    public final View centerDividerView;
    @NonNull
    public final LinearLayout buttonLayout;
    /**
     * The center, left and right buttons share the RecShapeTextView type; bind requires all three
     * to exist in the layout, whatever their visibility.
     */
    @NonNull
    public final RecShapeTextView centerButton;
    @NonNull
    public final ImageView closeBottomImage;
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
    public final TextView remarkText;
    @NonNull
    public final RecShapeTextView rightButton;
    @NonNull
    public final View rightDividerView;
    /**
     * ShadowLayout and LottieAnimationView are library widgets; the layout views with these IDs
     * must be of those classes or subclasses, or bind fails while assigning them.
     */
    @NonNull
    public final ShadowLayout contentShadowLayout;
    @NonNull
    public final TextView radioText;
    @NonNull
    public final LottieAnimationView titleLottieView;
    @NonNull
    public final ImageView titleImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topHideView;

    /**
     * Private so that instances come only from bind, which has already checked each of the
     * twenty-one arguments for null.
     */
    private DialogAlertHintBinding(@NonNull RelativeLayout rootLayout,
                                    @NonNull View centerDividerView,
                                    @NonNull LinearLayout buttonLayout,
                                    @NonNull RecShapeTextView centerButton,
                                    @NonNull ImageView closeBottomImage,
                                    @NonNull ImageView closeImage,
                                    @NonNull FrameLayout contentFrame,
                                    @NonNull TextView contentText,
                                    @NonNull RecShapeTextView leftButton,
                                    @NonNull View leftDividerView,
                                    @NonNull ImageView radioImage,
                                    @NonNull LinearLayout radioLayout,
                                    @NonNull TextView remarkText,
                                    @NonNull RecShapeTextView rightButton,
                                    @NonNull View rightDividerView,
                                    @NonNull ShadowLayout contentShadowLayout,
                                    @NonNull TextView radioText,
                                    @NonNull LottieAnimationView titleLottieView,
                                    @NonNull ImageView titleImage,
                                    @NonNull TextView titleText,
                                    @NonNull View topHideView) {
        this.rootLayout = rootLayout;
        this.centerDividerView = centerDividerView;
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
     * Returns the root stored at construction, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the returned root is detached and the caller must attach it, for
     * example as a dialog's content, before it shows.
     */
    @NonNull
    public static DialogAlertHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertHintBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attach set to false and calling addView below lets the parent supply
        // layout parameters while attachment happens only on request. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_alert_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertHintBinding bind(@NonNull View rootView) {
        // findChildViewById returns a generic type, so the cast to each local's declared type
        // happens at the assignment; a layout view of an unrelated class throws ClassCastException
        // there rather than returning null. A missing ID gives null, and the check below turns it
        // into a NullPointerException naming the resource.
        View centerDividerView = ViewBindings.findChildViewById(rootView, R.id.btnDividerV);
        if (centerDividerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.btnDividerV));
        }

        LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.buttonLy);
        if (buttonLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.buttonLy));
        }

        RecShapeTextView centerButton = ViewBindings.findChildViewById(rootView, R.id.centerBtn);
        if (centerButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.centerBtn));
        }

        ImageView closeBottomImage = ViewBindings.findChildViewById(rootView, R.id.closeBottomImgV);
        if (closeBottomImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.closeBottomImgV));
        }

        ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.closeImgV);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.closeImgV));
        }

        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFy);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.contentFy));
        }

        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentT);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.contentT));
        }

        RecShapeTextView leftButton = ViewBindings.findChildViewById(rootView, R.id.leftBtn);
        if (leftButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.leftBtn));
        }

        View leftDividerView = ViewBindings.findChildViewById(rootView, R.id.leftDividerV);
        if (leftDividerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.leftDividerV));
        }

        // Bound as an ImageView even though its ID is radioButton, so the view in the layout must
        // be an ImageView or a subclass of it.
        ImageView radioImage = ViewBindings.findChildViewById(rootView, R.id.radioButton);
        if (radioImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.radioButton));
        }

        LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, R.id.radioLy);
        if (radioLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.radioLy));
        }

        TextView remarkText = ViewBindings.findChildViewById(rootView, R.id.remarkT);
        if (remarkText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.remarkT));
        }

        RecShapeTextView rightButton = ViewBindings.findChildViewById(rootView, R.id.rightBtn);
        if (rightButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.rightBtn));
        }

        View rightDividerView = ViewBindings.findChildViewById(rootView, R.id.rightDividerV);
        if (rightDividerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.rightDividerV));
        }

        ShadowLayout contentShadowLayout = ViewBindings.findChildViewById(rootView, R.id.slyContent);
        if (contentShadowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.slyContent));
        }

        TextView radioText = ViewBindings.findChildViewById(rootView, R.id.textRadio);
        if (radioText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.textRadio));
        }

        // The Lottie view and titleImage are both required, so the layout must contain both title
        // views.
        LottieAnimationView titleLottieView = ViewBindings.findChildViewById(rootView, R.id.titleImgLottieV);
        if (titleLottieView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.titleImgLottieV));
        }

        ImageView titleImage = ViewBindings.findChildViewById(rootView, R.id.titleImgV);
        if (titleImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.titleImgV));
        }

        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.titleT));
        }

        // Last lookup; if it throws, every earlier lookup has already run, and their results are
        // dropped with the exception.
        View topHideView = ViewBindings.findChildViewById(rootView, R.id.topHideV);
        if (topHideView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.topHideV));
        }

        // Arguments must follow the constructor's parameter order exactly. Several share a type
        // (View, RecShapeTextView, TextView, ImageView), so swapping two of the same type still
        // compiles but binds the wrong view. The cast throws ClassCastException when the view
        // passed in is not a RelativeLayout.
        return new DialogAlertHintBinding((RelativeLayout) rootView,
                centerDividerView, buttonLayout, centerButton, closeBottomImage,
                closeImage, contentFrame, contentText, leftButton, leftDividerView,
                radioImage, radioLayout, remarkText, rightButton, rightDividerView,
                contentShadowLayout, radioText, titleLottieView, titleImage,
                titleText, topHideView);
    }
}
