/*
 * Gives typed access to every view of one form layout whose root is a LinearLayout. Among its
 * views are an EditText, plain and shaped text and image views, shaped linear layouts, a
 * ScrollView, a MotionLayout and a ScoreStarGradeLayout. inflate builds the tree from the layout
 * resource and hands its root to bind. bind looks up thirty-two children by ID in a fixed order
 * and returns only when every one exists; otherwise it throws naming the first missing ID. The
 * root itself is not searched for; it becomes both the private root behind getRoot() and the
 * public rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.ScoreStarGradeLayout;

public final class DiscountCommentWriteBinding implements ViewBinding {
    /**
     * Same object as rootLayout, because bind passes the cast root view for both constructor
     * arguments.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView bestFireworkImgV;

    /**
     * tagOne through tagFive are five separate RecShapeTextView children, each looked up on its
     * own ID and each required; bind fails if any one is absent.
     */
    @NonNull
    public final RecShapeTextView tagOne;

    @NonNull
    public final RecShapeTextView tagTwo;

    @NonNull
    public final RecShapeTextView tagThree;

    @NonNull
    public final RecShapeTextView tagFour;

    @NonNull
    public final RecShapeTextView tagFive;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecShapeTextView descriptionLabel;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final TextView hintText;

    /**
     * Typed only as View, so bind applies no cast to it and any view class under that ID is
     * accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecShapeTextView pickImageButton;

    @NonNull
    public final RecShapeLinearLayout imageContainer;

    @NonNull
    public final RecShapeTextView ratingLabel;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView wordCountText;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final RecShapeLinearLayout ratingContainer;

    @NonNull
    public final RecShapeTextView removeImageButton;

    @NonNull
    public final RecShapeLinearLayout scoreContainer;

    @NonNull
    public final RecShapeLinearLayout starContainer;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Not found by searching: it is the root view itself, so once bind gets past its cast this
     * field can never be null.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecShapeTextView publishTag;

    @NonNull
    public final RecShapeTextView submitButton;

    @NonNull
    public final TextView subtitleText;

    /**
     * A custom view class; bind casts to it, so the layout must use this class or a subclass under
     * that ID or a ClassCastException is thrown.
     */
    @NonNull
    public final ScoreStarGradeLayout scoreStars;

    @NonNull
    public final RecShapeLinearLayout footerLayout;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final RecShapeTextView tipText;

    /**
     * Private, so instances come only from bind, which has checked every argument for null first.
     * The argument order in bind must match this list exactly. Many parameters share a type, such
     * as the twelve RecShapeTextView ones, so a swapped pair would compile and silently bind the
     * wrong views.
     */
    private DiscountCommentWriteBinding(@NonNull LinearLayout root,
                                        @NonNull ImageView leftImage,
                                        @NonNull ImageView bestFireworkImgV,
                                        @NonNull RecShapeTextView tagOne,
                                        @NonNull RecShapeTextView tagTwo,
                                        @NonNull RecShapeTextView tagThree,
                                        @NonNull RecShapeTextView tagFour,
                                        @NonNull RecShapeTextView tagFive,
                                        @NonNull ConstraintLayout contentLayout,
                                        @NonNull TextView titleText,
                                        @NonNull RecShapeTextView descriptionLabel,
                                        @NonNull EditText commentInput,
                                        @NonNull TextView hintText,
                                        @NonNull View divider,
                                        @NonNull RecShapeTextView pickImageButton,
                                        @NonNull RecShapeLinearLayout imageContainer,
                                        @NonNull RecShapeTextView ratingLabel,
                                        @NonNull TextView countText,
                                        @NonNull TextView wordCountText,
                                        @NonNull RoundedImageView avatarImage,
                                        @NonNull RecShapeLinearLayout ratingContainer,
                                        @NonNull RecShapeTextView removeImageButton,
                                        @NonNull RecShapeLinearLayout scoreContainer,
                                        @NonNull RecShapeLinearLayout starContainer,
                                        @NonNull LinearLayout titleBar,
                                        @NonNull ScrollView scrollView,
                                        @NonNull LinearLayout rootLayout,
                                        @NonNull RecShapeTextView publishTag,
                                        @NonNull RecShapeTextView submitButton,
                                        @NonNull TextView subtitleText,
                                        @NonNull ScoreStarGradeLayout scoreStars,
                                        @NonNull RecShapeLinearLayout footerLayout,
                                        @NonNull MotionLayout motionLayout,
                                        @NonNull RecShapeTextView tipText) {
        this.root = root;
        this.leftImage = leftImage;
        this.bestFireworkImgV = bestFireworkImgV;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.tagFour = tagFour;
        this.tagFive = tagFive;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionLabel = descriptionLabel;
        this.commentInput = commentInput;
        this.hintText = hintText;
        this.divider = divider;
        this.pickImageButton = pickImageButton;
        this.imageContainer = imageContainer;
        this.ratingLabel = ratingLabel;
        this.countText = countText;
        this.wordCountText = wordCountText;
        this.avatarImage = avatarImage;
        this.ratingContainer = ratingContainer;
        this.removeImageButton = removeImageButton;
        this.scoreContainer = scoreContainer;
        this.starContainer = starContainer;
        this.titleBar = titleBar;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.publishTag = publishTag;
        this.submitButton = submitButton;
        this.subtitleText = subtitleText;
        this.scoreStars = scoreStars;
        this.footerLayout = footerLayout;
        this.motionLayout = motionLayout;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that the public rootLayout field holds.
        return root;
    }

    @NonNull
    public static DiscountCommentWriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are generated from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountCommentWriteBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the return value is the layout's own root, which bind
        // casts; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_discount_comment_write, parent, false);
        // A null parent with attachToParent set to true throws at addView, so callers that attach
        // must pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountCommentWriteBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress and is read after the labeled block only on the
        // failure path.
        int id;
        // Breaking out of this labeled block is the single failure path; the normal path leaves it
        // only through the return at its end.
        missingId: {
            id = 2131362062;
            // The lookups run in this fixed order and stop at the first null, so when several
            // views are missing only the earliest one in this sequence is reported.
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }
            id = R.id.bestFireworkImgV;
            ImageView bestFireworkImgV = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bestFireworkImgV == null) {
                break missingId;
            }
            id = 2131362306;
            RecShapeTextView tagOne = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagOne == null) {
                break missingId;
            }
            id = 2131362307;
            RecShapeTextView tagTwo = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagTwo == null) {
                break missingId;
            }
            id = 2131362308;
            RecShapeTextView tagThree = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagThree == null) {
                break missingId;
            }
            id = 2131362309;
            RecShapeTextView tagFour = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagFour == null) {
                break missingId;
            }
            id = 2131362310;
            RecShapeTextView tagFive = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagFive == null) {
                break missingId;
            }
            id = 2131362311;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131362312;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362313;
            RecShapeTextView descriptionLabel = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }
            id = 2131362336;
            // Cast to EditText; a plain TextView under this ID would throw ClassCastException
            // instead of the missing-view error.
            EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }
            id = 2131362344;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = 2131362424;
            // No cast here because the field is a plain View, so only a missing ID can fail this
            // step.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = 2131362425;
            RecShapeTextView pickImageButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (pickImageButton == null) {
                break missingId;
            }
            id = 2131362522;
            RecShapeLinearLayout imageContainer = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = 2131362684;
            RecShapeTextView ratingLabel = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingLabel == null) {
                break missingId;
            }
            id = 2131362724;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = 2131362733;
            TextView wordCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wordCountText == null) {
                break missingId;
            }
            id = 2131362749;
            RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = 2131362766;
            RecShapeLinearLayout ratingContainer = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ratingContainer == null) {
                break missingId;
            }
            id = 2131362802;
            RecShapeTextView removeImageButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (removeImageButton == null) {
                break missingId;
            }
            id = 2131362804;
            RecShapeLinearLayout scoreContainer = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scoreContainer == null) {
                break missingId;
            }
            id = 2131362814;
            RecShapeLinearLayout starContainer = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (starContainer == null) {
                break missingId;
            }
            // The same title-bar ID that ActivityWifiSignalBinding and NetworkSetting4proBinding
            // also require.
            id = R.id.ly_title_bar;
            LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = 2131363404;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // Taken from rootView directly rather than searched for, since findChildViewById
            // checks only the root's descendants. The cast sits between lookups, so a root that is
            // not a LinearLayout is only hit after the twenty-five views above were found.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = 2131363708;
            RecShapeTextView publishTag = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (publishTag == null) {
                break missingId;
            }
            id = 2131363718;
            RecShapeTextView submitButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = 2131363888;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131363914;
            // The cast binds this ID to the custom star-grade class; any other view class here
            // fails with ClassCastException, not the missing-view message.
            ScoreStarGradeLayout scoreStars = (ScoreStarGradeLayout) ViewBindings.findChildViewById(rootView, id);
            if (scoreStars == null) {
                break missingId;
            }
            id = 2131363990;
            RecShapeLinearLayout footerLayout = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = 2131364637;
            MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }
            id = 2131364741;
            RecShapeTextView tipText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            // rootLayout is passed twice, first as the private root and again as the public field,
            // so getRoot() and rootLayout are one view.
            return new DiscountCommentWriteBinding(rootLayout, leftImage, bestFireworkImgV,
                    tagOne, tagTwo, tagThree, tagFour, tagFive, contentLayout, titleText,
                    descriptionLabel, commentInput, hintText, divider, pickImageButton,
                    imageContainer, ratingLabel, countText, wordCountText, avatarImage,
                    ratingContainer, removeImageButton, scoreContainer, starContainer, titleBar,
                    scrollView, rootLayout, publishTag, submitButton, subtitleText, scoreStars,
                    footerLayout, motionLayout, tipText);
        }
        // Example: if tagThree is the first lookup to return null, id still holds the value
        // assigned just before that lookup, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view throws rather than yielding null, so callers receive either a complete
        // binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
