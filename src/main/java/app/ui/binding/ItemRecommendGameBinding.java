/*
 * Binds the views of one recommended-game item so an adapter or screen can fill it through named
 * fields. inflate builds the item layout without attaching it, adds it to the parent when asked,
 * and calls bind. bind resolves each child by id in a fixed order, stops at the first one that is
 * absent, and otherwise builds the binding around the shaped frame that roots the layout. Callers
 * only read the references; none can be replaced after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemRecommendGameBinding implements ViewBinding {
  @NonNull
  private final RecShapeFrameLayout root;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RecShapeRelativeLayout imageLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Named after its view id, unlike the constructor parameter platformFlag that fills it.
   */
  @NonNull
  public final ImageView platformFlagIv;

  private ItemRecommendGameBinding(@NonNull RecShapeFrameLayout root,
      @NonNull TextView descriptionText, @NonNull RoundedImageView icon,
      @NonNull RecShapeRelativeLayout imageLayout, @NonNull TextView nameText,
      @NonNull ImageView platformFlag) {
    this.root = root;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.imageLayout = imageLayout;
    this.nameText = nameText;
    this.platformFlagIv = platformFlag;
  }

  @Override
  @NonNull
  public RecShapeFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's root frame, which bind requires.
    // Attaching is a separate addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run description, icon, image container, name, flag; the first one missing stops the
    // block, so a layout lacking both the icon and the name reports only the icon id.
    missingId: {
      id = R.id.descTv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.iconIv;
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgLyt;
      RecShapeRelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.platformFlagIv;
      ImageView platformFlag = ViewBindings.findChildViewById(rootView, id);
      if (platformFlag == null) {
        break missingId;
      }

      // The root must be a RecShapeFrameLayout; the cast fails with ClassCastException if the
      // layout's root is another type.
      return new ItemRecommendGameBinding((RecShapeFrameLayout) rootView, descriptionText, icon,
          imageLayout, nameText, platformFlag);
    }
    // The resource name of the failing id goes into the exception text so the missing view can be
    // identified from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
