/*
 * Wraps the inflated app details screen, activity_app_details, and exposes 32 child views as typed
 * final fields alongside the root. inflate creates the view tree and hands its root to bind. bind
 * checks the ids one at a time in a fixed sequence and stops at the first child it cannot find.
 * Only when every lookup succeeds does bind call the private constructor, passing all views
 * positionally. Any missing id turns into a NullPointerException carrying that id's resource name,
 * so a partly matching layout never yields an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoLinearLayout;
import widget.QyAccButton;

public final class AppDetailsBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the root to RelativeLayout, so the layout's top-level view
   * must be a RelativeLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QyAccButton accMainBtn;

  @NonNull
  public final AppBarLayout appBarLy;

  @NonNull
  public final CardView contentFy;

  @NonNull
  public final RoundedImageView gameIconImgV;

  @NonNull
  public final RelativeLayout gameInfoLy;

  @NonNull
  public final LinearLayout gameIntroduceLy;

  @NonNull
  public final TextView gameNameT;

  @NonNull
  public final LinearLayout gameShotLy;

  @NonNull
  public final RecyclerView gameShotRv;

  @NonNull
  public final RelativeLayout hideBackLy;

  /**
   * Held as a TextView whatever its name suggests. The view under R.id.hideTitleLy must be a
   * TextView or a subclass, otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView hideTitleLy;

  @NonNull
  public final LinearLayout hideToolBarLy;

  @NonNull
  public final TextView infoDevelopmentT;

  @NonNull
  public final TextView infoPackageSizeT;

  @NonNull
  public final TextView infoSysRequireT;

  @NonNull
  public final TextView infoUpdateDateT;

  @NonNull
  public final TextView infoVersionT;

  @NonNull
  public final RelativeLayout loadingSkeleton;

  @NonNull
  public final MultiStateView multiStateV;

  /**
   * Filled from R.id.nsv_container. In this class, field names do not always equal id names, so
   * search by the id used in bind when tracing a view back to the layout.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final AutoLinearLayout tagAreaLy;

  /**
   * The four introduce views come from ids prefixed text_game_introduce_. Only the expend button
   * is typed as RecShapeTextView; the collapse button and both texts are plain TextView.
   */
  @NonNull
  public final TextView gameIntroduceCollapseText;

  @NonNull
  public final TextView gameIntroduceCollapseButton;

  @NonNull
  public final TextView gameIntroduceExpendText;

  @NonNull
  public final RecShapeTextView gameIntroduceExpendButton;

  /**
   * These mirror the introduce group, using ids prefixed text_update_info_. As there, only the
   * expend button is a RecShapeTextView.
   */
  @NonNull
  public final TextView updateInfoCollapseText;

  @NonNull
  public final TextView updateInfoCollapseButton;

  @NonNull
  public final TextView updateInfoExpendText;

  @NonNull
  public final RecShapeTextView updateInfoExpendButton;

  @NonNull
  public final ImageView topContentImgV;

  @NonNull
  public final LinearLayout updateInfoLy;

  /**
   * Arguments are positional and must follow the same order as the call at the end of bind. Many
   * neighbours share the type TextView or LinearLayout, so two swapped arguments still compile but
   * bind the wrong views to fields.
   */
  private AppDetailsBinding(@NonNull RelativeLayout rootView, @NonNull QyAccButton accMainBtn,
      @NonNull AppBarLayout appBarLy, @NonNull CardView contentFy,
      @NonNull RoundedImageView gameIconImgV, @NonNull RelativeLayout gameInfoLy,
      @NonNull LinearLayout gameIntroduceLy, @NonNull TextView gameNameT,
      @NonNull LinearLayout gameShotLy, @NonNull RecyclerView gameShotRv,
      @NonNull RelativeLayout hideBackLy, @NonNull TextView hideTitleLy,
      @NonNull LinearLayout hideToolBarLy, @NonNull TextView infoDevelopmentT,
      @NonNull TextView infoPackageSizeT, @NonNull TextView infoSysRequireT,
      @NonNull TextView infoUpdateDateT, @NonNull TextView infoVersionT,
      @NonNull RelativeLayout loadingSkeleton, @NonNull MultiStateView multiStateV,
      @NonNull NestedScrollView nsvContainer, @NonNull AutoLinearLayout tagAreaLy,
      @NonNull TextView gameIntroduceCollapseText, @NonNull TextView gameIntroduceCollapseButton,
      @NonNull TextView gameIntroduceExpendText,
      @NonNull RecShapeTextView gameIntroduceExpendButton,
      @NonNull TextView updateInfoCollapseText, @NonNull TextView updateInfoCollapseButton,
      @NonNull TextView updateInfoExpendText, @NonNull RecShapeTextView updateInfoExpendButton,
      @NonNull ImageView topContentImgV, @NonNull LinearLayout updateInfoLy) {
    this.rootView = rootView;
    this.accMainBtn = accMainBtn;
    this.appBarLy = appBarLy;
    this.contentFy = contentFy;
    this.gameIconImgV = gameIconImgV;
    this.gameInfoLy = gameInfoLy;
    this.gameIntroduceLy = gameIntroduceLy;
    this.gameNameT = gameNameT;
    this.gameShotLy = gameShotLy;
    this.gameShotRv = gameShotRv;
    this.hideBackLy = hideBackLy;
    this.hideTitleLy = hideTitleLy;
    this.hideToolBarLy = hideToolBarLy;
    this.infoDevelopmentT = infoDevelopmentT;
    this.infoPackageSizeT = infoPackageSizeT;
    this.infoSysRequireT = infoSysRequireT;
    this.infoUpdateDateT = infoUpdateDateT;
    this.infoVersionT = infoVersionT;
    this.loadingSkeleton = loadingSkeleton;
    this.multiStateV = multiStateV;
    this.nsvContainer = nsvContainer;
    this.tagAreaLy = tagAreaLy;
    this.gameIntroduceCollapseText = gameIntroduceCollapseText;
    this.gameIntroduceCollapseButton = gameIntroduceCollapseButton;
    this.gameIntroduceExpendText = gameIntroduceExpendText;
    this.gameIntroduceExpendButton = gameIntroduceExpendButton;
    this.updateInfoCollapseText = updateInfoCollapseText;
    this.updateInfoCollapseButton = updateInfoCollapseButton;
    this.updateInfoExpendText = updateInfoExpendText;
    this.updateInfoExpendButton = updateInfoExpendButton;
    this.topContentImgV = topContentImgV;
    this.updateInfoLy = updateInfoLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root rather than parent,
    // which bind needs. The root still takes its layout params from parent when one is given, and
    // the explicit add below performs any attachment.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDetailsBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // Assigning id before each lookup means that on a break, id names the first view not found.
    // For example, if gameShotRv is absent, the nine lookups before it have succeeded, id equals
    // R.id.gameShotRv, and nothing after it is searched.
    missingId: {
      id = R.id.accMainBtn;
      // findChildViewById searches under rootView for the id. The generic result is cast to the
      // declared local type, so a view of the wrong class throws ClassCastException here instead
      // of breaking out.
      QyAccButton accMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (accMainBtn == null) {
        break missingId;
      }

      id = R.id.appBarLy;
      AppBarLayout appBarLy = ViewBindings.findChildViewById(rootView, id);
      if (appBarLy == null) {
        break missingId;
      }

      id = R.id.contentFy;
      CardView contentFy = ViewBindings.findChildViewById(rootView, id);
      if (contentFy == null) {
        break missingId;
      }

      id = R.id.gameIconImgV;
      RoundedImageView gameIconImgV = ViewBindings.findChildViewById(rootView, id);
      if (gameIconImgV == null) {
        break missingId;
      }

      id = R.id.gameInfoLy;
      RelativeLayout gameInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLy == null) {
        break missingId;
      }

      id = R.id.gameIntroduceLy;
      LinearLayout gameIntroduceLy = ViewBindings.findChildViewById(rootView, id);
      if (gameIntroduceLy == null) {
        break missingId;
      }

      id = R.id.gameNameT;
      TextView gameNameT = ViewBindings.findChildViewById(rootView, id);
      if (gameNameT == null) {
        break missingId;
      }

      id = R.id.gameShotLy;
      LinearLayout gameShotLy = ViewBindings.findChildViewById(rootView, id);
      if (gameShotLy == null) {
        break missingId;
      }

      id = R.id.gameShotRv;
      RecyclerView gameShotRv = ViewBindings.findChildViewById(rootView, id);
      if (gameShotRv == null) {
        break missingId;
      }

      id = R.id.hideBackLy;
      RelativeLayout hideBackLy = ViewBindings.findChildViewById(rootView, id);
      if (hideBackLy == null) {
        break missingId;
      }

      id = R.id.hideTitleLy;
      TextView hideTitleLy = ViewBindings.findChildViewById(rootView, id);
      if (hideTitleLy == null) {
        break missingId;
      }

      id = R.id.hideToolBarLy;
      LinearLayout hideToolBarLy = ViewBindings.findChildViewById(rootView, id);
      if (hideToolBarLy == null) {
        break missingId;
      }

      id = R.id.infoDevelopmentT;
      TextView infoDevelopmentT = ViewBindings.findChildViewById(rootView, id);
      if (infoDevelopmentT == null) {
        break missingId;
      }

      id = R.id.infoPackageSizeT;
      TextView infoPackageSizeT = ViewBindings.findChildViewById(rootView, id);
      if (infoPackageSizeT == null) {
        break missingId;
      }

      id = R.id.infoSysRequireT;
      TextView infoSysRequireT = ViewBindings.findChildViewById(rootView, id);
      if (infoSysRequireT == null) {
        break missingId;
      }

      id = R.id.infoUpdateDateT;
      TextView infoUpdateDateT = ViewBindings.findChildViewById(rootView, id);
      if (infoUpdateDateT == null) {
        break missingId;
      }

      id = R.id.infoVersionT;
      TextView infoVersionT = ViewBindings.findChildViewById(rootView, id);
      if (infoVersionT == null) {
        break missingId;
      }

      id = R.id.loadingSkeleton;
      RelativeLayout loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      id = R.id.multiStateV;
      MultiStateView multiStateV = ViewBindings.findChildViewById(rootView, id);
      if (multiStateV == null) {
        break missingId;
      }

      // This id and the eight text_ ids below use underscore names, unlike the field names they
      // fill.
      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tagAreaLy;
      AutoLinearLayout tagAreaLy = ViewBindings.findChildViewById(rootView, id);
      if (tagAreaLy == null) {
        break missingId;
      }

      id = R.id.text_game_introduce_collapse;
      TextView gameIntroduceCollapseText = ViewBindings.findChildViewById(rootView, id);
      if (gameIntroduceCollapseText == null) {
        break missingId;
      }

      id = R.id.text_game_introduce_collapse_button;
      TextView gameIntroduceCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (gameIntroduceCollapseButton == null) {
        break missingId;
      }

      id = R.id.text_game_introduce_expend;
      TextView gameIntroduceExpendText = ViewBindings.findChildViewById(rootView, id);
      if (gameIntroduceExpendText == null) {
        break missingId;
      }

      id = R.id.text_game_introduce_expend_button;
      RecShapeTextView gameIntroduceExpendButton = ViewBindings.findChildViewById(rootView, id);
      if (gameIntroduceExpendButton == null) {
        break missingId;
      }

      id = R.id.text_update_info_collapse;
      TextView updateInfoCollapseText = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoCollapseText == null) {
        break missingId;
      }

      id = R.id.text_update_info_collapse_button;
      TextView updateInfoCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoCollapseButton == null) {
        break missingId;
      }

      id = R.id.text_update_info_expend;
      TextView updateInfoExpendText = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoExpendText == null) {
        break missingId;
      }

      id = R.id.text_update_info_expend_button;
      RecShapeTextView updateInfoExpendButton = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoExpendButton == null) {
        break missingId;
      }

      id = R.id.topContentImgV;
      ImageView topContentImgV = ViewBindings.findChildViewById(rootView, id);
      if (topContentImgV == null) {
        break missingId;
      }

      id = R.id.updateInfoLy;
      LinearLayout updateInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoLy == null) {
        break missingId;
      }

      // Reached only after all 32 lookups returned non-null, so every field of the new instance
      // refers to a real view.
      return new AppDetailsBinding((RelativeLayout) rootView, accMainBtn, appBarLy, contentFy,
          gameIconImgV, gameInfoLy, gameIntroduceLy, gameNameT, gameShotLy, gameShotRv, hideBackLy,
          hideTitleLy, hideToolBarLy, infoDevelopmentT, infoPackageSizeT, infoSysRequireT,
          infoUpdateDateT, infoVersionT, loadingSkeleton, multiStateV, nsvContainer, tagAreaLy,
          gameIntroduceCollapseText, gameIntroduceCollapseButton, gameIntroduceExpendText,
          gameIntroduceExpendButton, updateInfoCollapseText, updateInfoCollapseButton,
          updateInfoExpendText, updateInfoExpendButton, topContentImgV, updateInfoLy);
    }
    // Maps the failing numeric id to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
