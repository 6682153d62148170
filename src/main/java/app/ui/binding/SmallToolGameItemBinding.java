/*
 * Binds the small tool game list item: a LinearLayout root holding an acc button, game name and
 * description texts, two rounded images and a shaped top-game label. The two inflate methods build
 * the view tree and hand it to bind, while bind can also wrap a view inflated elsewhere. bind
 * resolves all six children in order and throws on the first one missing, so the constructor only
 * ever receives a complete set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyAccButton;

public final class SmallToolGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names here differ from the XML ids they are bound from (accMainBtn, gameName, imageIcon,
   * imageNew, textDes, textTopGame), so search the layout by id rather than by field name.
   */
  @NonNull
  public final QyAccButton accMainButton;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final RoundedImageView newImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecShapeTextView topGameText;

  private SmallToolGameItemBinding(@NonNull LinearLayout rootView,
      @NonNull QyAccButton accMainButton, @NonNull TextView gameNameText,
      @NonNull RoundedImageView iconImage, @NonNull RoundedImageView newImage,
      @NonNull TextView descriptionText, @NonNull RecShapeTextView topGameText) {
    this.rootView = rootView;
    this.accMainButton = accMainButton;
    this.gameNameText = gameNameText;
    this.iconImage = iconImage;
    this.newImage = newImage;
    this.descriptionText = descriptionText;
    this.topGameText = topGameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallToolGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root whose XML layout_ attributes
    // are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallToolGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive layout params since attachToRoot is false; attachment
    // happens below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_small_tool_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallToolGameItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for every failed lookup: each step sets id, looks
    // up the view and breaks on null, so after the block id is the first view not found and the
    // method can only end by throwing.
    missingId: {
      id = R.id.accMainBtn;
      QyAccButton accMainButton = ViewBindings.findChildViewById(rootView, R.id.accMainBtn);
      if (accMainButton == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, R.id.gameName);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.imageIcon);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageNew;
      RoundedImageView newImage = ViewBindings.findChildViewById(rootView, R.id.imageNew);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.textDes;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.textDes);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textTopGame;
      // The last lookup uses a shape text view type, so a plain TextView with this id would throw
      // ClassCastException on assignment rather than the missing-view error.
      RecShapeTextView topGameText = ViewBindings.findChildViewById(rootView, R.id.textTopGame);
      if (topGameText == null) {
        break missingId;
      }

      // Only reached after all six lookups found a view; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new SmallToolGameItemBinding((LinearLayout) rootView, accMainButton, gameNameText,
          iconImage, newImage, descriptionText, topGameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
