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

import c.m0_2;
import c.o0_2;
import widget.CornersGifView;
import widget.SquareRelativeLayout;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * 限时折扣心愿单列表
 */
public final class ItemDiscountHeartListBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    /**
     * 蓝色标签
     */
    @m0_2
    public final RecShapeTextView blueNumT;

    @m0_2
    public final TextView buyPriceT;

    /**
     * 中文标签
     */
    @m0_2
    public final RecShapeTextView chineseTagT;

    @m0_2
    public final TextView dayNumT;

    /**
     * 优惠价格
     */
    @m0_2
    public final TextView disCountPriceT;

    @m0_2
    public final RoundedImageView flagIconImgV;

    @m0_2
    public final ImageView gameCollectImgV;

    /**
     * 历史最低标签
     */
    @m0_2
    public final RecShapeTextView historicLowTagTv;

    @m0_2
    public final CornersGifView imageIcon;

    @m0_2
    public final SquareRelativeLayout imageIconLyt;

    /**
     * Same object as the root view; bind assigns it directly instead of looking it up by id.
     */
    @m0_2
    public final LinearLayout rootLyt;

    /**
     * 游戏名称
     */
    @m0_2
    public final TextView nameT;

    @m0_2
    public final ImageView nsTopFlagImgV;

    @m0_2
    public final RecShapeRelativeLayout nsTopFlagLyt;

    /**
     * 原始价格
     */
    @m0_2
    public final TextView originalPriceT;

    @m0_2
    public final LinearLayout rightInfoLyt;

    @m0_2
    public final TextView textArea;

    /**
     * 黄色标签
     */
    @m0_2
    public final RecShapeTextView yellowNumT;

    /**
     * Only bind calls this, and it passes one instance as both rootView and rootLyt.
     */
    private ItemDiscountHeartListBinding(@m0_2 LinearLayout rootView,
                                         @m0_2 RecShapeTextView blueNumT, @m0_2 TextView buyPriceT,
                                         @m0_2 RecShapeTextView chineseTagT, @m0_2 TextView dayNumT,
                                         @m0_2 TextView disCountPriceT, @m0_2 RoundedImageView flagIconImgV,
                                         @m0_2 ImageView gameCollectImgV,
                                         @m0_2 RecShapeTextView historicLowTagTv,
                                         @m0_2 CornersGifView imageIcon,
                                         @m0_2 SquareRelativeLayout imageIconLyt,
                                         @m0_2 LinearLayout rootLyt, @m0_2 TextView nameT,
                                         @m0_2 ImageView nsTopFlagImgV,
                                         @m0_2 RecShapeRelativeLayout nsTopFlagLyt,
                                         @m0_2 TextView originalPriceT,
                                         @m0_2 LinearLayout rightInfoLyt, @m0_2 TextView textArea,
                                         @m0_2 RecShapeTextView yellowNumT) {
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
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ItemDiscountHeartListBinding inflate(@m0_2 LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes from XML get no LayoutParams; the
        // container the view is later added to supplies them.
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ItemDiscountHeartListBinding inflate(@m0_2 LayoutInflater inflater,
                                                       @o0_2 ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's LayoutParams from XML even though
        // nothing is attached here. Attaching, when asked, happens through addView below.
        View root = inflater.inflate(R.layout.item_discount_heart_list, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ItemDiscountHeartListBinding bind(@m0_2 View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Lookups run in field order and stop at the first null, so only one missing id is
        // reported even when several views are absent.
        missingId: {
            RecShapeTextView blueNumT = (RecShapeTextView) d_2.a(rootView, R.id.blueNumT);
            if (blueNumT == null) {
                id = R.id.blueNumT;
                break missingId;
            }
            TextView buyPriceT = (TextView) d_2.a(rootView, R.id.buyPriceT);
            if (buyPriceT == null) {
                id = R.id.buyPriceT;
                break missingId;
            }
            RecShapeTextView chineseTagT = (RecShapeTextView) d_2.a(rootView, R.id.chineseTagT);
            if (chineseTagT == null) {
                id = R.id.chineseTagT;
                break missingId;
            }
            TextView dayNumT = (TextView) d_2.a(rootView, R.id.dayNumT);
            if (dayNumT == null) {
                id = R.id.dayNumT;
                break missingId;
            }
            TextView disCountPriceT = (TextView) d_2.a(rootView, R.id.disCountPriceT);
            if (disCountPriceT == null) {
                id = R.id.disCountPriceT;
                break missingId;
            }
            RoundedImageView flagIconImgV = (RoundedImageView) d_2.a(rootView, R.id.flagIconImgV);
            if (flagIconImgV == null) {
                id = R.id.flagIconImgV;
                break missingId;
            }
            ImageView gameCollectImgV = (ImageView) d_2.a(rootView, R.id.gameCollectImgV);
            if (gameCollectImgV == null) {
                id = R.id.gameCollectImgV;
                break missingId;
            }
            RecShapeTextView historicLowTagTv = (RecShapeTextView) d_2.a(rootView, R.id.historicLowTagTv);
            if (historicLowTagTv == null) {
                id = R.id.historicLowTagTv;
                break missingId;
            }
            CornersGifView imageIcon = (CornersGifView) d_2.a(rootView, R.id.imageIcon);
            if (imageIcon == null) {
                id = R.id.imageIcon;
                break missingId;
            }
            SquareRelativeLayout imageIconLyt = (SquareRelativeLayout) d_2.a(rootView, R.id.imageIconLyt);
            if (imageIconLyt == null) {
                id = R.id.imageIconLyt;
                break missingId;
            }
            // This is the root itself, so it has no lookup and no missing-id check. A root that is
            // not a LinearLayout throws ClassCastException here, before the remaining lookups run.
            LinearLayout rootLyt = (LinearLayout) rootView;
            TextView nameT = (TextView) d_2.a(rootView, R.id.nameT);
            if (nameT == null) {
                id = R.id.nameT;
                break missingId;
            }
            ImageView nsTopFlagImgV = (ImageView) d_2.a(rootView, R.id.nsTopFlagImgV);
            if (nsTopFlagImgV == null) {
                id = R.id.nsTopFlagImgV;
                break missingId;
            }
            RecShapeRelativeLayout nsTopFlagLyt = (RecShapeRelativeLayout) d_2.a(rootView, R.id.nsTopFlagLyt);
            if (nsTopFlagLyt == null) {
                id = R.id.nsTopFlagLyt;
                break missingId;
            }
            TextView originalPriceT = (TextView) d_2.a(rootView, R.id.originalPriceT);
            if (originalPriceT == null) {
                id = R.id.originalPriceT;
                break missingId;
            }
            LinearLayout rightInfoLyt = (LinearLayout) d_2.a(rootView, R.id.rightInfoLyt);
            if (rightInfoLyt == null) {
                id = R.id.rightInfoLyt;
                break missingId;
            }
            TextView textArea = (TextView) d_2.a(rootView, R.id.textArea);
            if (textArea == null) {
                id = R.id.textArea;
                break missingId;
            }
            RecShapeTextView yellowNumT = (RecShapeTextView) d_2.a(rootView, R.id.yellowNumT);
            if (yellowNumT == null) {
                id = R.id.yellowNumT;
                break missingId;
            }
            // rootLyt fills both the rootView slot and the rootLyt slot.
            return new ItemDiscountHeartListBinding(rootLyt, blueNumT, buyPriceT,
                    chineseTagT, dayNumT, disCountPriceT, flagIconImgV, gameCollectImgV,
                    historicLowTagTv, imageIcon, imageIconLyt, rootLyt, nameT, nsTopFlagImgV,
                    nsTopFlagLyt, originalPriceT, rightInfoLyt, textArea, yellowNumT);
        }
        // The message names the view by its full resource name, for example "<package>:id/nameT",
        // rather than by the int id.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException for a layout that lacks any required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
