/*
 * Binds the third step layout of a guide flow. The shaped relative root contains three
 * step-content rows, an IP text with its container and copy image, a platform list, a
 * previous-step button, a finished area and a title. inflate builds the tree and passes its root
 * to bind. bind checks ten ids in a fixed order and throws on the first one missing, so a binding
 * exists only when all ten views were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SteamLiveStepThreeBinding implements ViewBinding {
  @NonNull
  private final RecShapeRelativeLayout rootView;

  @NonNull
  public final ImageView copyIpImage;

  @NonNull
  public final ShadowLayout finishedLayout;

  /**
   * bind only locates this RecyclerView. Nothing here sets an adapter or a layout manager, so
   * whoever uses the binding must set them before the list can show anything.
   */
  @NonNull
  public final RecyclerView platformList;

  @NonNull
  public final RecShapeTextView prevStepButton;

  /**
   * The view with this id must be a TextView or a subclass of one. Otherwise the assignment in
   * bind throws ClassCastException, because the generic lookup's cast takes effect there.
   */
  @NonNull
  public final TextView stepContentIpText;

  @NonNull
  public final RecShapeRelativeLayout stepContentIpLayout;

  @NonNull
  public final LinearLayout stepContentOneLayout;

  @NonNull
  public final LinearLayout stepContentThreeLayout;

  @NonNull
  public final LinearLayout stepContentTwoLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so instances come only from bind, after all ten lookups have
   * succeeded.
   */
  private SteamLiveStepThreeBinding(@NonNull RecShapeRelativeLayout rootView,
      @NonNull ImageView copyIpImage, @NonNull ShadowLayout finishedLayout,
      @NonNull RecyclerView platformList, @NonNull RecShapeTextView prevStepButton,
      @NonNull TextView stepContentIpText, @NonNull RecShapeRelativeLayout stepContentIpLayout,
      @NonNull LinearLayout stepContentOneLayout, @NonNull LinearLayout stepContentThreeLayout,
      @NonNull LinearLayout stepContentTwoLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.copyIpImage = copyIpImage;
    this.finishedLayout = finishedLayout;
    this.platformList = platformList;
    this.prevStepButton = prevStepButton;
    this.stepContentIpText = stepContentIpText;
    this.stepContentIpLayout = stepContentIpLayout;
    this.stepContentOneLayout = stepContentOneLayout;
    this.stepContentThreeLayout = stepContentThreeLayout;
    this.stepContentTwoLayout = stepContentTwoLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RecShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SteamLiveStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SteamLiveStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is attached on the next lines, before
    // bind runs, so a missing view leaves the root already in the parent. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_steam_live_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SteamLiveStepThreeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // For example, if copyIpImgV, finishedSly and platformRcy are found but prevStepT is not, id
    // holds R.id.prevStepT when the break leaves the block, so the message names prevStepT and the
    // remaining ids are never searched.
    missingId: {
      id = R.id.copyIpImgV;
      ImageView copyIpImage = ViewBindings.findChildViewById(rootView, R.id.copyIpImgV);
      if (copyIpImage == null) {
        break missingId;
      }

      id = R.id.finishedSly;
      ShadowLayout finishedLayout = ViewBindings.findChildViewById(rootView, R.id.finishedSly);
      if (finishedLayout == null) {
        break missingId;
      }

      id = R.id.platformRcy;
      RecyclerView platformList = ViewBindings.findChildViewById(rootView, R.id.platformRcy);
      if (platformList == null) {
        break missingId;
      }

      id = R.id.prevStepT;
      RecShapeTextView prevStepButton = ViewBindings.findChildViewById(rootView, R.id.prevStepT);
      if (prevStepButton == null) {
        break missingId;
      }

      id = R.id.stepContentIpE;
      TextView stepContentIpText = ViewBindings.findChildViewById(rootView, R.id.stepContentIpE);
      if (stepContentIpText == null) {
        break missingId;
      }

      id = R.id.stepContentIpRy;
      RecShapeRelativeLayout stepContentIpLayout = ViewBindings.findChildViewById(rootView, R.id.stepContentIpRy);
      if (stepContentIpLayout == null) {
        break missingId;
      }

      id = R.id.stepContentOneLy;
      LinearLayout stepContentOneLayout = ViewBindings.findChildViewById(rootView, R.id.stepContentOneLy);
      if (stepContentOneLayout == null) {
        break missingId;
      }

      id = R.id.stepContentThreeLy;
      LinearLayout stepContentThreeLayout = ViewBindings.findChildViewById(rootView, R.id.stepContentThreeLy);
      if (stepContentThreeLayout == null) {
        break missingId;
      }

      id = R.id.stepContentTwoLy;
      LinearLayout stepContentTwoLayout = ViewBindings.findChildViewById(rootView, R.id.stepContentTwoLy);
      if (stepContentTwoLayout == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RecShapeRelativeLayout or this cast throws. Several arguments share the
      // TextView and LinearLayout types, so swapping them would compile but bind the wrong views.
      // Their order must track the constructor.
      return new SteamLiveStepThreeBinding((RecShapeRelativeLayout) rootView, copyIpImage,
          finishedLayout, platformList, prevStepButton, stepContentIpText, stepContentIpLayout,
          stepContentOneLayout, stepContentThreeLayout, stepContentTwoLayout, titleText);
    }
    // getResourceName turns the recorded int into a full package:type/entry name. It throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
