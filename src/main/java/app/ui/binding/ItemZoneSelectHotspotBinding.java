/*
 * Binds the item_zone_select_hotspot layout so its images, nested layouts and RollTextView are
 * reached through final fields. Inflation delegates to bind, which looks up six descendants by id
 * and reuses the root itself for itemRoot. It fails with a NullPointerException naming the first
 * id that is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RollTextView;

public final class ItemZoneSelectHotspotBinding implements ViewBinding {
  @NonNull
  private final RecShapeRelativeLayout rootView;

  @NonNull
  public final ImageView labelExclusiveImage;

  @NonNull
  public final ImageView zoneArrowImage;

  @NonNull
  public final LinearLayout zoneChildLayout;

  /**
   * Found by id among the root's descendants, so it is a different view from itemRoot even though
   * both are RecShapeRelativeLayout.
   */
  @NonNull
  public final RecShapeRelativeLayout zoneItemLayout;

  @NonNull
  public final RollTextView zoneNameText;

  /**
   * Always the same object as rootView and getRoot(), because bind obtains it by casting the root
   * rather than by an id lookup.
   */
  @NonNull
  public final RecShapeRelativeLayout itemRoot;

  @NonNull
  public final ImageView zoneSelectImage;

  private ItemZoneSelectHotspotBinding(@NonNull RecShapeRelativeLayout rootView,
      @NonNull ImageView labelExclusiveImage, @NonNull ImageView zoneArrowImage,
      @NonNull LinearLayout zoneChildLayout, @NonNull RecShapeRelativeLayout zoneItemLayout,
      @NonNull RollTextView zoneNameText, @NonNull RecShapeRelativeLayout itemRoot,
      @NonNull ImageView zoneSelectImage) {
    this.rootView = rootView;
    this.labelExclusiveImage = labelExclusiveImage;
    this.zoneArrowImage = zoneArrowImage;
    this.zoneChildLayout = zoneChildLayout;
    this.zoneItemLayout = zoneItemLayout;
    this.zoneNameText = zoneNameText;
    this.itemRoot = itemRoot;
    this.zoneSelectImage = zoneSelectImage;
  }

  @Override
  @NonNull
  public RecShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneSelectHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneSelectHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that container
    // while leaving the add to the explicit check below. That check needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_zone_select_hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneSelectHotspotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelExclusiveIP;
      // Locals keep the id names rather than the field names. The constructor takes them by
      // position, and since three of them are ImageViews, swapping those arguments would compile
      // yet bind the wrong images.
      ImageView labelExclusiveIP = ViewBindings.findChildViewById(rootView, id);
      if (labelExclusiveIP == null) {
        break missingId;
      }

      id = R.id.zoneArrowImgV;
      ImageView zoneArrowImgV = ViewBindings.findChildViewById(rootView, id);
      if (zoneArrowImgV == null) {
        break missingId;
      }

      id = R.id.zoneChildLy;
      LinearLayout zoneChildLy = ViewBindings.findChildViewById(rootView, id);
      if (zoneChildLy == null) {
        break missingId;
      }

      id = R.id.zoneItemRy;
      RecShapeRelativeLayout zoneItemRy = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemRy == null) {
        break missingId;
      }

      id = R.id.zoneNameT;
      RollTextView zoneNameT = ViewBindings.findChildViewById(rootView, id);
      if (zoneNameT == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. A missing id checked above breaks out before
      // it runs, whereas a wrong root type with those views present throws ClassCastException here
      // before zoneSelectImgV is searched.
      RecShapeRelativeLayout itemroot = (RecShapeRelativeLayout) rootView;

      id = R.id.zoneSelectImgV;
      ImageView zoneSelectImgV = ViewBindings.findChildViewById(rootView, id);
      if (zoneSelectImgV == null) {
        break missingId;
      }

      return new ItemZoneSelectHotspotBinding((RecShapeRelativeLayout) rootView, labelExclusiveIP,
          zoneArrowImgV, zoneChildLy, zoneItemRy, zoneNameT,
          itemroot, zoneSelectImgV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
