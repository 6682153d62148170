/*
 * Binds a screen layout rooted in a CoordinatorLayout to typed fields. These cover plain views,
 * custom widget types and seven included sub-layouts, each wrapped in its own binding class.
 * Inflate builds the tree and calls bind, which looks up each child in a fixed order, stops at the
 * first missing one and throws with its resource name. For an included sub-layout, bind finds that
 * sub-layout's root here and calls the nested binding's own bind on it, so nested fields resolve
 * against that sub-tree only. The root itself also fills the coordinatorLayout field.
 */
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
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class FragmentHotspotAccBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as rootView. Bind assigns it from the root without any lookup, so this field and
   * getRoot() always return the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final QyButton hotspotAccBtn;

  @NonNull
  public final LinearLayout hotspotAccelerateLy;

  /**
   * A nested binding over an included sub-layout; its inner views are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final HotspotCardGameBinding hotspotBottomCardV;

  @NonNull
  public final HotspotConfigStepBinding hotspotConfigStepV;

  @NonNull
  public final LayoutHotspotDelayNetworkStatusBinding hotspotConnStatusV;

  @NonNull
  public final ImageView hotspotGameArrowImgV;

  @NonNull
  public final ConstraintLayout hotspotGameItemLy;

  @NonNull
  public final TextView hotspotGameNameT;

  @NonNull
  public final HarmonyNoticeBarBinding hotspotHarmonyNoticeV;

  @NonNull
  public final TextView hotspotHintInfoT;

  @NonNull
  public final HotspotInnerTitleBinding hotspotInnerTitleRy;

  @NonNull
  public final RecShapeTextView hotspotMainShowBtn;

  @NonNull
  public final MainHotSpotTypeBtn hotspotMainTypeBtn;

  @NonNull
  public final FrameLayout hotspotMainTypeFy;

  @NonNull
  public final AccGameIconBinding hotspotRectAnimV;

  @NonNull
  public final ImageView hotspotShadowImgV;

  @NonNull
  public final LinearLayout hotspotZoneItemLy;

  @NonNull
  public final LinearLayout hotspotZoneItemRy;

  @NonNull
  public final TextView hotspotZoneNameT;

  @NonNull
  public final RecShapeConstraintLayout mainContentRy;

  @NonNull
  public final FrameLayout noticeHotTipFy;

  @NonNull
  public final RecShapeFrameLayout topBarLayout;

  @NonNull
  public final TryAccHintBarBinding tryAccHintBarV;

  /**
   * Private, reached only from bind after every lookup and nested bind has succeeded, so none of
   * the fields is null.
   */
  private FragmentHotspotAccBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull QyButton hotspotAccBtn,
      @NonNull LinearLayout hotspotAccelerateLy,
      @NonNull HotspotCardGameBinding hotspotBottomCardV,
      @NonNull HotspotConfigStepBinding hotspotConfigStepV,
      @NonNull LayoutHotspotDelayNetworkStatusBinding hotspotConnStatusV,
      @NonNull ImageView hotspotGameArrowImgV, @NonNull ConstraintLayout hotspotGameItemLy,
      @NonNull TextView hotspotGameNameT, @NonNull HarmonyNoticeBarBinding hotspotHarmonyNoticeV,
      @NonNull TextView hotspotHintInfoT, @NonNull HotspotInnerTitleBinding hotspotInnerTitleRy,
      @NonNull RecShapeTextView hotspotMainShowBtn,
      @NonNull MainHotSpotTypeBtn hotspotMainTypeBtn, @NonNull FrameLayout hotspotMainTypeFy,
      @NonNull AccGameIconBinding hotspotRectAnimV, @NonNull ImageView hotspotShadowImgV,
      @NonNull LinearLayout hotspotZoneItemLy, @NonNull LinearLayout hotspotZoneItemRy,
      @NonNull TextView hotspotZoneNameT, @NonNull RecShapeConstraintLayout mainContentRy,
      @NonNull FrameLayout noticeHotTipFy, @NonNull RecShapeFrameLayout topBarLayout,
      @NonNull TryAccHintBarBinding tryAccHintBarV) {
    // Fields are final, so the binding stays tied to the one tree it was built from; a new inflate
    // or bind is needed for another tree.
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
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotspotAccBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotspotAccBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false lets parent shape the layout params.
    // The manual addView below then attaches the view only when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_hotspot_acc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotspotAccBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first null leaves id at that view's value before
      // breaking. If appBarLayout is present but collapsingToolbar is missing, the message names
      // collapsingToolbar even when later views are absent as well.
      id = R.id.appBarLayout;
      // The cast assumes the declared class; a view with this id but a different class throws
      // ClassCastException, not the missing-view exception.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root of another type throws
      // ClassCastException at this point, before the remaining children are searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.hotspotAccBtn;
      QyButton hotspotAccBtn = (QyButton) ViewBindings.findChildViewById(rootView, id);
      if (hotspotAccBtn == null) {
        break missingId;
      }

      id = R.id.hotspotAccelerateLy;
      LinearLayout hotspotAccelerateLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotspotAccelerateLy == null) {
        break missingId;
      }

      id = R.id.hotspotBottomCardV;
      // Included layouts are found as plain View because only the nested bind needs their concrete
      // type. A null here still takes the missing-view path with this id.
      View hotspotBottomCardV = ViewBindings.findChildViewById(rootView, id);
      if (hotspotBottomCardV == null) {
        break missingId;
      }
      // The nested bind runs at once on the found sub-root. Any exception it throws propagates
      // straight out of this method, is not caught here, and does not use id, so its message comes
      // from the nested binding.
      HotspotCardGameBinding binding_hotspotBottomCardV = HotspotCardGameBinding.bind(hotspotBottomCardV);

      id = R.id.hotspotConfigStepV;
      View hotspotConfigStepV = ViewBindings.findChildViewById(rootView, id);
      if (hotspotConfigStepV == null) {
        break missingId;
      }
      HotspotConfigStepBinding binding_hotspotConfigStepV = HotspotConfigStepBinding.bind(hotspotConfigStepV);

      id = R.id.hotspotConnStatusV;
      View hotspotConnStatusV = ViewBindings.findChildViewById(rootView, id);
      if (hotspotConnStatusV == null) {
        break missingId;
      }
      LayoutHotspotDelayNetworkStatusBinding binding_hotspotConnStatusV = LayoutHotspotDelayNetworkStatusBinding.bind(hotspotConnStatusV);

      id = R.id.hotspotGameArrowImgV;
      ImageView hotspotGameArrowImgV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotspotGameArrowImgV == null) {
        break missingId;
      }

      id = R.id.hotspotGameItemLy;
      ConstraintLayout hotspotGameItemLy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotspotGameItemLy == null) {
        break missingId;
      }

      id = R.id.hotspotGameNameT;
      TextView hotspotGameNameT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotspotGameNameT == null) {
        break missingId;
      }

      id = R.id.hotspotHarmonyNoticeV;
      View hotspotHarmonyNoticeV = ViewBindings.findChildViewById(rootView, id);
      if (hotspotHarmonyNoticeV == null) {
        break missingId;
      }
      HarmonyNoticeBarBinding binding_hotspotHarmonyNoticeV = HarmonyNoticeBarBinding.bind(hotspotHarmonyNoticeV);

      id = R.id.hotspotHintInfoT;
      TextView hotspotHintInfoT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotspotHintInfoT == null) {
        break missingId;
      }

      id = R.id.hotspotInnerTitleRy;
      View hotspotInnerTitleRy = ViewBindings.findChildViewById(rootView, id);
      if (hotspotInnerTitleRy == null) {
        break missingId;
      }
      HotspotInnerTitleBinding binding_hotspotInnerTitleRy = HotspotInnerTitleBinding.bind(hotspotInnerTitleRy);

      id = R.id.hotspotMainShowBtn;
      RecShapeTextView hotspotMainShowBtn = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (hotspotMainShowBtn == null) {
        break missingId;
      }

      id = R.id.hotspotMainTypeBtn;
      // A custom widget type is cast like any other view, so the id must refer to a
      // MainHotSpotTypeBtn in the layout.
      MainHotSpotTypeBtn hotspotMainTypeBtn = (MainHotSpotTypeBtn) ViewBindings.findChildViewById(rootView, id);
      if (hotspotMainTypeBtn == null) {
        break missingId;
      }

      id = R.id.hotspotMainTypeFy;
      FrameLayout hotspotMainTypeFy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotspotMainTypeFy == null) {
        break missingId;
      }

      id = R.id.hotspotRectAnimV;
      View hotspotRectAnimV = ViewBindings.findChildViewById(rootView, id);
      if (hotspotRectAnimV == null) {
        break missingId;
      }
      // The nested binding type differs from the field's naming pattern, but the code only
      // requires that AccGameIconBinding.bind accepts this sub-root.
      AccGameIconBinding binding_hotspotRectAnimV = AccGameIconBinding.bind(hotspotRectAnimV);

      id = R.id.hotspotShadowImgV;
      ImageView hotspotShadowImgV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotspotShadowImgV == null) {
        break missingId;
      }

      id = R.id.hotspotZoneItemLy;
      LinearLayout hotspotZoneItemLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotspotZoneItemLy == null) {
        break missingId;
      }

      id = R.id.hotspotZoneItemRy;
      LinearLayout hotspotZoneItemRy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotspotZoneItemRy == null) {
        break missingId;
      }

      id = R.id.hotspotZoneNameT;
      TextView hotspotZoneNameT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotspotZoneNameT == null) {
        break missingId;
      }

      id = R.id.mainContentRy;
      RecShapeConstraintLayout mainContentRy = (RecShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContentRy == null) {
        break missingId;
      }

      id = R.id.noticeHotTipFy;
      FrameLayout noticeHotTipFy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticeHotTipFy == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RecShapeFrameLayout topBarLayout = (RecShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tryAccHintBarV;
      View tryAccHintBarV = ViewBindings.findChildViewById(rootView, id);
      if (tryAccHintBarV == null) {
        break missingId;
      }
      // The last lookup. Reaching the return below means all twenty-four id lookups and seven
      // nested binds succeeded.
      TryAccHintBarBinding binding_tryAccHintBarV = TryAccHintBarBinding.bind(tryAccHintBarV);

      // rootView is cast again here, yielding the same object already stored as coordinatorLayout.
      return new FragmentHotspotAccBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, coordinatorLayout, hotspotAccBtn, hotspotAccelerateLy,
          binding_hotspotBottomCardV, binding_hotspotConfigStepV, binding_hotspotConnStatusV,
          hotspotGameArrowImgV, hotspotGameItemLy, hotspotGameNameT, binding_hotspotHarmonyNoticeV,
          hotspotHintInfoT, binding_hotspotInnerTitleRy, hotspotMainShowBtn, hotspotMainTypeBtn,
          hotspotMainTypeFy, binding_hotspotRectAnimV, hotspotShadowImgV, hotspotZoneItemLy,
          hotspotZoneItemRy, hotspotZoneNameT, mainContentRy, noticeHotTipFy, topBarLayout,
          binding_tryAccHintBarV);
    }
    // getResourceName converts the id to its package:type/name form for the message. It throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example one ending in
    // id/hotspotAccBtn when that lookup was the first to fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
