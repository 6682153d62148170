package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.stx.xhb.androidx.XBanner;

import widget.AutoLinearLayout;

/**
 * Binding for activity_discount_details_game under the field names DiscountGameDetailsActivity
 * reads. rootContainer is the root itself.
 */
public final class DiscountGameDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView backImgV;

  @NonNull
  public final RecShapeTextView boostBtn;

  @NonNull
  public final RecShapeTextView buyCardBtn;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final NoDiscountDataBinding discountNoDataLyt;

  @NonNull
  public final RelativeLayout gameContentLyt;

  @NonNull
  public final TextView gameDescText;

  @NonNull
  public final TextView gameInfoText;

  @NonNull
  public final TextView gameNameChineseText;

  @NonNull
  public final TextView gameNameEnglishText;

  @NonNull
  public final ImageView heartBtnImgV;

  @NonNull
  public final ImageView hintCloseImgV;

  @NonNull
  public final LinearLayout hintPopLayout;

  @NonNull
  public final LinearLayout languagesLyt;

  @NonNull
  public final RelativeLayout loadingSkeleton;

  @NonNull
  public final RecShapeLinearLayout lowPriceListLayout;

  @NonNull
  public final RecShapeLinearLayout lowestHistoryMoreLayout;

  @NonNull
  public final TextView lowestHistoryTitle;

  @NonNull
  public final TextView onlineEnabledText;

  @NonNull
  public final LinearLayout onlineLyt;

  @NonNull
  public final RecShapeLinearLayout otherVersionContentLayout;

  @NonNull
  public final RecShapeLinearLayout otherVersionMoreLayout;

  @NonNull
  public final TextView otherVersionTitle;

  @NonNull
  public final View outBorderView;

  @NonNull
  public final TextView physicalCassetteEnabledText;

  @NonNull
  public final LinearLayout physicalCassetteLyt;

  @NonNull
  public final TextView playerNumText;

  @NonNull
  public final TextView scoreInfoText;

  @NonNull
  public final LinearLayout scoreNumRy;

  @NonNull
  public final TextView scoreNumText;

  @NonNull
  public final AutoLinearLayout supportAreaLayout;

  @NonNull
  public final TextView supportChineseText;

  @NonNull
  public final TextView supportLanguagesText;

  @NonNull
  public final AutoLinearLayout tagAreaLayout;

  @NonNull
  public final XBanner topBanner;

  @NonNull
  public final LinearLayout topBorderLayout;

  @NonNull
  public final LinearLayout topFgLayout;

  @NonNull
  public final HorizontalScrollView topFgScrollView;

  private DiscountGameDetailsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootContainer,
      @NonNull ImageView backImgV,
      @NonNull RecShapeTextView boostBtn,
      @NonNull RecShapeTextView buyCardBtn,
      @NonNull TextView capacityText,
      @NonNull NoDiscountDataBinding discountNoDataLyt,
      @NonNull RelativeLayout gameContentLyt,
      @NonNull TextView gameDescText,
      @NonNull TextView gameInfoText,
      @NonNull TextView gameNameChineseText,
      @NonNull TextView gameNameEnglishText,
      @NonNull ImageView heartBtnImgV,
      @NonNull ImageView hintCloseImgV,
      @NonNull LinearLayout hintPopLayout,
      @NonNull LinearLayout languagesLyt,
      @NonNull RelativeLayout loadingSkeleton,
      @NonNull RecShapeLinearLayout lowPriceListLayout,
      @NonNull RecShapeLinearLayout lowestHistoryMoreLayout,
      @NonNull TextView lowestHistoryTitle,
      @NonNull TextView onlineEnabledText,
      @NonNull LinearLayout onlineLyt,
      @NonNull RecShapeLinearLayout otherVersionContentLayout,
      @NonNull RecShapeLinearLayout otherVersionMoreLayout,
      @NonNull TextView otherVersionTitle,
      @NonNull View outBorderView,
      @NonNull TextView physicalCassetteEnabledText,
      @NonNull LinearLayout physicalCassetteLyt,
      @NonNull TextView playerNumText,
      @NonNull TextView scoreInfoText,
      @NonNull LinearLayout scoreNumRy,
      @NonNull TextView scoreNumText,
      @NonNull AutoLinearLayout supportAreaLayout,
      @NonNull TextView supportChineseText,
      @NonNull TextView supportLanguagesText,
      @NonNull AutoLinearLayout tagAreaLayout,
      @NonNull XBanner topBanner,
      @NonNull LinearLayout topBorderLayout,
      @NonNull LinearLayout topFgLayout,
      @NonNull HorizontalScrollView topFgScrollView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.backImgV = backImgV;
    this.boostBtn = boostBtn;
    this.buyCardBtn = buyCardBtn;
    this.capacityText = capacityText;
    this.discountNoDataLyt = discountNoDataLyt;
    this.gameContentLyt = gameContentLyt;
    this.gameDescText = gameDescText;
    this.gameInfoText = gameInfoText;
    this.gameNameChineseText = gameNameChineseText;
    this.gameNameEnglishText = gameNameEnglishText;
    this.heartBtnImgV = heartBtnImgV;
    this.hintCloseImgV = hintCloseImgV;
    this.hintPopLayout = hintPopLayout;
    this.languagesLyt = languagesLyt;
    this.loadingSkeleton = loadingSkeleton;
    this.lowPriceListLayout = lowPriceListLayout;
    this.lowestHistoryMoreLayout = lowestHistoryMoreLayout;
    this.lowestHistoryTitle = lowestHistoryTitle;
    this.onlineEnabledText = onlineEnabledText;
    this.onlineLyt = onlineLyt;
    this.otherVersionContentLayout = otherVersionContentLayout;
    this.otherVersionMoreLayout = otherVersionMoreLayout;
    this.otherVersionTitle = otherVersionTitle;
    this.outBorderView = outBorderView;
    this.physicalCassetteEnabledText = physicalCassetteEnabledText;
    this.physicalCassetteLyt = physicalCassetteLyt;
    this.playerNumText = playerNumText;
    this.scoreInfoText = scoreInfoText;
    this.scoreNumRy = scoreNumRy;
    this.scoreNumText = scoreNumText;
    this.supportAreaLayout = supportAreaLayout;
    this.supportChineseText = supportChineseText;
    this.supportLanguagesText = supportLanguagesText;
    this.tagAreaLayout = tagAreaLayout;
    this.topBanner = topBanner;
    this.topBorderLayout = topBorderLayout;
    this.topFgLayout = topFgLayout;
    this.topFgScrollView = topFgScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discount_details_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountGameDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backImgV;
      ImageView backImgV = ViewBindings.findChildViewById(rootView, id);
      if (backImgV == null) {
        break missingId;
      }

      id = R.id.goToAccGameT;
      RecShapeTextView boostBtn = ViewBindings.findChildViewById(rootView, id);
      if (boostBtn == null) {
        break missingId;
      }

      id = R.id.buyCardBtn;
      RecShapeTextView buyCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyCardBtn == null) {
        break missingId;
      }

      id = R.id.capacityTv;
      TextView capacityText = ViewBindings.findChildViewById(rootView, id);
      if (capacityText == null) {
        break missingId;
      }

      id = R.id.discountNoDataLyt;
      View discountNoDataLyt = ViewBindings.findChildViewById(rootView, id);
      if (discountNoDataLyt == null) {
        break missingId;
      }
      NoDiscountDataBinding binding_discountNoDataLyt = NoDiscountDataBinding.bind(discountNoDataLyt);

      id = R.id.gameContentLyt;
      RelativeLayout gameContentLyt = ViewBindings.findChildViewById(rootView, id);
      if (gameContentLyt == null) {
        break missingId;
      }

      id = R.id.gameDescT;
      TextView gameDescText = ViewBindings.findChildViewById(rootView, id);
      if (gameDescText == null) {
        break missingId;
      }

      id = R.id.gameInfoT;
      TextView gameInfoText = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoText == null) {
        break missingId;
      }

      id = R.id.gameNameChT;
      TextView gameNameChineseText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameChineseText == null) {
        break missingId;
      }

      id = R.id.gameNameEnT;
      TextView gameNameEnglishText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameEnglishText == null) {
        break missingId;
      }

      id = R.id.heartBtnImgV;
      ImageView heartBtnImgV = ViewBindings.findChildViewById(rootView, id);
      if (heartBtnImgV == null) {
        break missingId;
      }

      id = R.id.hintClosePopImgV;
      ImageView hintCloseImgV = ViewBindings.findChildViewById(rootView, id);
      if (hintCloseImgV == null) {
        break missingId;
      }

      id = R.id.hintPopLy;
      LinearLayout hintPopLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintPopLayout == null) {
        break missingId;
      }

      id = R.id.supportLanguagesLyt;
      LinearLayout languagesLyt = ViewBindings.findChildViewById(rootView, id);
      if (languagesLyt == null) {
        break missingId;
      }

      id = R.id.loadingSkeleton;
      RelativeLayout loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      id = R.id.lowestHistoryLy;
      RecShapeLinearLayout lowPriceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowPriceListLayout == null) {
        break missingId;
      }

      id = R.id.lowestHistoryMoreLy;
      RecShapeLinearLayout lowestHistoryMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowestHistoryMoreLayout == null) {
        break missingId;
      }

      id = R.id.lowestHistoryTitleT;
      TextView lowestHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (lowestHistoryTitle == null) {
        break missingId;
      }

      id = R.id.onlineEnabledTv;
      TextView onlineEnabledText = ViewBindings.findChildViewById(rootView, id);
      if (onlineEnabledText == null) {
        break missingId;
      }

      id = R.id.onlineLyt;
      LinearLayout onlineLyt = ViewBindings.findChildViewById(rootView, id);
      if (onlineLyt == null) {
        break missingId;
      }

      id = R.id.otherVersionContentLyt;
      RecShapeLinearLayout otherVersionContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherVersionContentLayout == null) {
        break missingId;
      }

      id = R.id.otherVersionContentMoreLyt;
      RecShapeLinearLayout otherVersionMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherVersionMoreLayout == null) {
        break missingId;
      }

      id = R.id.otherVersionTitleTv;
      TextView otherVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherVersionTitle == null) {
        break missingId;
      }

      id = R.id.outBorderV;
      View outBorderView = ViewBindings.findChildViewById(rootView, id);
      if (outBorderView == null) {
        break missingId;
      }

      id = R.id.physicalCassetteEnabledTv;
      TextView physicalCassetteEnabledText = ViewBindings.findChildViewById(rootView, id);
      if (physicalCassetteEnabledText == null) {
        break missingId;
      }

      id = R.id.physicalCassetteLyt;
      LinearLayout physicalCassetteLyt = ViewBindings.findChildViewById(rootView, id);
      if (physicalCassetteLyt == null) {
        break missingId;
      }

      id = R.id.playerNumTv;
      TextView playerNumText = ViewBindings.findChildViewById(rootView, id);
      if (playerNumText == null) {
        break missingId;
      }

      id = R.id.scoreInfoT;
      TextView scoreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (scoreInfoText == null) {
        break missingId;
      }

      id = R.id.scoreNumRy;
      LinearLayout scoreNumRy = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumRy == null) {
        break missingId;
      }

      id = R.id.scoreNumT;
      TextView scoreNumText = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumText == null) {
        break missingId;
      }

      id = R.id.supportAreaLy;
      AutoLinearLayout supportAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportAreaLayout == null) {
        break missingId;
      }

      id = R.id.supportChineseTv;
      TextView supportChineseText = ViewBindings.findChildViewById(rootView, id);
      if (supportChineseText == null) {
        break missingId;
      }

      id = R.id.supportLanguagesTv;
      TextView supportLanguagesText = ViewBindings.findChildViewById(rootView, id);
      if (supportLanguagesText == null) {
        break missingId;
      }

      id = R.id.tagAreaLy;
      AutoLinearLayout tagAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagAreaLayout == null) {
        break missingId;
      }

      id = R.id.topBgBanner;
      XBanner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.topBorderLy;
      LinearLayout topBorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBorderLayout == null) {
        break missingId;
      }

      id = R.id.topFgLy;
      LinearLayout topFgLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFgLayout == null) {
        break missingId;
      }

      id = R.id.topFgHsv;
      HorizontalScrollView topFgScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topFgScrollView == null) {
        break missingId;
      }

      RelativeLayout rootContainer = (RelativeLayout) rootView;
      return new DiscountGameDetailsBinding((RelativeLayout) rootView, rootContainer, backImgV,
          boostBtn,
          buyCardBtn,
          capacityText,
          binding_discountNoDataLyt,
          gameContentLyt,
          gameDescText,
          gameInfoText,
          gameNameChineseText,
          gameNameEnglishText,
          heartBtnImgV,
          hintCloseImgV,
          hintPopLayout,
          languagesLyt,
          loadingSkeleton,
          lowPriceListLayout,
          lowestHistoryMoreLayout,
          lowestHistoryTitle,
          onlineEnabledText,
          onlineLyt,
          otherVersionContentLayout,
          otherVersionMoreLayout,
          otherVersionTitle,
          outBorderView,
          physicalCassetteEnabledText,
          physicalCassetteLyt,
          playerNumText,
          scoreInfoText,
          scoreNumRy,
          scoreNumText,
          supportAreaLayout,
          supportChineseText,
          supportLanguagesText,
          tagAreaLayout,
          topBanner,
          topBorderLayout,
          topFgLayout,
          topFgScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
