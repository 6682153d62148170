/*
 * Binds the item_discount_heart_list layout, a LinearLayout of text, image and tag views, and
 * gives each child a final field. inflate creates the tree, attaches it only when asked, and
 * passes the root to bind. bind looks up seventeen child views in a fixed order and stops at the
 * first absent one. The root itself also fills the rootLyt field, so rootView and rootLyt refer to
 * the same LinearLayout, and a built instance holds every view reference non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import widget.CornersGifView;
import widget.SquareRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 限时折扣心愿单列表
 */
public final class ItemDiscountHeartListBinding implements ViewBinding {
    /**
     * This holds the item's root view. bind passes the same cast object here and as rootLyt.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 蓝色标签
     */
    @NonNull
    public final RecShapeTextView blueNumT;

    @NonNull
    public final TextView buyPriceT;

    /**
     * 中文标签
     */
    @NonNull
    public final RecShapeTextView chineseTagT;

    @NonNull
    public final TextView dayNumT;

    /**
     * 优惠价格
     */
    @NonNull
    public final TextView disCountPriceT;

    @NonNull
    public final RoundedImageView flagIconImgV;

    @NonNull
    public final ImageView gameCollectImgV;

    /**
     * 历史最低标签
     */
    @NonNull
    public final RecShapeTextView historicLowTagTv;

    @NonNull
    public final CornersGifView imageIcon;

    @NonNull
    public final SquareRelativeLayout imageIconLyt;

    /**
     * This field is not a child lookup. It holds the root itself, so anything changed through
     * rootLyt is also visible through getRoot().
     */
    @NonNull
    public final LinearLayout rootLyt;

    /**
     * 游戏名称
     */
    @NonNull
    public final TextView nameT;

    @NonNull
    public final ImageView nsTopFlagImgV;

    @NonNull
    public final RecShapeRelativeLayout nsTopFlagLyt;

    /**
     * 原始价格
     */
    @NonNull
    public final TextView originalPriceT;

    @NonNull
    public final LinearLayout rightInfoLyt;

    @NonNull
    public final TextView textArea;

    /**
     * 黄色标签
     */
    @NonNull
    public final RecShapeTextView yellowNumT;

    /**
     * The constructor is private and bind is its only caller. bind supplies the root twice, once
     * as rootView and once as rootLyt.
     */
    private ItemDiscountHeartListBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecShapeTextView blueNumT, @NonNull TextView buyPriceT,
                                         @NonNull RecShapeTextView chineseTagT, @NonNull TextView dayNumT,
                                         @NonNull TextView disCountPriceT, @NonNull RoundedImageView flagIconImgV,
                                         @NonNull ImageView gameCollectImgV,
                                         @NonNull RecShapeTextView historicLowTagTv,
                                         @NonNull CornersGifView imageIcon,
                                         @NonNull SquareRelativeLayout imageIconLyt,
                                         @NonNull LinearLayout rootLyt, @NonNull TextView nameT,
                                         @NonNull ImageView nsTopFlagImgV,
                                         @NonNull RecShapeRelativeLayout nsTopFlagLyt,
                                         @NonNull TextView originalPriceT,
                                         @NonNull LinearLayout rightInfoLyt, @NonNull TextView textArea,
                                         @NonNull RecShapeTextView yellowNumT) {
        this.rootView = rootView;
        this.blueNumT = blueNumT;
        this.buyPriceT = buyPriceT;
        this.chineseTagT = chineseTagT;
        this.dayNumT = dayNumT;
        this.disCountPriceT = disCountPriceT;
        this.flagIconImgV = flagIconImgV;
        this.gameCollectImgV = gameCollectImgV;
        this.historicLowTagTv = historicLowTagTv;
        this.imageIcon = imageIcon;
        this.imageIconLyt = imageIconLyt;
        this.rootLyt = rootLyt;
        this.nameT = nameT;
        this.nsTopFlagImgV = nsTopFlagImgV;
        this.nsTopFlagLyt = nsTopFlagLyt;
        this.originalPriceT = originalPriceT;
        this.rightInfoLyt = rightInfoLyt;
        this.textArea = textArea;
        this.yellowNumT = yellowNumT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscountHeartListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from a container here, and it is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscountHeartListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the return value the item root rather than parent, so bind always
        // sees the layout root. When a parent is given, it only shapes the layout params.
        View root = inflater.inflate(R.layout.item_discount_heart_list, parent, false);
        // Attaching by hand requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscountHeartListBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Each failing lookup records its id in id and breaks to the code after the block. When
        // several views are absent, only the earliest in this order is reported. For example, if
        // both dayNumT and nameT are missing, the message names dayNumT.
        missingId: {
            RecShapeTextView blueNumT = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.blueNumT);
            if (blueNumT == null) {
                id = R.id.blueNumT;
                break missingId;
            }
            TextView buyPriceT = (TextView) ViewBindings.findChildViewById(rootView, R.id.buyPriceT);
            if (buyPriceT == null) {
                id = R.id.buyPriceT;
                break missingId;
            }
            RecShapeTextView chineseTagT = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.chineseTagT);
            if (chineseTagT == null) {
                id = R.id.chineseTagT;
                break missingId;
            }
            TextView dayNumT = (TextView) ViewBindings.findChildViewById(rootView, R.id.dayNumT);
            if (dayNumT == null) {
                id = R.id.dayNumT;
                break missingId;
            }
            TextView disCountPriceT = (TextView) ViewBindings.findChildViewById(rootView, R.id.disCountPriceT);
            if (disCountPriceT == null) {
                id = R.id.disCountPriceT;
                break missingId;
            }
            // Every cast here is unchecked. A view found under an id but of another class throws
            // ClassCastException rather than the missing-view NullPointerException.
            RoundedImageView flagIconImgV = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.flagIconImgV);
            if (flagIconImgV == null) {
                id = R.id.flagIconImgV;
                break missingId;
            }
            ImageView gameCollectImgV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gameCollectImgV);
            if (gameCollectImgV == null) {
                id = R.id.gameCollectImgV;
                break missingId;
            }
            RecShapeTextView historicLowTagTv = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.historicLowTagTv);
            if (historicLowTagTv == null) {
                id = R.id.historicLowTagTv;
                break missingId;
            }
            CornersGifView imageIcon = (CornersGifView) ViewBindings.findChildViewById(rootView, R.id.imageIcon);
            if (imageIcon == null) {
                id = R.id.imageIcon;
                break missingId;
            }
            SquareRelativeLayout imageIconLyt = (SquareRelativeLayout) ViewBindings.findChildViewById(rootView, R.id.imageIconLyt);
            if (imageIconLyt == null) {
                id = R.id.imageIconLyt;
                break missingId;
            }
            // rootLyt is taken from the cast root rather than looked up, so it can never be
            // missing. Because the cast runs here, a root that is not a LinearLayout fails with
            // ClassCastException before nameT and the later views are checked.
            LinearLayout rootLyt = (LinearLayout) rootView;
            TextView nameT = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameT);
            if (nameT == null) {
                id = R.id.nameT;
                break missingId;
            }
            ImageView nsTopFlagImgV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nsTopFlagImgV);
            if (nsTopFlagImgV == null) {
                id = R.id.nsTopFlagImgV;
                break missingId;
            }
            RecShapeRelativeLayout nsTopFlagLyt = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, R.id.nsTopFlagLyt);
            if (nsTopFlagLyt == null) {
                id = R.id.nsTopFlagLyt;
                break missingId;
            }
            TextView originalPriceT = (TextView) ViewBindings.findChildViewById(rootView, R.id.originalPriceT);
            if (originalPriceT == null) {
                id = R.id.originalPriceT;
                break missingId;
            }
            LinearLayout rightInfoLyt = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rightInfoLyt);
            if (rightInfoLyt == null) {
                id = R.id.rightInfoLyt;
                break missingId;
            }
            TextView textArea = (TextView) ViewBindings.findChildViewById(rootView, R.id.textArea);
            if (textArea == null) {
                id = R.id.textArea;
                break missingId;
            }
            // This is the last lookup. Getting past its check means all seventeen child views were
            // found.
            RecShapeTextView yellowNumT = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.yellowNumT);
            if (yellowNumT == null) {
                id = R.id.yellowNumT;
                break missingId;
            }
            // rootLyt is passed twice, first as the root and again as its own field.
            return new ItemDiscountHeartListBinding(rootLyt, blueNumT, buyPriceT,
                    chineseTagT, dayNumT, disCountPriceT, flagIconImgV, gameCollectImgV,
                    historicLowTagTv, imageIcon, imageIconLyt, rootLyt, nameT, nsTopFlagImgV,
                    nsTopFlagLyt, originalPriceT, rightInfoLyt, textArea, yellowNumT);
        }
        // getResourceName returns text in package:type/entry form, so a missing textArea ends the
        // message with :id/textArea. An id these resources do not define throws
        // Resources.NotFoundException here instead of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
