/*
 * Gives typed access to the item_device layout, whose root is a ShadowLayout, and to twenty-three
 * child references: a button, eight images, five layouts, seven text views and the root itself
 * again as shadowLayout. Both inflate methods build the tree and pass it to bind. bind resolves
 * the children by id in a fixed order, records each id before its lookup, and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id. Unqualified R in this file is the imported androidx.media3.cast.R, so
 * app resources are referenced through the fully qualified app R class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

/**
 * ViewBinding for {@code res/layout/item_device.xml}.
 */
public final class ItemDeviceBinding  implements ViewBinding  {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public  final Button button;

  @NonNull
  public  final ImageView imageGameArrow;

  @NonNull
  public  final ImageView imageGlobe;

  @NonNull
  public  final ImageView imageIcon;

  @NonNull
  public  final ImageView imageNetwork;

  @NonNull
  public  final ImageView imageNodeArrow;

  @NonNull
  public  final ImageView imagePoint;

  @NonNull
  public  final ImageView imageWifi;

  @NonNull
  public  final ImageView imageWired;

  @NonNull
  public  final LinearLayout accStatusLayout;

  @NonNull
  public  final LinearLayout bgLayout;

  @NonNull
  public  final LinearLayout gameDistrictServiceLayout;

  @NonNull
  public  final LinearLayout gameNodePartitionLayout;

  @NonNull
  public  final RelativeLayout accingLayout;

  /**
   * Holds the same object as root. bind fills it by casting rootView rather than by lookup, so
   * this field can never be the cause of a missing-view error.
   */
  @NonNull
  public  final ShadowLayout shadowLayout;

  @NonNull
  public  final TextView textAccStatus;

  @NonNull
  public  final TextView textDelay;

  @NonNull
  public  final TextView textGameName;

  @NonNull
  public  final TextView textZoneCostume;

  @NonNull
  public  final TextView textFallback;

  @NonNull
  public  final TextView textName;

  @NonNull
  public  final TextView textNode;

  /**
   * Only bind calls this constructor, passing the views in lookup order with the root cast placed
   * before the text views.
   */
  private ItemDeviceBinding(@NonNull ShadowLayout root, @NonNull Button button, @NonNull
      ImageView imageGameArrow, @NonNull ImageView imageGlobe, @NonNull ImageView imageIcon,
      @NonNull ImageView imageNetwork, @NonNull ImageView imageNodeArrow, @NonNull ImageView
      imagePoint, @NonNull ImageView imageWifi, @NonNull ImageView imageWired, @NonNull
      LinearLayout accStatusLayout, @NonNull LinearLayout bgLayout, @NonNull LinearLayout
      gameDistrictServiceLayout, @NonNull LinearLayout gameNodePartitionLayout, @NonNull
      RelativeLayout accingLayout, @NonNull ShadowLayout shadowLayout, @NonNull TextView
      textAccStatus, @NonNull TextView textDelay, @NonNull TextView textGameName, @NonNull
      TextView textZoneCostume, @NonNull TextView textFallback, @NonNull TextView textName,
      @NonNull TextView textNode) {
    this.root = root;
    this.button = button;
    this.imageGameArrow = imageGameArrow;
    this.imageGlobe = imageGlobe;
    this.imageIcon = imageIcon;
    this.imageNetwork = imageNetwork;
    this.imageNodeArrow = imageNodeArrow;
    this.imagePoint = imagePoint;
    this.imageWifi = imageWifi;
    this.imageWired = imageWired;
    this.accStatusLayout = accStatusLayout;
    this.bgLayout = bgLayout;
    this.gameDistrictServiceLayout = gameDistrictServiceLayout;
    this.gameNodePartitionLayout = gameNodePartitionLayout;
    this.accingLayout = accingLayout;
    this.shadowLayout = shadowLayout;
    this.textAccStatus = textAccStatus;
    this.textDelay = textDelay;
    this.textGameName = textGameName;
    this.textZoneCostume = textZoneCostume;
    this.textFallback = textFallback;
    this.textName = textName;
    this.textNode = textNode;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because plain R here resolves to the imported media3 cast
    // class.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_device, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. Otherwise addView throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id assignment precedes its lookup, so a break leaves id on the first absent view. The
    // lookups after it are skipped.
    missingId: {
      // Unlike the lookups that follow, this one uses the unqualified R, which here is
      // androidx.media3.cast.R. Both the lookup and a failure message for it go through that
      // class's id.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_game_arrow;
      // The generic lookup is cast to the local's type, so each image id must name an ImageView or
      // subclass, or ClassCastException is thrown instead of the missing-view error.
      ImageView imageGameArrow = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_game_arrow);
      if (imageGameArrow == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_globe;
      ImageView imageGlobe = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_globe);
      if (imageGlobe == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_icon);
      if (imageIcon == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_network;
      ImageView imageNetwork = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_network);
      if (imageNetwork == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_node_arrow;
      ImageView imageNodeArrow = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_node_arrow);
      if (imageNodeArrow == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_point;
      ImageView imagePoint = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_point);
      if (imagePoint == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_wifi;
      ImageView imageWifi = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_wifi);
      if (imageWifi == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_wired;
      ImageView imageWired = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.image_wired);
      if (imageWired == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_acc_status;
      // The three LinearLayout lookups and the RelativeLayout after them each need that exact
      // container type, or a subclass, at their ids.
      LinearLayout accStatusLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.ly_acc_status);
      if (accStatusLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_bg;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.ly_bg);
      if (bgLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_game_district_service;
      LinearLayout gameDistrictServiceLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.ly_game_district_service);
      if (gameDistrictServiceLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_game_node_partition;
      LinearLayout gameNodePartitionLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.ly_game_node_partition);
      if (gameNodePartitionLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.rel_accing;
      RelativeLayout accingLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.rel_accing);
      if (accingLayout == null) {
        break missingId;
      }

      // No lookup and no id update here. If rootView is not a ShadowLayout, this cast throws
      // ClassCastException before any text view is searched.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = com.qeeyou.apps.android.onlinetreasure.R.id.text_acc_status;
      TextView textAccStatus = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.text_acc_status);
      if (textAccStatus == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.text_delay;
      TextView textDelay = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.text_delay);
      if (textDelay == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.text_game_name;
      TextView textGameName = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.text_game_name);
      if (textGameName == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.text_game_zone_costume;
      TextView textZoneCostume = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.text_game_zone_costume);
      if (textZoneCostume == null) {
        break missingId;
      }

      // This lookup uses a literal int instead of an R constant. If it fails, getResourceName
      // resolves the same literal, and if no resource has that number it throws
      // Resources.NotFoundException instead of the NullPointerException.
      id = 2131364834;
      TextView textFallback = ViewBindings.findChildViewById(rootView, 2131364834);
      if (textFallback == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.text_node;
      // The final lookup. Once it passes, all twenty-two lookups have returned non-null views.
      TextView textNode = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.text_node);
      if (textNode == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and shadowLayout end up holding the same
      // instance.
      return new ItemDeviceBinding((ShadowLayout) rootView, button, imageGameArrow, imageGlobe,
          imageIcon, imageNetwork, imageNodeArrow, imagePoint, imageWifi, imageWired,
          accStatusLayout, bgLayout, gameDistrictServiceLayout, gameNodePartitionLayout,
          accingLayout, shadowLayout, textAccStatus, textDelay, textGameName, textZoneCostume,
          textFallback, textName, textNode);
    }
    // Reached only through a break. For example, a missing text_delay gives a message ending in
    // id/text_delay, and text_game_name and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
