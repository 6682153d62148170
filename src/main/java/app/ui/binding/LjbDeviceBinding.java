/*
 * Binds the fragment_ljb_device layout to one typed field per required view. inflate and
 * inflateAndAttach inflate the layout and pass its root to bind. bind walks a fixed list of ids,
 * casts each found child to its declared class and builds the binding, or throws
 * NullPointerException naming the first id not found. The root MultiStateView is stored twice, as
 * the private root and as contentStateView. The child found under ljbRectAnimV is not stored as a
 * view; it is wrapped in a nested AccLjbRectAnimBinding built by that class's own bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyButton;
import widget.RollTextView;

/**
 * View Binding for R.layout.fragment_ljb_device
 */
public final class LjbDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MultiStateView; bind stores this same object in contentStateView as
   * well.
   */
  @NonNull
  private final MultiStateView root;

  @NonNull
  public final QyButton accButton;

  @NonNull
  public final RecShapeButton accDetailsButton;

  @NonNull
  public final RecShapeLinearLayout accDevMainLayout;

  @NonNull
  public final TextView accHintInfoText;

  @NonNull
  public final RelativeLayout accInfoLayout;

  @NonNull
  public final LinearLayout accNameLayout;

  @NonNull
  public final LinearLayout addCommonlyDeviceLayout;

  @NonNull
  public final ImageView allHostDevImage;

  @NonNull
  public final ImageView commonlyDeviceImage;

  @NonNull
  public final RecShapeTextView copyMacText;

  @NonNull
  public final ImageView extraImage;

  /**
   * deviceNameText and nodeNameText are typed as widget.RollTextView. The casts in bind need the
   * layout to declare that class or a subclass for these ids, or they throw ClassCastException.
   */
  @NonNull
  public final RollTextView deviceNameText;

  /**
   * Found under the id exclusiveFlagRy but typed as RecShapeTextView; the cast in bind, not the
   * id, sets the type.
   */
  @NonNull
  public final RecShapeTextView exclusiveFlagText;

  @NonNull
  public final RecShapeLinearLayout gameAccRunningLayout;

  @NonNull
  public final ImageView gameArrowImage;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView hintCommonlyDeviceText;

  @NonNull
  public final RelativeLayout hostDevListContent;

  /**
   * Bound as found. Nothing here sets an adapter or layout manager on this RecyclerView, so it
   * shows no items until a caller supplies them.
   */
  @NonNull
  public final RecyclerView hostDevListRecycler;

  @NonNull
  public final RelativeLayout ljbDevMainLayout;

  /**
   * Built by AccLjbRectAnimBinding.bind from the child found under ljbRectAnimV. Views inside that
   * child are reached through this object, not through fields of this class.
   */
  @NonNull
  public final AccLjbRectAnimBinding rectAnim;

  @NonNull
  public final ImageView ljbShadowImage;

  @NonNull
  public final RelativeLayout mainContentLayout;

  @NonNull
  public final LinearLayout modEntranceListLayout;

  /**
   * Same object as root, filled in bind by casting the root view. A state change made through
   * either field acts on the one MultiStateView.
   */
  @NonNull
  public final MultiStateView contentStateView;

  @NonNull
  public final ImageView netIpImage;

  @NonNull
  public final TextView netIpText;

  @NonNull
  public final ImageView netTypeImage;

  @NonNull
  public final TextView netTypeText;

  @NonNull
  public final ImageView nodeArrowImage;

  @NonNull
  public final TextView nodeDelayText;

  @NonNull
  public final RollTextView nodeNameText;

  @NonNull
  public final ImageView starCommonlyDeviceImage;

  @NonNull
  public final ImageView steamDeckArrowImage;

  @NonNull
  public final ImageView steamDeckTitleImage;

  @NonNull
  public final RecShapeTextView steamDeckVersionText;

  @NonNull
  public final RelativeLayout titleLjbLayout;

  @NonNull
  public final RelativeLayout titleSteamDeckLayout;

  /**
   * Private, so instances come only from bind. The 39 parameters are positional, and many share a
   * type: eleven are ImageView and six RelativeLayout. A swapped argument in the call at the end
   * of bind would still compile but bind the wrong view.
   */
  private LjbDeviceBinding(@NonNull MultiStateView root, @NonNull QyButton accButton,
      @NonNull RecShapeButton accDetailsButton, @NonNull RecShapeLinearLayout accDevMainLayout,
      @NonNull TextView accHintInfoText, @NonNull RelativeLayout accInfoLayout,
      @NonNull LinearLayout accNameLayout, @NonNull LinearLayout addCommonlyDeviceLayout,
      @NonNull ImageView allHostDevImage, @NonNull ImageView commonlyDeviceImage,
      @NonNull RecShapeTextView copyMacText, @NonNull ImageView extraImage,
      @NonNull RollTextView deviceNameText, @NonNull RecShapeTextView exclusiveFlagText,
      @NonNull RecShapeLinearLayout gameAccRunningLayout, @NonNull ImageView gameArrowImage,
      @NonNull TextView gameNameText, @NonNull TextView hintCommonlyDeviceText,
      @NonNull RelativeLayout hostDevListContent, @NonNull RecyclerView hostDevListRecycler,
      @NonNull RelativeLayout ljbDevMainLayout, @NonNull AccLjbRectAnimBinding rectAnim,
      @NonNull ImageView ljbShadowImage, @NonNull RelativeLayout mainContentLayout,
      @NonNull LinearLayout modEntranceListLayout, @NonNull MultiStateView contentStateView,
      @NonNull ImageView netIpImage, @NonNull TextView netIpText, @NonNull ImageView netTypeImage,
      @NonNull TextView netTypeText, @NonNull ImageView nodeArrowImage,
      @NonNull TextView nodeDelayText, @NonNull RollTextView nodeNameText,
      @NonNull ImageView starCommonlyDeviceImage, @NonNull ImageView steamDeckArrowImage,
      @NonNull ImageView steamDeckTitleImage, @NonNull RecShapeTextView steamDeckVersionText,
      @NonNull RelativeLayout titleLjbLayout, @NonNull RelativeLayout titleSteamDeckLayout) {
    this.root = root;
    this.accButton = accButton;
    this.accDetailsButton = accDetailsButton;
    this.accDevMainLayout = accDevMainLayout;
    this.accHintInfoText = accHintInfoText;
    this.accInfoLayout = accInfoLayout;
    this.accNameLayout = accNameLayout;
    this.addCommonlyDeviceLayout = addCommonlyDeviceLayout;
    this.allHostDevImage = allHostDevImage;
    this.commonlyDeviceImage = commonlyDeviceImage;
    this.copyMacText = copyMacText;
    this.extraImage = extraImage;
    this.deviceNameText = deviceNameText;
    this.exclusiveFlagText = exclusiveFlagText;
    this.gameAccRunningLayout = gameAccRunningLayout;
    this.gameArrowImage = gameArrowImage;
    this.gameNameText = gameNameText;
    this.hintCommonlyDeviceText = hintCommonlyDeviceText;
    this.hostDevListContent = hostDevListContent;
    this.hostDevListRecycler = hostDevListRecycler;
    this.ljbDevMainLayout = ljbDevMainLayout;
    // Stores the nested binding built in bind, not the raw child view.
    this.rectAnim = rectAnim;
    this.ljbShadowImage = ljbShadowImage;
    this.mainContentLayout = mainContentLayout;
    this.modEntranceListLayout = modEntranceListLayout;
    this.contentStateView = contentStateView;
    this.netIpImage = netIpImage;
    this.netIpText = netIpText;
    this.netTypeImage = netTypeImage;
    this.netTypeText = netTypeText;
    this.nodeArrowImage = nodeArrowImage;
    this.nodeDelayText = nodeDelayText;
    this.nodeNameText = nodeNameText;
    this.starCommonlyDeviceImage = starCommonlyDeviceImage;
    this.steamDeckArrowImage = steamDeckArrowImage;
    this.steamDeckTitleImage = steamDeckTitleImage;
    this.steamDeckVersionText = steamDeckVersionText;
    this.titleLjbLayout = titleLjbLayout;
    this.titleSteamDeckLayout = titleSteamDeckLayout;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return root;
  }

  @NonNull
  public static LjbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to produce layout params,
    // and nothing is attached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static LjbDeviceBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attaching stays with the step below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ljb_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LjbDeviceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can name the view
    // that was missing.
    int id;
    // Each of the 37 lookups breaks out of this block on null. The constructor is reached only
    // when every one of them found its view.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first of them in this sequence.
      id = R.id.accBtn;
      // findChildViewById returns null when no descendant of the root carries the id. A found view
      // of another class throws ClassCastException at this cast instead.
      QyButton accButton = (QyButton) ViewBindings.findChildViewById(rootView, id);
      if (accButton == null) {
        break missingId;
      }

      id = R.id.accDetailsBtn;
      RecShapeButton accDetailsButton = (RecShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (accDetailsButton == null) {
        break missingId;
      }

      id = R.id.accDevMainLy;
      RecShapeLinearLayout accDevMainLayout = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accDevMainLayout == null) {
        break missingId;
      }

      id = R.id.accHintInfoT;
      TextView accHintInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accHintInfoText == null) {
        break missingId;
      }

      id = R.id.accInfoRy;
      RelativeLayout accInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (accInfoLayout == null) {
        break missingId;
      }

      id = R.id.accNameRy;
      LinearLayout accNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accNameLayout == null) {
        break missingId;
      }

      id = R.id.addCommonlyDeviceRy;
      LinearLayout addCommonlyDeviceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addCommonlyDeviceLayout == null) {
        break missingId;
      }

      id = R.id.allHostDevImgV;
      ImageView allHostDevImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (allHostDevImage == null) {
        break missingId;
      }

      id = R.id.commonlyDeviceImgV;
      ImageView commonlyDeviceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commonlyDeviceImage == null) {
        break missingId;
      }

      id = R.id.copyMacT;
      RecShapeTextView copyMacText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyMacText == null) {
        break missingId;
      }

      id = R.id.extraImg;
      ImageView extraImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.deviceNameT;
      RollTextView deviceNameText = (RollTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.exclusiveFlagRy;
      RecShapeTextView exclusiveFlagText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (exclusiveFlagText == null) {
        break missingId;
      }

      id = R.id.gameAccRunningRsy;
      RecShapeLinearLayout gameAccRunningLayout = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameAccRunningLayout == null) {
        break missingId;
      }

      id = R.id.gameArrowImgV;
      ImageView gameArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameArrowImage == null) {
        break missingId;
      }

      id = R.id.gameNameT;
      TextView gameNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.hintCommonlyDeviceT;
      TextView hintCommonlyDeviceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintCommonlyDeviceText == null) {
        break missingId;
      }

      id = R.id.hostDevListContent;
      RelativeLayout hostDevListContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostDevListContent == null) {
        break missingId;
      }

      id = R.id.hostDevListRcy;
      RecyclerView hostDevListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hostDevListRecycler == null) {
        break missingId;
      }

      id = R.id.ljbDevMainRy;
      RelativeLayout ljbDevMainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ljbDevMainLayout == null) {
        break missingId;
      }

      id = R.id.ljbRectAnimV;
      // Kept as a plain View because it is only handed to the nested binding below.
      View rectAnim = ViewBindings.findChildViewById(rootView, id);
      if (rectAnim == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces ahead of
      // a missing view further down this list.
      AccLjbRectAnimBinding binding_rectAnim = AccLjbRectAnimBinding.bind(rectAnim);

      id = R.id.ljbShadowImgV;
      ImageView ljbShadowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ljbShadowImage == null) {
        break missingId;
      }

      id = R.id.mainContentRy;
      RelativeLayout mainContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.modEntranceListLy;
      LinearLayout modEntranceListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (modEntranceListLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never matches the root
      // itself. This cast comes after 24 lookups. If one of those views is missing, the
      // NullPointerException is thrown first. A root of the wrong class throws ClassCastException
      // only once all 24 are present.
      MultiStateView contentStateView = (MultiStateView) rootView;

      id = R.id.netIpImgV;
      ImageView netIpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (netIpImage == null) {
        break missingId;
      }

      id = R.id.netIpT;
      TextView netIpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netIpText == null) {
        break missingId;
      }

      id = R.id.netTypeImgV;
      ImageView netTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (netTypeImage == null) {
        break missingId;
      }

      id = R.id.netTypeT;
      TextView netTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netTypeText == null) {
        break missingId;
      }

      id = R.id.nodeArrowImgV;
      ImageView nodeArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nodeArrowImage == null) {
        break missingId;
      }

      id = R.id.nodeDelayT;
      TextView nodeDelayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nodeDelayText == null) {
        break missingId;
      }

      id = R.id.nodeNameT;
      RollTextView nodeNameText = (RollTextView) ViewBindings.findChildViewById(rootView, id);
      if (nodeNameText == null) {
        break missingId;
      }

      id = R.id.starCommonlyDeviceImgV;
      ImageView starCommonlyDeviceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starCommonlyDeviceImage == null) {
        break missingId;
      }

      id = R.id.steamDeckArrowImgV;
      ImageView steamDeckArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (steamDeckArrowImage == null) {
        break missingId;
      }

      id = R.id.steamDeckTitleImgV;
      ImageView steamDeckTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (steamDeckTitleImage == null) {
        break missingId;
      }

      id = R.id.steamDeckVersionT;
      RecShapeTextView steamDeckVersionText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (steamDeckVersionText == null) {
        break missingId;
      }

      id = R.id.titleLjbRy;
      RelativeLayout titleLjbLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLjbLayout == null) {
        break missingId;
      }

      id = R.id.titleSteamDeckRy;
      RelativeLayout titleSteamDeckLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleSteamDeckLayout == null) {
        break missingId;
      }

      // The root is cast once more for the root field, so root and contentStateView end up as the
      // same reference. Argument order must match the constructor's parameter order exactly.
      return new LjbDeviceBinding((MultiStateView) rootView, accButton, accDetailsButton,
          accDevMainLayout, accHintInfoText, accInfoLayout, accNameLayout, addCommonlyDeviceLayout,
          allHostDevImage, commonlyDeviceImage, copyMacText, extraImage, deviceNameText,
          exclusiveFlagText, gameAccRunningLayout, gameArrowImage, gameNameText,
          hintCommonlyDeviceText, hostDevListContent, hostDevListRecycler, ljbDevMainLayout,
          binding_rectAnim, ljbShadowImage, mainContentLayout, modEntranceListLayout, contentStateView,
          netIpImage, netIpText, netTypeImage, netTypeText, nodeArrowImage, nodeDelayText,
          nodeNameText, starCommonlyDeviceImage, steamDeckArrowImage, steamDeckTitleImage,
          steamDeckVersionText, titleLjbLayout, titleSteamDeckLayout);
    }
    // id still holds the last id tried. For example, if the first 20 lookups succeed and
    // ljbRectAnimV is absent, id is R.id.ljbRectAnimV and the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind, inflate and inflateAndAttach need no
    // catch. The message is the constant prefix joined to the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
