/*
 * Gives typed access to the two rounded images of a game-detail image card. The inflate overloads
 * create the layout unattached, add it to a parent on request, and defer to bind. bind finds both
 * images by id and pairs them with the root card. That card is exposed twice, as the private root
 * and as the public cardView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemGameDetailImageBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final RoundedImageView imageHorizontal;

  @NonNull
  public final RoundedImageView imageVertical;

  @NonNull
  public final CardView cardView;

  private ItemGameDetailImageBinding(@NonNull CardView root,
      @NonNull RoundedImageView imageHorizontal, @NonNull RoundedImageView imageVertical,
      @NonNull CardView cardView) {
    this.root = root;
    this.imageHorizontal = imageHorizontal;
    this.imageVertical = imageVertical;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card itself comes back; callers asking to attach must pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_game_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The horizontal image is checked first, so when both images are missing the message names
      // the horizontal id.
      id = R.id.iv_game_detail_image_horizontal;
      RoundedImageView imageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imageHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_game_detail_image_vertical;
      RoundedImageView imageVertical = ViewBindings.findChildViewById(rootView, id);
      if (imageVertical == null) {
        break missingId;
      }

      // The card is the root itself; findChildViewById searches only the root's children, so it is
      // taken by a cast, which throws ClassCastException if the root is not a CardView.
      CardView cardView = (CardView) rootView;

      return new ItemGameDetailImageBinding((CardView) rootView, imageHorizontal, imageVertical,
          cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
