package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.MainHotSpotTypeBtn;
import widget.QyButton;
import widget.RecShapeConstraintLayout;

/**
 * Binding for the fragment_hotspot_acc layout. Most fields are direct views. Seven are nested
 * bindings built from included sub-layouts. An instance exists only after every lookup and nested
 * bind has succeeded.
 */
public final class FragmentHotspotAccBinding implements x0.c_2 {
  @c.m0_2
  private final CoordinatorLayout rootView;

  @c.m0_2
  public final AppBarLayout appBarLayout;

  @c.m0_2
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as getRoot(). It is taken from the root rather than looked up, so it can never be
   * the reported missing view.
   */
  @c.m0_2
  public final CoordinatorLayout coordinatorLayout;

  @c.m0_2
  public final QyButton hotspotAccBtn;

  @c.m0_2
  public final LinearLayout hotspotAccelerateLy;

  /**
   * Nested binding. Its root is found under this layout first, and then its own views are bound
   * from that root.
   */
  @c.m0_2
  public final HotspotCardGameBinding hotspotBottomCardV;

  @c.m0_2
  public final HotspotConfigStepBinding hotspotConfigStepV;

  @c.m0_2
  public final LayoutHotspotDelayNetworkStatusBinding hotspotConnStatusV;

  @c.m0_2
  public final ImageView hotspotGameArrowImgV;

  @c.m0_2
  public final ConstraintLayout hotspotGameItemLy;

  @c.m0_2
  public final TextView hotspotGameNameT;

  @c.m0_2
  public final HarmonyNoticeBarBinding hotspotHarmonyNoticeV;

  @c.m0_2
  public final TextView hotspotHintInfoT;

  @c.m0_2
  public final HotspotInnerTitleBinding hotspotInnerTitleRy;

  @c.m0_2
  public final RecShapeTextView hotspotMainShowBtn;

  @c.m0_2
  public final MainHotSpotTypeBtn hotspotMainTypeBtn;

  @c.m0_2
  public final FrameLayout hotspotMainTypeFy;

  @c.m0_2
  public final AccGameIconBinding hotspotRectAnimV;

  @c.m0_2
  public final ImageView hotspotShadowImgV;

  @c.m0_2
  public final LinearLayout hotspotZoneItemLy;

  @c.m0_2
  public final LinearLayout hotspotZoneItemRy;

  @c.m0_2
  public final TextView hotspotZoneNameT;

  @c.m0_2
  public final RecShapeConstraintLayout mainContentRy;

  @c.m0_2
  public final FrameLayout noticeHotTipFy;

  @c.m0_2
  public final RecShapeFrameLayout topBarLayout;

  @c.m0_2
  public final TryAccHintBarBinding tryAccHintBarV;

  private FragmentHotspotAccBinding(@c.m0_2 CoordinatorLayout rootView,
      @c.m0_2 AppBarLayout appBarLayout,
      @c.m0_2 CollapsingToolbarLayout collapsingToolbar,
      @c.m0_2 CoordinatorLayout coordinatorLayout, @c.m0_2 QyButton hotspotAccBtn,
      @c.m0_2 LinearLayout hotspotAccelerateLy,
      @c.m0_2 HotspotCardGameBinding hotspotBottomCardV,
      @c.m0_2 HotspotConfigStepBinding hotspotConfigStepV,
      @c.m0_2 LayoutHotspotDelayNetworkStatusBinding hotspotConnStatusV,
      @c.m0_2 ImageView hotspotGameArrowImgV, @c.m0_2 ConstraintLayout hotspotGameItemLy,
      @c.m0_2 TextView hotspotGameNameT, @c.m0_2 HarmonyNoticeBarBinding hotspotHarmonyNoticeV,
      @c.m0_2 TextView hotspotHintInfoT, @c.m0_2 HotspotInnerTitleBinding hotspotInnerTitleRy,
      @c.m0_2 RecShapeTextView hotspotMainShowBtn,
      @c.m0_2 MainHotSpotTypeBtn hotspotMainTypeBtn, @c.m0_2 FrameLayout hotspotMainTypeFy,
      @c.m0_2 AccGameIconBinding hotspotRectAnimV, @c.m0_2 ImageView hotspotShadowImgV,
      @c.m0_2 LinearLayout hotspotZoneItemLy, @c.m0_2 LinearLayout hotspotZoneItemRy,
      @c.m0_2 TextView hotspotZoneNameT, @c.m0_2 RecShapeConstraintLayout mainContentRy,
      @c.m0_2 FrameLayout noticeHotTipFy, @c.m0_2 RecShapeFrameLayout topBarLayout,
      @c.m0_2 TryAccHintBarBinding tryAccHintBarV) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.hotspotAccBtn = hotspotAccBtn;
    this.hotspotAccelerateLy = hotspotAccelerateLy;
    this.hotspotBottomCardV = hotspotBottomCardV;
    this.hotspotConfigStepV = hotspotConfigStepV;
    this.hotspotConnStatusV = hotspotConnStatusV;
    this.hotspotGameArrowImgV = hotspotGameArrowImgV;
    this.hotspotGameItemLy = hotspotGameItemLy;
    this.hotspotGameNameT = hotspotGameNameT;
    this.hotspotHarmonyNoticeV = hotspotHarmonyNoticeV;
    this.hotspotHintInfoT = hotspotHintInfoT;
    this.hotspotInnerTitleRy = hotspotInnerTitleRy;
    this.hotspotMainShowBtn = hotspotMainShowBtn;
    this.hotspotMainTypeBtn = hotspotMainTypeBtn;
    this.hotspotMainTypeFy = hotspotMainTypeFy;
    this.hotspotRectAnimV = hotspotRectAnimV;
    this.hotspotShadowImgV = hotspotShadowImgV;
    this.hotspotZoneItemLy = hotspotZoneItemLy;
    this.hotspotZoneItemRy = hotspotZoneItemRy;
    this.hotspotZoneNameT = hotspotZoneNameT;
    this.mainContentRy = mainContentRy;
    this.noticeHotTipFy = noticeHotTipFy;
    this.topBarLayout = topBarLayout;
    this.tryAccHintBarV = tryAccHintBarV;
  }

  @Override
  @c.m0_2
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static FragmentHotspotAccBinding inflate(@c.m0_2 LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are dropped and the root is left detached.
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static FragmentHotspotAccBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_hotspot_acc, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static FragmentHotspotAccBinding bind(@c.m0_2 View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    // Lookups follow field order and stop at the first null. id is reassigned before each lookup,
    // so the final message names that first missing view. Views after it are not touched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) x0.d_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) x0.d_2.a(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A direct cast of the root. A root that is not a CoordinatorLayout throws
      // ClassCastException here, before the remaining lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.hotspotAccBtn;
      QyButton hotspotAccBtn = (QyButton) x0.d_2.a(rootView, id);
      if (hotspotAccBtn == null) {
        break missingId;
      }

      id = R.id.hotspotAccelerateLy;
      LinearLayout hotspotAccelerateLy = (LinearLayout) x0.d_2.a(rootView, id);
      if (hotspotAccelerateLy == null) {
        break missingId;
      }

      id = R.id.hotspotBottomCardV;
      View hotspotBottomCardV = x0.d_2.a(rootView, id);
      if (hotspotBottomCardV == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and skips this class's
      // missing-view message, so the reported id may belong to the sub-layout.
      HotspotCardGameBinding binding_hotspotBottomCardV = HotspotCardGameBinding.bind(hotspotBottomCardV);

      id = R.id.hotspotConfigStepV;
      View hotspotConfigStepV = x0.d_2.a(rootView, id);
      if (hotspotConfigStepV == null) {
        break missingId;
      }
      HotspotConfigStepBinding binding_hotspotConfigStepV = HotspotConfigStepBinding.bind(hotspotConfigStepV);

      id = R.id.hotspotConnStatusV;
      View hotspotConnStatusV = x0.d_2.a(rootView, id);
      if (hotspotConnStatusV == null) {
        break missingId;
      }
      LayoutHotspotDelayNetworkStatusBinding binding_hotspotConnStatusV = LayoutHotspotDelayNetworkStatusBinding.bind(hotspotConnStatusV);

      id = R.id.hotspotGameArrowImgV;
      ImageView hotspotGameArrowImgV = (ImageView) x0.d_2.a(rootView, id);
      if (hotspotGameArrowImgV == null) {
        break missingId;
      }

      id = R.id.hotspotGameItemLy;
      ConstraintLayout hotspotGameItemLy = (ConstraintLayout) x0.d_2.a(rootView, id);
      if (hotspotGameItemLy == null) {
        break missingId;
      }

      id = R.id.hotspotGameNameT;
      TextView hotspotGameNameT = (TextView) x0.d_2.a(rootView, id);
      if (hotspotGameNameT == null) {
        break missingId;
      }

      id = R.id.hotspotHarmonyNoticeV;
      View hotspotHarmonyNoticeV = x0.d_2.a(rootView, id);
      if (hotspotHarmonyNoticeV == null) {
        break missingId;
      }
      HarmonyNoticeBarBinding binding_hotspotHarmonyNoticeV = HarmonyNoticeBarBinding.bind(hotspotHarmonyNoticeV);

      id = R.id.hotspotHintInfoT;
      TextView hotspotHintInfoT = (TextView) x0.d_2.a(rootView, id);
      if (hotspotHintInfoT == null) {
        break missingId;
      }

      id = R.id.hotspotInnerTitleRy;
      View hotspotInnerTitleRy = x0.d_2.a(rootView, id);
      if (hotspotInnerTitleRy == null) {
        break missingId;
      }
      HotspotInnerTitleBinding binding_hotspotInnerTitleRy = HotspotInnerTitleBinding.bind(hotspotInnerTitleRy);

      id = R.id.hotspotMainShowBtn;
      RecShapeTextView hotspotMainShowBtn = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (hotspotMainShowBtn == null) {
        break missingId;
      }

      id = R.id.hotspotMainTypeBtn;
      MainHotSpotTypeBtn hotspotMainTypeBtn = (MainHotSpotTypeBtn) x0.d_2.a(rootView, id);
      if (hotspotMainTypeBtn == null) {
        break missingId;
      }

      id = R.id.hotspotMainTypeFy;
      FrameLayout hotspotMainTypeFy = (FrameLayout) x0.d_2.a(rootView, id);
      if (hotspotMainTypeFy == null) {
        break missingId;
      }

      id = R.id.hotspotRectAnimV;
      View hotspotRectAnimV = x0.d_2.a(rootView, id);
      if (hotspotRectAnimV == null) {
        break missingId;
      }
      AccGameIconBinding binding_hotspotRectAnimV = AccGameIconBinding.bind(hotspotRectAnimV);

      id = R.id.hotspotShadowImgV;
      ImageView hotspotShadowImgV = (ImageView) x0.d_2.a(rootView, id);
      if (hotspotShadowImgV == null) {
        break missingId;
      }

      id = R.id.hotspotZoneItemLy;
      LinearLayout hotspotZoneItemLy = (LinearLayout) x0.d_2.a(rootView, id);
      if (hotspotZoneItemLy == null) {
        break missingId;
      }

      id = R.id.hotspotZoneItemRy;
      LinearLayout hotspotZoneItemRy = (LinearLayout) x0.d_2.a(rootView, id);
      if (hotspotZoneItemRy == null) {
        break missingId;
      }

      id = R.id.hotspotZoneNameT;
      TextView hotspotZoneNameT = (TextView) x0.d_2.a(rootView, id);
      if (hotspotZoneNameT == null) {
        break missingId;
      }

      id = R.id.mainContentRy;
      RecShapeConstraintLayout mainContentRy = (RecShapeConstraintLayout) x0.d_2.a(rootView, id);
      if (mainContentRy == null) {
        break missingId;
      }

      id = R.id.noticeHotTipFy;
      FrameLayout noticeHotTipFy = (FrameLayout) x0.d_2.a(rootView, id);
      if (noticeHotTipFy == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RecShapeFrameLayout topBarLayout = (RecShapeFrameLayout) x0.d_2.a(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tryAccHintBarV;
      View tryAccHintBarV = x0.d_2.a(rootView, id);
      if (tryAccHintBarV == null) {
        break missingId;
      }
      TryAccHintBarBinding binding_tryAccHintBarV = TryAccHintBarBinding.bind(tryAccHintBarV);

      // rootView is cast a second time for the root field. This yields the same object as
      // coordinatorLayout.
      return new FragmentHotspotAccBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, coordinatorLayout, hotspotAccBtn, hotspotAccelerateLy,
          binding_hotspotBottomCardV, binding_hotspotConfigStepV, binding_hotspotConnStatusV,
          hotspotGameArrowImgV, hotspotGameItemLy, hotspotGameNameT, binding_hotspotHarmonyNoticeV,
          hotspotHintInfoT, binding_hotspotInnerTitleRy, hotspotMainShowBtn, hotspotMainTypeBtn,
          hotspotMainTypeFy, binding_hotspotRectAnimV, hotspotShadowImgV, hotspotZoneItemLy,
          hotspotZoneItemRy, hotspotZoneNameT, mainContentRy, noticeHotTipFy, topBarLayout,
          binding_tryAccHintBarV);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
