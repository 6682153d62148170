/*
 * Gives typed access to the layout_hotspot_card_game layout, a card whose root is a
 * RecShapeFrameLayout, and to seven required child views, including two custom widgets from the
 * widget package. inflate goes through bind, and bind can also take an existing root. The root is
 * cast first and kept as both the private root and the public frameLayout field. Each child is
 * then looked up by id in a fixed order, and the first one missing is reported by resource name in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoRotationImageView;
import widget.MainHotSpotTypeCard;

public final class HotspotCardGameBinding implements ViewBinding {
@NonNull
private final RecShapeFrameLayout rootView;

/**
 * The card's root, the same object getRoot() returns.
 */
@NonNull
public final RecShapeFrameLayout frameLayout;

@NonNull
public final RoundedImageView gameIcon;

@NonNull
public final TextView gameNameText;

@NonNull
public final RecShapeTextView gameZoneText;

@NonNull
public final AutoRotationImageView loadingImage;

@NonNull
public final TextView showButtonText;

@NonNull
public final RecShapeTextView stopAccText;

@NonNull
public final MainHotSpotTypeCard typeButton;

private HotspotCardGameBinding(@NonNull RecShapeFrameLayout rootView,
                               @NonNull RecShapeFrameLayout frameLayout,
                               @NonNull RoundedImageView gameIcon, @NonNull TextView gameNameText,
                               @NonNull RecShapeTextView gameZoneText,
                               @NonNull AutoRotationImageView loadingImage,
                               @NonNull TextView showButtonText,
                               @NonNull RecShapeTextView stopAccText,
                               @NonNull MainHotSpotTypeCard typeButton) {
  this.rootView = rootView;
  this.frameLayout = frameLayout;
  this.gameIcon = gameIcon;
  this.gameNameText = gameNameText;
  this.gameZoneText = gameZoneText;
  this.loadingImage = loadingImage;
  this.showButtonText = showButtonText;
  this.stopAccText = stopAccText;
  this.typeButton = typeButton;
}

@Override
@NonNull
public RecShapeFrameLayout getRoot() {
  return rootView;
}

@NonNull
public static HotspotCardGameBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent: the card root is detached and gets no parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static HotspotCardGameBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so bind gets the card root rather than parent.
  View root = inflater.inflate(R.layout.layout_hotspot_card_game, parent, false);
  if (attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException here.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static HotspotCardGameBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its resource name.
  int id;
  missingId: {
    // Cast before any lookup, so a root of the wrong type throws a ClassCastException at once,
    // before any id has been tried.
    RecShapeFrameLayout frameLayout = (RecShapeFrameLayout) rootView;

    id = R.id.hotspotCardGameIcon;
    // The result is cast to RoundedImageView on assignment; a view of another class with this id
    // throws a ClassCastException rather than reaching the missing-view report.
    RoundedImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
    if (gameIcon == null) {
      break missingId;
    }

    id = R.id.hotspotCardGameNameT;
    TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
    if (gameNameText == null) {
      break missingId;
    }

    id = R.id.hotspotCardGameZoneT;
    RecShapeTextView gameZoneText = ViewBindings.findChildViewById(rootView, id);
    if (gameZoneText == null) {
      break missingId;
    }

    id = R.id.hotspotCardLoadingImgV;
    // Custom widget from the widget package: the view with this id must be an
    // AutoRotationImageView.
    AutoRotationImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
    if (loadingImage == null) {
      break missingId;
    }

    id = R.id.hotspotCardShowBtn;
    TextView showButtonText = ViewBindings.findChildViewById(rootView, id);
    if (showButtonText == null) {
      break missingId;
    }

    id = R.id.hotspotCardStopAccT;
    RecShapeTextView stopAccText = ViewBindings.findChildViewById(rootView, id);
    if (stopAccText == null) {
      break missingId;
    }

    id = R.id.hotspotCardTypeBtn;
    // Must be a MainHotSpotTypeCard. This is the last lookup, so every earlier child has already
    // been found when it runs.
    MainHotSpotTypeCard typeButton = ViewBindings.findChildViewById(rootView, id);
    if (typeButton == null) {
      break missingId;
    }

    // The root is cast a second time here; it is the same object as frameLayout.
    return new HotspotCardGameBinding((RecShapeFrameLayout) rootView, frameLayout, gameIcon,
        gameNameText, gameZoneText, loadingImage, showButtonText, stopAccText, typeButton);
  }
  // id still holds the id that was just tried, so the message names the first absent child of the
  // card.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
