/*
 * Wraps the view tree inflated from the activity_discount_details_game layout and exposes each
 * required child as a typed final field, so callers read views without their own lookups. Callers
 * usually start from inflate, which inflates the layout, optionally adds it to a parent and hands
 * the root to bind; bind can also be called directly on a root that is already inflated. bind
 * looks up every child by resource id in a fixed order, stops at the first one not found and
 * throws with that id's resource name; otherwise it passes all views by position to the private
 * constructor. Once built, no field changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.stx.xhb.androidx.XBanner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import widget.AutoLinearLayout;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The constructor is private, so every instance comes from bind, which only constructs
 * one after every lookup returned a non-null view.
 */
public final class DiscountDetailsGameBinding implements ViewBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RelativeLayout bannerArea;

    /**
     * Backing value for getRoot; bind passes the same rootView for this and rootContainer, so the
     * two fields always refer to one object.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it is the same
     * RelativeLayout that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final LinearLayout bottomBtnLayout;

    /**
     * Filled from id bottomLineV and cast to LinearLayout in bind, so the layout must give that id
     * a LinearLayout or binding fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout bottomLine;

    @NonNull
    public final RecShapeTextView buyCardButton;

    @NonNull
    public final TextView capacityText;

    /**
     * A nested binding rather than a raw view, built by NoDiscountDataBinding.bind from the view
     * with id discountNoDataLyt; children of that part of the page are reached through this
     * object.
     */
    @NonNull
    public final NoDiscountDataBinding noDataView;

    @NonNull
    public final RelativeLayout gameContentLayout;

    @NonNull
    public final TextView gameDescText;

    @NonNull
    public final TextView gameInfoText;

    @NonNull
    public final TextView gameNameChineseText;

    @NonNull
    public final TextView gameNameEnglishText;

    @NonNull
    public final RecShapeTextView goToAccGameButton;

    @NonNull
    public final ImageView heartButtonImage;

    @NonNull
    public final ImageView hintCloseImage;

    @NonNull
    public final ImageView hintIconImage;

    @NonNull
    public final LinearLayout hintPopLayout;

    @NonNull
    public final RecShapeRelativeLayout hintPopWindow;

    @NonNull
    public final RelativeLayout loadingSkeleton;

    /**
     * This and the next field share the type RecShapeLinearLayout, so they are told apart only by
     * their position in the constructor call.
     */
    @NonNull
    public final RecShapeLinearLayout lowestHistoryLayout;

    @NonNull
    public final RecShapeLinearLayout lowestHistoryMoreLayout;

    @NonNull
    public final RelativeLayout lowestHistoryContainer;

    @NonNull
    public final TextView lowestHistoryTitle;

    @NonNull
    public final TextView onlineEnabledText;

    @NonNull
    public final LinearLayout onlineLayout;

    @NonNull
    public final RecShapeLinearLayout otherVersionContentLayout;

    /**
     * Filled from id otherVersionContentMoreLyt, not from an id matching this field's name.
     */
    @NonNull
    public final RecShapeLinearLayout otherVersionMoreLayout;

    @NonNull
    public final TextView otherVersionTitle;

    /**
     * Kept as a plain View; bind does no cast for it, so any view type under id outBorderV binds
     * without error.
     */
    @NonNull
    public final View outBorderView;

    @NonNull
    public final TextView physicalCassetteEnabledText;

    @NonNull
    public final LinearLayout physicalCassetteLayout;

    @NonNull
    public final TextView playerNumText;

    /**
     * Filled from id psOnlineRy, yet cast to RecShapeLinearLayout; the field type, not the id
     * suffix, is what the layout must match.
     */
    @NonNull
    public final RecShapeLinearLayout psOnlineLayout;

    @NonNull
    public final TextView scoreInfoText;

    /**
     * Filled from id scoreNumRy and cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout scoreNumLayout;

    @NonNull
    public final TextView scoreNumText;

    @NonNull
    public final AutoLinearLayout supportAreaLayout;

    @NonNull
    public final TextView supportChineseText;

    @NonNull
    public final LinearLayout supportLanguagesLayout;

    @NonNull
    public final TextView supportLanguagesText;

    @NonNull
    public final AutoLinearLayout tagAreaLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Filled from id topBgBanner.
     */
    @NonNull
    public final XBanner topBanner;

    @NonNull
    public final LinearLayout topBorderLayout;

    /**
     * Filled from id topFgHsv; the next field comes from topFgLy.
     */
    @NonNull
    public final HorizontalScrollView topFgScrollView;

    @NonNull
    public final LinearLayout topFgLayout;

    /**
     * Only stores each argument. Many parameters share a type (RelativeLayout, TextView,
     * RecShapeLinearLayout), so swapping two of them in the call at the end of bind still compiles
     * but wires fields to the wrong views; the parameter order here and the argument order there
     * must be changed together.
     */
    private DiscountDetailsGameBinding(@NonNull RelativeLayout root,
            @NonNull ImageView backgroundImage, @NonNull RelativeLayout bannerArea,
            @NonNull RelativeLayout rootContainer, @NonNull LinearLayout bottomBtnLayout,
            @NonNull LinearLayout bottomLine, @NonNull RecShapeTextView buyCardButton,
            @NonNull TextView capacityText, @NonNull NoDiscountDataBinding noDataView,
            @NonNull RelativeLayout gameContentLayout, @NonNull TextView gameDescText,
            @NonNull TextView gameInfoText, @NonNull TextView gameNameChineseText,
            @NonNull TextView gameNameEnglishText, @NonNull RecShapeTextView goToAccGameButton,
            @NonNull ImageView heartButtonImage, @NonNull ImageView hintCloseImage,
            @NonNull ImageView hintIconImage, @NonNull LinearLayout hintPopLayout,
            @NonNull RecShapeRelativeLayout hintPopWindow, @NonNull RelativeLayout loadingSkeleton,
            @NonNull RecShapeLinearLayout lowestHistoryLayout,
            @NonNull RecShapeLinearLayout lowestHistoryMoreLayout,
            @NonNull RelativeLayout lowestHistoryContainer, @NonNull TextView lowestHistoryTitle,
            @NonNull TextView onlineEnabledText, @NonNull LinearLayout onlineLayout,
            @NonNull RecShapeLinearLayout otherVersionContentLayout,
            @NonNull RecShapeLinearLayout otherVersionMoreLayout,
            @NonNull TextView otherVersionTitle, @NonNull View outBorderView,
            @NonNull TextView physicalCassetteEnabledText,
            @NonNull LinearLayout physicalCassetteLayout, @NonNull TextView playerNumText,
            @NonNull RecShapeLinearLayout psOnlineLayout, @NonNull TextView scoreInfoText,
            @NonNull LinearLayout scoreNumLayout, @NonNull TextView scoreNumText,
            @NonNull AutoLinearLayout supportAreaLayout, @NonNull TextView supportChineseText,
            @NonNull LinearLayout supportLanguagesLayout, @NonNull TextView supportLanguagesText,
            @NonNull AutoLinearLayout tagAreaLayout, @NonNull RelativeLayout titleLayout,
            @NonNull XBanner topBanner, @NonNull LinearLayout topBorderLayout,
            @NonNull HorizontalScrollView topFgScrollView, @NonNull LinearLayout topFgLayout) {
        // root comes first in the parameter list, while rootContainer comes fourth; bind supplies
        // the same view for both.
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.bannerArea = bannerArea;
        this.rootContainer = rootContainer;
        this.bottomBtnLayout = bottomBtnLayout;
        this.bottomLine = bottomLine;
        this.buyCardButton = buyCardButton;
        this.capacityText = capacityText;
        this.noDataView = noDataView;
        this.gameContentLayout = gameContentLayout;
        this.gameDescText = gameDescText;
        this.gameInfoText = gameInfoText;
        this.gameNameChineseText = gameNameChineseText;
        this.gameNameEnglishText = gameNameEnglishText;
        this.goToAccGameButton = goToAccGameButton;
        this.heartButtonImage = heartButtonImage;
        this.hintCloseImage = hintCloseImage;
        this.hintIconImage = hintIconImage;
        this.hintPopLayout = hintPopLayout;
        this.hintPopWindow = hintPopWindow;
        this.loadingSkeleton = loadingSkeleton;
        this.lowestHistoryLayout = lowestHistoryLayout;
        this.lowestHistoryMoreLayout = lowestHistoryMoreLayout;
        this.lowestHistoryContainer = lowestHistoryContainer;
        this.lowestHistoryTitle = lowestHistoryTitle;
        this.onlineEnabledText = onlineEnabledText;
        this.onlineLayout = onlineLayout;
        this.otherVersionContentLayout = otherVersionContentLayout;
        this.otherVersionMoreLayout = otherVersionMoreLayout;
        this.otherVersionTitle = otherVersionTitle;
        this.outBorderView = outBorderView;
        this.physicalCassetteEnabledText = physicalCassetteEnabledText;
        this.physicalCassetteLayout = physicalCassetteLayout;
        this.playerNumText = playerNumText;
        this.psOnlineLayout = psOnlineLayout;
        this.scoreInfoText = scoreInfoText;
        this.scoreNumLayout = scoreNumLayout;
        this.scoreNumText = scoreNumText;
        this.supportAreaLayout = supportAreaLayout;
        this.supportChineseText = supportChineseText;
        this.supportLanguagesLayout = supportLanguagesLayout;
        this.supportLanguagesText = supportLanguagesText;
        this.tagAreaLayout = tagAreaLayout;
        this.titleLayout = titleLayout;
        this.topBanner = topBanner;
        this.topBorderLayout = topBorderLayout;
        this.topFgScrollView = topFgScrollView;
        this.topFgLayout = topFgLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object as rootContainer.
        return root;
    }

    @NonNull
    public static DiscountDetailsGameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a parent and is not
        // attached; the caller must place getRoot in a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the code calls parent.addView on
     * it directly; with attachToParent false, parent may be null.
     */
    @NonNull
    public static DiscountDetailsGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so LayoutInflater returns the layout's own root rather than parent;
        // a non-null parent still supplies the layout params for that root, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_discount_details_game, parent, false);
        if (attachToParent) {
            // Attaching after inflating keeps the returned value the layout root in both branches,
            // so bind always receives the view that holds the required ids.
            parent.addView(root);
        }
        // bind validates and collects every child; it throws if the inflated layout lacks any
        // required id.
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout holding every required id. A view of the wrong type
     * for any id fails its cast with ClassCastException; an id that cannot be found fails with the
     * NullPointerException thrown at the end.
     */
    @NonNull
    public static DiscountDetailsGameBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently being looked up, so that breaking out of the block
        // leaves the id of the view that was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the code after it, skipping all
        // remaining lookups; success returns from inside, so the code after the block runs only on
        // failure.
        missingId: {
            // id is assigned before each lookup, never after; moving an assignment below its
            // lookup would make a failure report the previous view's id instead of this one.
            id = R.id.backgroundImg;
            ImageView backgroundImg = (ImageView) ViewFinder.findDescendantById(rootView, R.id.backgroundImg);
            if (backgroundImg == null) {
                break missingId;
            }

            // For example, if the lookup for bannerAreaRy returns null, id already holds
            // R.id.bannerAreaRy, the break below jumps past the block, and the exception names
            // bannerAreaRy.
            id = R.id.bannerAreaRy;
            RelativeLayout bannerAreaRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, R.id.bannerAreaRy);
            if (bannerAreaRy == null) {
                break missingId;
            }

            // The root itself fills rootContainer, so no id is assigned or checked; a root that is
            // not a RelativeLayout fails here with ClassCastException rather than with the
            // missing-id exception.
            RelativeLayout rootContainerRyt = (RelativeLayout) rootView;

            id = R.id.bottomBtnLy;
            LinearLayout bottomBtnLy = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.bottomBtnLy);
            if (bottomBtnLy == null) {
                break missingId;
            }

            id = R.id.bottomLineV;
            LinearLayout bottomLineV = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.bottomLineV);
            if (bottomLineV == null) {
                break missingId;
            }

            id = R.id.buyCardBtn;
            RecShapeTextView buyCardBtn = (RecShapeTextView) ViewFinder.findDescendantById(rootView, R.id.buyCardBtn);
            if (buyCardBtn == null) {
                break missingId;
            }

            id = R.id.capacityTv;
            TextView capacityTv = (TextView) ViewFinder.findDescendantById(rootView, R.id.capacityTv);
            if (capacityTv == null) {
                break missingId;
            }

            id = R.id.discountNoDataLyt;
            // Found as a plain View because it is handed to the nested binding rather than stored
            // directly.
            View discountNoDataLyt = ViewFinder.findDescendantById(rootView, R.id.discountNoDataLyt);
            if (discountNoDataLyt == null) {
                break missingId;
            }
            // Built before the remaining lookups; if a later id is missing, this nested binding is
            // dropped along with the thrown exception. Any exception from
            // NoDiscountDataBinding.bind is not caught here and propagates to the caller of bind.
            NoDiscountDataBinding noDataView = NoDiscountDataBinding.bind(discountNoDataLyt);

            id = R.id.gameContentLyt;
            RelativeLayout gameContentLyt = (RelativeLayout) ViewFinder.findDescendantById(rootView, R.id.gameContentLyt);
            if (gameContentLyt == null) {
                break missingId;
            }

            id = R.id.gameDescT;
            TextView gameDescT = (TextView) ViewFinder.findDescendantById(rootView, R.id.gameDescT);
            if (gameDescT == null) {
                break missingId;
            }

            id = R.id.gameInfoT;
            TextView gameInfoT = (TextView) ViewFinder.findDescendantById(rootView, R.id.gameInfoT);
            if (gameInfoT == null) {
                break missingId;
            }

            id = R.id.gameNameChT;
            TextView gameNameChT = (TextView) ViewFinder.findDescendantById(rootView, R.id.gameNameChT);
            if (gameNameChT == null) {
                break missingId;
            }

            id = R.id.gameNameEnT;
            TextView gameNameEnT = (TextView) ViewFinder.findDescendantById(rootView, R.id.gameNameEnT);
            if (gameNameEnT == null) {
                break missingId;
            }

            id = R.id.goToAccGameT;
            RecShapeTextView goToAccGameT = (RecShapeTextView) ViewFinder.findDescendantById(rootView, R.id.goToAccGameT);
            if (goToAccGameT == null) {
                break missingId;
            }

            id = R.id.heartBtnImgV;
            ImageView heartBtnImgV = (ImageView) ViewFinder.findDescendantById(rootView, R.id.heartBtnImgV);
            if (heartBtnImgV == null) {
                break missingId;
            }

            id = R.id.hintClosePopImgV;
            ImageView hintClosePopImgV = (ImageView) ViewFinder.findDescendantById(rootView, R.id.hintClosePopImgV);
            if (hintClosePopImgV == null) {
                break missingId;
            }

            id = R.id.hintIconImgV;
            ImageView hintIconImgV = (ImageView) ViewFinder.findDescendantById(rootView, R.id.hintIconImgV);
            if (hintIconImgV == null) {
                break missingId;
            }

            id = R.id.hintPopLy;
            LinearLayout hintPopLy = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.hintPopLy);
            if (hintPopLy == null) {
                break missingId;
            }

            id = R.id.hintPopWindow;
            RecShapeRelativeLayout hintPopWindow = (RecShapeRelativeLayout) ViewFinder.findDescendantById(rootView, R.id.hintPopWindow);
            if (hintPopWindow == null) {
                break missingId;
            }

            id = R.id.loadingSkeleton;
            RelativeLayout loadingSkeleton = (RelativeLayout) ViewFinder.findDescendantById(rootView, R.id.loadingSkeleton);
            if (loadingSkeleton == null) {
                break missingId;
            }

            // This and the next lookup both cast to RecShapeLinearLayout; their order here does
            // not matter, only the order they are passed to the constructor.
            id = R.id.lowestHistoryLy;
            RecShapeLinearLayout lowestHistoryLy = (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, R.id.lowestHistoryLy);
            if (lowestHistoryLy == null) {
                break missingId;
            }

            id = R.id.lowestHistoryMoreLy;
            RecShapeLinearLayout lowestHistoryMoreLy = (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, R.id.lowestHistoryMoreLy);
            if (lowestHistoryMoreLy == null) {
                break missingId;
            }

            id = R.id.lowestHistoryRy;
            RelativeLayout lowestHistoryRy = (RelativeLayout) ViewFinder.findDescendantById(rootView, R.id.lowestHistoryRy);
            if (lowestHistoryRy == null) {
                break missingId;
            }

            id = R.id.lowestHistoryTitleT;
            TextView lowestHistoryTitleT = (TextView) ViewFinder.findDescendantById(rootView, R.id.lowestHistoryTitleT);
            if (lowestHistoryTitleT == null) {
                break missingId;
            }

            id = R.id.onlineEnabledTv;
            TextView onlineEnabledTv = (TextView) ViewFinder.findDescendantById(rootView, R.id.onlineEnabledTv);
            if (onlineEnabledTv == null) {
                break missingId;
            }

            id = R.id.onlineLyt;
            LinearLayout onlineLyt = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.onlineLyt);
            if (onlineLyt == null) {
                break missingId;
            }

            id = R.id.otherVersionContentLyt;
            RecShapeLinearLayout otherVersionContentLyt = (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, R.id.otherVersionContentLyt);
            if (otherVersionContentLyt == null) {
                break missingId;
            }

            // Looks up otherVersionContentMoreLyt for the otherVersionMoreLayout field.
            id = R.id.otherVersionContentMoreLyt;
            RecShapeLinearLayout otherVersionContentMoreLyt = (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, R.id.otherVersionContentMoreLyt);
            if (otherVersionContentMoreLyt == null) {
                break missingId;
            }

            id = R.id.otherVersionTitleTv;
            TextView otherVersionTitleTv = (TextView) ViewFinder.findDescendantById(rootView, R.id.otherVersionTitleTv);
            if (otherVersionTitleTv == null) {
                break missingId;
            }

            id = R.id.outBorderV;
            // No cast, matching the View-typed outBorderView field.
            View outBorderV = ViewFinder.findDescendantById(rootView, R.id.outBorderV);
            if (outBorderV == null) {
                break missingId;
            }

            id = R.id.physicalCassetteEnabledTv;
            TextView physicalCassetteEnabledTv = (TextView) ViewFinder.findDescendantById(rootView, R.id.physicalCassetteEnabledTv);
            if (physicalCassetteEnabledTv == null) {
                break missingId;
            }

            id = R.id.physicalCassetteLyt;
            LinearLayout physicalCassetteLyt = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.physicalCassetteLyt);
            if (physicalCassetteLyt == null) {
                break missingId;
            }

            id = R.id.playerNumTv;
            TextView playerNumTv = (TextView) ViewFinder.findDescendantById(rootView, R.id.playerNumTv);
            if (playerNumTv == null) {
                break missingId;
            }

            // Despite the Ry suffix this id is cast to RecShapeLinearLayout, matching the
            // psOnlineLayout field.
            id = R.id.psOnlineRy;
            RecShapeLinearLayout psOnlineRy = (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, R.id.psOnlineRy);
            if (psOnlineRy == null) {
                break missingId;
            }

            id = R.id.scoreInfoT;
            TextView scoreInfoT = (TextView) ViewFinder.findDescendantById(rootView, R.id.scoreInfoT);
            if (scoreInfoT == null) {
                break missingId;
            }

            // Cast to LinearLayout for the scoreNumLayout field.
            id = R.id.scoreNumRy;
            LinearLayout scoreNumRy = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.scoreNumRy);
            if (scoreNumRy == null) {
                break missingId;
            }

            id = R.id.scoreNumT;
            TextView scoreNumT = (TextView) ViewFinder.findDescendantById(rootView, R.id.scoreNumT);
            if (scoreNumT == null) {
                break missingId;
            }

            id = R.id.supportAreaLy;
            AutoLinearLayout supportAreaLy = (AutoLinearLayout) ViewFinder.findDescendantById(rootView, R.id.supportAreaLy);
            if (supportAreaLy == null) {
                break missingId;
            }

            id = R.id.supportChineseTv;
            TextView supportChineseTv = (TextView) ViewFinder.findDescendantById(rootView, R.id.supportChineseTv);
            if (supportChineseTv == null) {
                break missingId;
            }

            id = R.id.supportLanguagesLyt;
            LinearLayout supportLanguagesLyt = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.supportLanguagesLyt);
            if (supportLanguagesLyt == null) {
                break missingId;
            }

            id = R.id.supportLanguagesTv;
            TextView supportLanguagesTv = (TextView) ViewFinder.findDescendantById(rootView, R.id.supportLanguagesTv);
            if (supportLanguagesTv == null) {
                break missingId;
            }

            id = R.id.tagAreaLy;
            AutoLinearLayout tagAreaLy = (AutoLinearLayout) ViewFinder.findDescendantById(rootView, R.id.tagAreaLy);
            if (tagAreaLy == null) {
                break missingId;
            }

            id = R.id.titleLyt;
            RelativeLayout titleLyt = (RelativeLayout) ViewFinder.findDescendantById(rootView, R.id.titleLyt);
            if (titleLyt == null) {
                break missingId;
            }

            // Cast to XBanner for the topBanner field; a different view type under this id raises
            // ClassCastException.
            id = R.id.topBgBanner;
            XBanner topBgBanner = (XBanner) ViewFinder.findDescendantById(rootView, R.id.topBgBanner);
            if (topBgBanner == null) {
                break missingId;
            }

            id = R.id.topBorderLy;
            LinearLayout topBorderLy = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.topBorderLy);
            if (topBorderLy == null) {
                break missingId;
            }

            id = R.id.topFgHsv;
            HorizontalScrollView topFgHsv = (HorizontalScrollView) ViewFinder.findDescendantById(rootView, R.id.topFgHsv);
            if (topFgHsv == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every required id was found.
            id = R.id.topFgLy;
            LinearLayout topFgLy = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.topFgLy);
            if (topFgLy == null) {
                break missingId;
            }

            // Every local is non-null here. rootView is passed first and again as rootContainerRyt
            // in fourth place; the rest follow the constructor's parameter order and are matched
            // by position only, for example lowestHistoryLy, lowestHistoryMoreLy, then
            // lowestHistoryRy.
            return new DiscountDetailsGameBinding((RelativeLayout) rootView, backgroundImg,
                    bannerAreaRy, rootContainerRyt, bottomBtnLy, bottomLineV, buyCardBtn, capacityTv,
                    noDataView, gameContentLyt, gameDescT, gameInfoT, gameNameChT, gameNameEnT,
                    goToAccGameT, heartBtnImgV, hintClosePopImgV, hintIconImgV, hintPopLy,
                    hintPopWindow, loadingSkeleton, lowestHistoryLy, lowestHistoryMoreLy,
                    lowestHistoryRy, lowestHistoryTitleT, onlineEnabledTv, onlineLyt,
                    otherVersionContentLyt, otherVersionContentMoreLyt, otherVersionTitleTv,
                    outBorderV, physicalCassetteEnabledTv, physicalCassetteLyt, playerNumTv,
                    psOnlineRy, scoreInfoT, scoreNumRy, scoreNumT, supportAreaLy, supportChineseTv,
                    supportLanguagesLyt, supportLanguagesTv, tagAreaLy, titleLyt, topBgBanner,
                    topBorderLy, topFgHsv, topFgLy);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name, so a missing hintPopLy yields a name of the form package:id/hintPopLy.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance; only
        // the first missing view in lookup order is reported, even if later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
