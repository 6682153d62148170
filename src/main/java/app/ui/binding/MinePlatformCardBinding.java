/*
 * Gives typed access to the views of the layout_mine_platform_card layout, so callers use fields
 * instead of repeated id lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order. It either
 * constructs the binding with all of them or throws, naming the first id it could not find. Every
 * field is final and set once in the private constructor, so a binding always reflects the single
 * tree it was created from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class MinePlatformCardBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; bind also stores
     * this same object in platformMainFrameLayout, so the two fields always refer to one view.
     */
    @NonNull
    private final RecShapeFrameLayout rootView;

    /**
     * This and the next four Guideline fields, plus ratePerGuideline, are ConstraintLayout helpers
     * that draw nothing, yet bind looks them up like any other child, so removing one from the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline averageGuideline;

    @NonNull
    public final Guideline gameNumGuideline;

    @NonNull
    public final Guideline gameTimeGuideline;

    @NonNull
    public final Guideline joinTimeGuideline;

    @NonNull
    public final Guideline moneyGuideline;

    @NonNull
    public final CardView platformBgCard;

    @NonNull
    public final RecShapeTextView platformGoToBindText;

    @NonNull
    public final RecShapeTextView platformGoToReBindText;

    @NonNull
    public final TextView platformHintBindDescText;

    @NonNull
    public final ImageView platformHintBindImage;

    @NonNull
    public final LinearLayout platformHintBindLayout;

    @NonNull
    public final TextView platformHintBindTitleText;

    @NonNull
    public final ImageView platformInfoCopyImage;

    @NonNull
    public final RoundedImageView platformInfoFaceImage;

    @NonNull
    public final TextView platformInfoGameNumText;

    @NonNull
    public final LinearLayout platformInfoIdLayout;

    @NonNull
    public final TextView platformInfoIdText;

    @NonNull
    public final LinearLayout platformInfoLayout;

    @NonNull
    public final ConstraintLayout platformInfoMoneyLayout;

    @NonNull
    public final TextView platformInfoMoneyText;

    @NonNull
    public final LinearLayout platformInfoNameLayout;

    @NonNull
    public final TextView platformInfoNameText;

    @NonNull
    public final ConstraintLayout platformInfoNsGameTimeLayout;

    @NonNull
    public final TextView platformInfoNsGameTimeText;

    @NonNull
    public final ConstraintLayout platformInfoNsJoinTimeLayout;

    @NonNull
    public final TextView platformInfoNsJoinTimeText;

    @NonNull
    public final ConstraintLayout platformInfoPsAverageLayout;

    @NonNull
    public final TextView platformInfoPsAverageText;

    @NonNull
    public final ConstraintLayout platformInfoPsRatePerLayout;

    @NonNull
    public final TextView platformInfoPsRatePerText;

    @NonNull
    public final ImageView platformInfoPsVipImage;

    @NonNull
    public final LinearLayout platformLoadingContentLayout;

    /**
     * Found by id below the root, and findChildViewById skips the view it starts from, so this is
     * a separate RecShapeFrameLayout nested inside the root, not the root itself.
     */
    @NonNull
    public final RecShapeFrameLayout platformMainBorderLayout;

    /**
     * Not found by id: bind casts the root into this field, so it is the same instance getRoot
     * returns, and changing it changes the card's outermost view.
     */
    @NonNull
    public final RecShapeFrameLayout platformMainFrameLayout;

    @NonNull
    public final RecShapeFrameLayout platformMainInfoLayout;

    @NonNull
    public final TextView platformPrivacyContentDescText;

    @NonNull
    public final LinearLayout platformPrivacyContentLayout;

    @NonNull
    public final TextView platformPrivacyContentTitleText;

    @NonNull
    public final ImageView platformReBindImage;

    @NonNull
    public final LinearLayout platformReBindLayout;

    /**
     * The Ns and Ps tab groups each bind a LinearLayout, an ImageView and a TextView under their
     * own ids; all six are required, so the layout must keep every one of them for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout platformTabLayout;

    @NonNull
    public final LinearLayout platformTabNsLayout;

    @NonNull
    public final ImageView platformTabNsImage;

    @NonNull
    public final TextView platformTabNsText;

    @NonNull
    public final LinearLayout platformTabPsLayout;

    @NonNull
    public final ImageView platformTabPsImage;

    @NonNull
    public final TextView platformTabPsText;

    @NonNull
    public final LinearLayout platformTotalContentLayout;

    @NonNull
    public final FrameLayout platformTotalInfoLayout;

    @NonNull
    public final RelativeLayout platformUserInfoLayout;

    @NonNull
    public final Guideline ratePerGuideline;

    /**
     * Looked up last in bind, so if only this view is absent every earlier lookup still runs
     * before the exception is thrown.
     */
    @NonNull
    public final TextView yuanMoneyText;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no argument is null. The
     * argument order must match the call in bind exactly: many neighbouring parameters share a
     * type, such as runs of TextView or LinearLayout, so a swap would still compile but put the
     * wrong view into a field.
     */
    private MinePlatformCardBinding(@NonNull RecShapeFrameLayout rootView,
            @NonNull Guideline averageGuideline, @NonNull Guideline gameNumGuideline,
            @NonNull Guideline gameTimeGuideline, @NonNull Guideline joinTimeGuideline,
            @NonNull Guideline moneyGuideline, @NonNull CardView platformBgCard,
            @NonNull RecShapeTextView platformGoToBindText,
            @NonNull RecShapeTextView platformGoToReBindText,
            @NonNull TextView platformHintBindDescText, @NonNull ImageView platformHintBindImage,
            @NonNull LinearLayout platformHintBindLayout,
            @NonNull TextView platformHintBindTitleText, @NonNull ImageView platformInfoCopyImage,
            @NonNull RoundedImageView platformInfoFaceImage,
            @NonNull TextView platformInfoGameNumText, @NonNull LinearLayout platformInfoIdLayout,
            @NonNull TextView platformInfoIdText, @NonNull LinearLayout platformInfoLayout,
            @NonNull ConstraintLayout platformInfoMoneyLayout,
            @NonNull TextView platformInfoMoneyText, @NonNull LinearLayout platformInfoNameLayout,
            @NonNull TextView platformInfoNameText,
            @NonNull ConstraintLayout platformInfoNsGameTimeLayout,
            @NonNull TextView platformInfoNsGameTimeText,
            @NonNull ConstraintLayout platformInfoNsJoinTimeLayout,
            @NonNull TextView platformInfoNsJoinTimeText,
            @NonNull ConstraintLayout platformInfoPsAverageLayout,
            @NonNull TextView platformInfoPsAverageText,
            @NonNull ConstraintLayout platformInfoPsRatePerLayout,
            @NonNull TextView platformInfoPsRatePerText, @NonNull ImageView platformInfoPsVipImage,
            @NonNull LinearLayout platformLoadingContentLayout,
            @NonNull RecShapeFrameLayout platformMainBorderLayout,
            @NonNull RecShapeFrameLayout platformMainFrameLayout,
            @NonNull RecShapeFrameLayout platformMainInfoLayout,
            @NonNull TextView platformPrivacyContentDescText,
            @NonNull LinearLayout platformPrivacyContentLayout,
            @NonNull TextView platformPrivacyContentTitleText, @NonNull ImageView platformReBindImage,
            @NonNull LinearLayout platformReBindLayout, @NonNull LinearLayout platformTabLayout,
            @NonNull LinearLayout platformTabNsLayout, @NonNull ImageView platformTabNsImage,
            @NonNull TextView platformTabNsText, @NonNull LinearLayout platformTabPsLayout,
            @NonNull ImageView platformTabPsImage, @NonNull TextView platformTabPsText,
            @NonNull LinearLayout platformTotalContentLayout,
            @NonNull FrameLayout platformTotalInfoLayout,
            @NonNull RelativeLayout platformUserInfoLayout, @NonNull Guideline ratePerGuideline,
            @NonNull TextView yuanMoneyText) {
        // Plain assignments with no checks; the non-null guarantee rests entirely on bind, since
        // the @NonNull annotations are lint hints with no runtime effect.
        this.rootView = rootView;
        this.averageGuideline = averageGuideline;
        this.gameNumGuideline = gameNumGuideline;
        this.gameTimeGuideline = gameTimeGuideline;
        this.joinTimeGuideline = joinTimeGuideline;
        this.moneyGuideline = moneyGuideline;
        this.platformBgCard = platformBgCard;
        this.platformGoToBindText = platformGoToBindText;
        this.platformGoToReBindText = platformGoToReBindText;
        this.platformHintBindDescText = platformHintBindDescText;
        this.platformHintBindImage = platformHintBindImage;
        this.platformHintBindLayout = platformHintBindLayout;
        this.platformHintBindTitleText = platformHintBindTitleText;
        this.platformInfoCopyImage = platformInfoCopyImage;
        this.platformInfoFaceImage = platformInfoFaceImage;
        this.platformInfoGameNumText = platformInfoGameNumText;
        this.platformInfoIdLayout = platformInfoIdLayout;
        this.platformInfoIdText = platformInfoIdText;
        this.platformInfoLayout = platformInfoLayout;
        this.platformInfoMoneyLayout = platformInfoMoneyLayout;
        this.platformInfoMoneyText = platformInfoMoneyText;
        this.platformInfoNameLayout = platformInfoNameLayout;
        this.platformInfoNameText = platformInfoNameText;
        this.platformInfoNsGameTimeLayout = platformInfoNsGameTimeLayout;
        this.platformInfoNsGameTimeText = platformInfoNsGameTimeText;
        this.platformInfoNsJoinTimeLayout = platformInfoNsJoinTimeLayout;
        this.platformInfoNsJoinTimeText = platformInfoNsJoinTimeText;
        this.platformInfoPsAverageLayout = platformInfoPsAverageLayout;
        this.platformInfoPsAverageText = platformInfoPsAverageText;
        this.platformInfoPsRatePerLayout = platformInfoPsRatePerLayout;
        this.platformInfoPsRatePerText = platformInfoPsRatePerText;
        this.platformInfoPsVipImage = platformInfoPsVipImage;
        this.platformLoadingContentLayout = platformLoadingContentLayout;
        this.platformMainBorderLayout = platformMainBorderLayout;
        this.platformMainFrameLayout = platformMainFrameLayout;
        this.platformMainInfoLayout = platformMainInfoLayout;
        this.platformPrivacyContentDescText = platformPrivacyContentDescText;
        this.platformPrivacyContentLayout = platformPrivacyContentLayout;
        this.platformPrivacyContentTitleText = platformPrivacyContentTitleText;
        this.platformReBindImage = platformReBindImage;
        this.platformReBindLayout = platformReBindLayout;
        this.platformTabLayout = platformTabLayout;
        this.platformTabNsLayout = platformTabNsLayout;
        this.platformTabNsImage = platformTabNsImage;
        this.platformTabNsText = platformTabNsText;
        this.platformTabPsLayout = platformTabPsLayout;
        this.platformTabPsImage = platformTabPsImage;
        this.platformTabPsText = platformTabPsText;
        this.platformTotalContentLayout = platformTotalContentLayout;
        this.platformTotalInfoLayout = platformTotalInfoLayout;
        this.platformUserInfoLayout = platformUserInfoLayout;
        this.ratePerGuideline = ratePerGuideline;
        this.yuanMoneyText = yuanMoneyText;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RecShapeFrameLayout return type, which
     * Java's covariant returns allow, so callers get the frame layout without a cast; it is the
     * view that was passed to bind.
     */
    @Override
    @NonNull
    public RecShapeFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout params generated from a container
     * and is not attached anywhere; the caller must attach getRoot() itself.
     */
    @NonNull
    public static MinePlatformCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, LayoutInflater uses it to build the root's layout params from the
     * layout's width and height attributes even though it does not attach. attachToParent true
     * requires a non-null parent, because parent is dereferenced directly below.
     */
    @NonNull
    public static MinePlatformCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, because with true the inflater
        // would return parent rather than the inflated root, and bind needs the card's own root to
        // find its children.
        View root = inflater.inflate(R.layout.layout_mine_platform_card, parent, false);
        if (attachToParent) {
            // Attaching manually after inflation has the same visible effect as letting the
            // inflater attach, while keeping root pointing at the card; addView with no index
            // appends it as the parent's last child.
            parent.addView(root);
        }
        // bind runs after any attach, so if a lookup fails, the card has already been added to
        // parent when the exception propagates to the caller.
        return bind(root);
    }

    /**
     * Can also be called directly on a view tree already built from this layout. Ids are searched
     * only below rootView, and rootView must be a RecShapeFrameLayout, or the cast inside throws
     * ClassCastException.
     */
    @NonNull
    public static MinePlatformCardBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id and report it below.
        int id;
        // A labeled plain block rather than a loop: break jumps straight past its closing brace
        // and skips the constructor call. The return inside is therefore the only success path,
        // and reaching the code after the block always means a lookup returned null.
        missingId: {
            // Lookups run in this fixed order and stop at the first null, so when several views
            // are absent only the first in order is reported. For example, if both averageGl and
            // yuanMoneyT are gone, the message names averageGl.
            id = R.id.averageGl;
            // findChildViewById returns its result typed through a generic return, so a view that
            // has the right id but a different class fails here with ClassCastException, not with
            // the NullPointerException thrown below.
            Guideline averageGuideline = ViewBindings.findChildViewById(rootView, R.id.averageGl);
            if (averageGuideline == null) {
                break missingId;
            }

            id = R.id.gameNumGl;
            Guideline gameNumGuideline = ViewBindings.findChildViewById(rootView, R.id.gameNumGl);
            if (gameNumGuideline == null) {
                break missingId;
            }

            id = R.id.gameTimeGl;
            Guideline gameTimeGuideline = ViewBindings.findChildViewById(rootView, R.id.gameTimeGl);
            if (gameTimeGuideline == null) {
                break missingId;
            }

            id = R.id.joinTimeGl;
            Guideline joinTimeGuideline = ViewBindings.findChildViewById(rootView, R.id.joinTimeGl);
            if (joinTimeGuideline == null) {
                break missingId;
            }

            id = R.id.moneyGl;
            Guideline moneyGuideline = ViewBindings.findChildViewById(rootView, R.id.moneyGl);
            if (moneyGuideline == null) {
                break missingId;
            }

            id = R.id.platformBgCv;
            CardView platformBgCard = ViewBindings.findChildViewById(rootView, R.id.platformBgCv);
            if (platformBgCard == null) {
                break missingId;
            }

            id = R.id.platformGoToBindT;
            RecShapeTextView platformGoToBindText = ViewBindings.findChildViewById(rootView, R.id.platformGoToBindT);
            if (platformGoToBindText == null) {
                break missingId;
            }

            id = R.id.platformGoToReBindT;
            RecShapeTextView platformGoToReBindText = ViewBindings.findChildViewById(rootView, R.id.platformGoToReBindT);
            if (platformGoToReBindText == null) {
                break missingId;
            }

            id = R.id.platformHintBindDescT;
            TextView platformHintBindDescText = ViewBindings.findChildViewById(rootView, R.id.platformHintBindDescT);
            if (platformHintBindDescText == null) {
                break missingId;
            }

            id = R.id.platformHintBindImgV;
            ImageView platformHintBindImage = ViewBindings.findChildViewById(rootView, R.id.platformHintBindImgV);
            if (platformHintBindImage == null) {
                break missingId;
            }

            id = R.id.platformHintBindLy;
            LinearLayout platformHintBindLayout = ViewBindings.findChildViewById(rootView, R.id.platformHintBindLy);
            if (platformHintBindLayout == null) {
                break missingId;
            }

            id = R.id.platformHintBindTitleT;
            TextView platformHintBindTitleText = ViewBindings.findChildViewById(rootView, R.id.platformHintBindTitleT);
            if (platformHintBindTitleText == null) {
                break missingId;
            }

            id = R.id.platformInfoCopyImgV;
            ImageView platformInfoCopyImage = ViewBindings.findChildViewById(rootView, R.id.platformInfoCopyImgV);
            if (platformInfoCopyImage == null) {
                break missingId;
            }

            id = R.id.platformInfoFaceImgV;
            RoundedImageView platformInfoFaceImage = ViewBindings.findChildViewById(rootView, R.id.platformInfoFaceImgV);
            if (platformInfoFaceImage == null) {
                break missingId;
            }

            id = R.id.platformInfoGameNumT;
            TextView platformInfoGameNumText = ViewBindings.findChildViewById(rootView, R.id.platformInfoGameNumT);
            if (platformInfoGameNumText == null) {
                break missingId;
            }

            id = R.id.platformInfoIdLy;
            LinearLayout platformInfoIdLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoIdLy);
            if (platformInfoIdLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoIdT;
            TextView platformInfoIdText = ViewBindings.findChildViewById(rootView, R.id.platformInfoIdT);
            if (platformInfoIdText == null) {
                break missingId;
            }

            id = R.id.platformInfoLy;
            LinearLayout platformInfoLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoLy);
            if (platformInfoLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoMoneyCl;
            ConstraintLayout platformInfoMoneyLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoMoneyCl);
            if (platformInfoMoneyLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoMoneyT;
            TextView platformInfoMoneyText = ViewBindings.findChildViewById(rootView, R.id.platformInfoMoneyT);
            if (platformInfoMoneyText == null) {
                break missingId;
            }

            id = R.id.platformInfoNameLy;
            LinearLayout platformInfoNameLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoNameLy);
            if (platformInfoNameLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoNameT;
            TextView platformInfoNameText = ViewBindings.findChildViewById(rootView, R.id.platformInfoNameT);
            if (platformInfoNameText == null) {
                break missingId;
            }

            // The Ns and Ps info rows each pair a ConstraintLayout container with a TextView, and
            // both are looked up separately, so removing either one from the layout makes bind
            // throw.
            id = R.id.platformInfoNsGameTimeCly;
            ConstraintLayout platformInfoNsGameTimeLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoNsGameTimeCly);
            if (platformInfoNsGameTimeLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoNsGameTimeT;
            TextView platformInfoNsGameTimeText = ViewBindings.findChildViewById(rootView, R.id.platformInfoNsGameTimeT);
            if (platformInfoNsGameTimeText == null) {
                break missingId;
            }

            id = R.id.platformInfoNsJoinTimeCly;
            ConstraintLayout platformInfoNsJoinTimeLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoNsJoinTimeCly);
            if (platformInfoNsJoinTimeLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoNsJoinTimeT;
            TextView platformInfoNsJoinTimeText = ViewBindings.findChildViewById(rootView, R.id.platformInfoNsJoinTimeT);
            if (platformInfoNsJoinTimeText == null) {
                break missingId;
            }

            id = R.id.platformInfoPsAverageCly;
            ConstraintLayout platformInfoPsAverageLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoPsAverageCly);
            if (platformInfoPsAverageLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoPsAverageT;
            TextView platformInfoPsAverageText = ViewBindings.findChildViewById(rootView, R.id.platformInfoPsAverageT);
            if (platformInfoPsAverageText == null) {
                break missingId;
            }

            id = R.id.platformInfoPsRatePerCly;
            ConstraintLayout platformInfoPsRatePerLayout = ViewBindings.findChildViewById(rootView, R.id.platformInfoPsRatePerCly);
            if (platformInfoPsRatePerLayout == null) {
                break missingId;
            }

            id = R.id.platformInfoPsRatePerT;
            TextView platformInfoPsRatePerText = ViewBindings.findChildViewById(rootView, R.id.platformInfoPsRatePerT);
            if (platformInfoPsRatePerText == null) {
                break missingId;
            }

            id = R.id.platformInfoPsVipImgV;
            ImageView platformInfoPsVipImage = ViewBindings.findChildViewById(rootView, R.id.platformInfoPsVipImgV);
            if (platformInfoPsVipImage == null) {
                break missingId;
            }

            id = R.id.platformLoadingContentLy;
            LinearLayout platformLoadingContentLayout = ViewBindings.findChildViewById(rootView, R.id.platformLoadingContentLy);
            if (platformLoadingContentLayout == null) {
                break missingId;
            }

            id = R.id.platformMainBorderLy;
            RecShapeFrameLayout platformMainBorderLayout = ViewBindings.findChildViewById(rootView, R.id.platformMainBorderLy);
            if (platformMainBorderLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById never returns the
            // view it starts from. This cast runs only after every earlier lookup succeeded, so a
            // root of the wrong class shows up as ClassCastException only when those ids exist;
            // otherwise the NullPointerException for an absent id comes first.
            RecShapeFrameLayout platformMainFrameLayout = (RecShapeFrameLayout) rootView;

            // The cast above cannot yield null, so no id is recorded for it; id still holds
            // platformMainBorderLy until this assignment replaces it.
            id = R.id.platformMainInfoLy;
            RecShapeFrameLayout platformMainInfoLayout = ViewBindings.findChildViewById(rootView, R.id.platformMainInfoLy);
            if (platformMainInfoLayout == null) {
                break missingId;
            }

            id = R.id.platformPrivacyContentDescT;
            TextView platformPrivacyContentDescText = ViewBindings.findChildViewById(rootView, R.id.platformPrivacyContentDescT);
            if (platformPrivacyContentDescText == null) {
                break missingId;
            }

            id = R.id.platformPrivacyContentLy;
            LinearLayout platformPrivacyContentLayout = ViewBindings.findChildViewById(rootView, R.id.platformPrivacyContentLy);
            if (platformPrivacyContentLayout == null) {
                break missingId;
            }

            id = R.id.platformPrivacyContentTitleT;
            TextView platformPrivacyContentTitleText = ViewBindings.findChildViewById(rootView, R.id.platformPrivacyContentTitleT);
            if (platformPrivacyContentTitleText == null) {
                break missingId;
            }

            id = R.id.platformReBindImgV;
            ImageView platformReBindImage = ViewBindings.findChildViewById(rootView, R.id.platformReBindImgV);
            if (platformReBindImage == null) {
                break missingId;
            }

            id = R.id.platformReBindLy;
            LinearLayout platformReBindLayout = ViewBindings.findChildViewById(rootView, R.id.platformReBindLy);
            if (platformReBindLayout == null) {
                break missingId;
            }

            // The tab lookups follow the same pattern as the rest: record the id first, then look
            // up the view, then break on null. Keeping that order for any new view is what makes
            // the error message name the right id.
            id = R.id.platformTabLy;
            LinearLayout platformTabLayout = ViewBindings.findChildViewById(rootView, R.id.platformTabLy);
            if (platformTabLayout == null) {
                break missingId;
            }

            id = R.id.platformTabNs;
            LinearLayout platformTabNsLayout = ViewBindings.findChildViewById(rootView, R.id.platformTabNs);
            if (platformTabNsLayout == null) {
                break missingId;
            }

            id = R.id.platformTabNsImgV;
            ImageView platformTabNsImage = ViewBindings.findChildViewById(rootView, R.id.platformTabNsImgV);
            if (platformTabNsImage == null) {
                break missingId;
            }

            id = R.id.platformTabNsT;
            TextView platformTabNsText = ViewBindings.findChildViewById(rootView, R.id.platformTabNsT);
            if (platformTabNsText == null) {
                break missingId;
            }

            id = R.id.platformTabPs;
            LinearLayout platformTabPsLayout = ViewBindings.findChildViewById(rootView, R.id.platformTabPs);
            if (platformTabPsLayout == null) {
                break missingId;
            }

            id = R.id.platformTabPsImgV;
            ImageView platformTabPsImage = ViewBindings.findChildViewById(rootView, R.id.platformTabPsImgV);
            if (platformTabPsImage == null) {
                break missingId;
            }

            id = R.id.platformTabPsT;
            TextView platformTabPsText = ViewBindings.findChildViewById(rootView, R.id.platformTabPsT);
            if (platformTabPsText == null) {
                break missingId;
            }

            id = R.id.platformTotalContentLy;
            LinearLayout platformTotalContentLayout = ViewBindings.findChildViewById(rootView, R.id.platformTotalContentLy);
            if (platformTotalContentLayout == null) {
                break missingId;
            }

            id = R.id.platformTotalInfoLy;
            FrameLayout platformTotalInfoLayout = ViewBindings.findChildViewById(rootView, R.id.platformTotalInfoLy);
            if (platformTotalInfoLayout == null) {
                break missingId;
            }

            id = R.id.platformUserInfoRy;
            RelativeLayout platformUserInfoLayout = ViewBindings.findChildViewById(rootView, R.id.platformUserInfoRy);
            if (platformUserInfoLayout == null) {
                break missingId;
            }

            id = R.id.ratePerGl;
            Guideline ratePerGuideline = ViewBindings.findChildViewById(rootView, R.id.ratePerGl);
            if (ratePerGuideline == null) {
                break missingId;
            }

            id = R.id.yuanMoneyT;
            TextView yuanMoneyText = ViewBindings.findChildViewById(rootView, R.id.yuanMoneyT);
            if (yuanMoneyText == null) {
                break missingId;
            }

            // Both the private rootView field and platformMainFrameLayout receive the root, so
            // they hold the same instance. The arguments must line up one-to-one with the
            // constructor's parameter list.
            return new MinePlatformCardBinding((RecShapeFrameLayout) rootView, averageGuideline,
                    gameNumGuideline, gameTimeGuideline, joinTimeGuideline, moneyGuideline,
                    platformBgCard, platformGoToBindText, platformGoToReBindText,
                    platformHintBindDescText, platformHintBindImage, platformHintBindLayout,
                    platformHintBindTitleText, platformInfoCopyImage, platformInfoFaceImage,
                    platformInfoGameNumText, platformInfoIdLayout, platformInfoIdText,
                    platformInfoLayout, platformInfoMoneyLayout, platformInfoMoneyText,
                    platformInfoNameLayout, platformInfoNameText, platformInfoNsGameTimeLayout,
                    platformInfoNsGameTimeText, platformInfoNsJoinTimeLayout,
                    platformInfoNsJoinTimeText, platformInfoPsAverageLayout,
                    platformInfoPsAverageText, platformInfoPsRatePerLayout,
                    platformInfoPsRatePerText, platformInfoPsVipImage, platformLoadingContentLayout,
                    platformMainBorderLayout, platformMainFrameLayout, platformMainInfoLayout,
                    platformPrivacyContentDescText, platformPrivacyContentLayout,
                    platformPrivacyContentTitleText, platformReBindImage, platformReBindLayout,
                    platformTabLayout, platformTabNsLayout, platformTabNsImage, platformTabNsText,
                    platformTabPsLayout, platformTabPsImage, platformTabPsText,
                    platformTotalContentLayout, platformTotalInfoLayout, platformUserInfoLayout,
                    ratePerGuideline, yuanMoneyText);
        }
        // getResourceName turns the numeric id back into its full package:type/entry name for the
        // message. id is always assigned here, because the block's first statement sets it before
        // any break can run, which also satisfies Java's definite-assignment check.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so inflate and bind callers need no try block. The
        // message carries the resource name, ending in id/platformTabPsT, for example, when that
        // view is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
