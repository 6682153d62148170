/*
 * Binds one item layout whose root is a SwipeRevealLayout to typed final fields: four image views,
 * six text views and two linear containers. Inflate builds the item and passes its root to bind.
 * Bind looks up twelve children in a fixed order and throws with the resource name of the first
 * one missing. The root is stored twice, as rootView and as swipeRevealLayout, and both always
 * refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.SquareImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class ItemGameLibraryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView gameAccFlagImgV;

  @NonNull
  public final ImageView gameCollectFlagImgV;

  @NonNull
  public final ImageView gameCollectImgV;

  @NonNull
  public final RecShapeLinearLayout gameCollectRy;

  @NonNull
  public final TextView gameCollectT;

  @NonNull
  public final TextView gameDeviceTagT;

  @NonNull
  public final TextView gameFreeT;

  @NonNull
  public final TextView gameIndexT;

  @NonNull
  public final LinearLayout gameItemLy;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  /**
   * Typed as SquareImageView, so the layout must declare that widget under this id or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SquareImageView gameImgV;

  @NonNull
  public final TextView gameNameChT;

  @NonNull
  public final TextView gameNameEnT;

  /**
   * Private, called only from bind once all twelve lookups returned non-null views, so every field
   * is set.
   */
  private ItemGameLibraryBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView gameAccFlagImgV, @NonNull ImageView gameCollectFlagImgV,
      @NonNull ImageView gameCollectImgV, @NonNull RecShapeLinearLayout gameCollectRy,
      @NonNull TextView gameCollectT, @NonNull TextView gameDeviceTagT,
      @NonNull TextView gameFreeT, @NonNull TextView gameIndexT, @NonNull LinearLayout gameItemLy,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull SquareImageView gameImgV,
      @NonNull TextView gameNameChT, @NonNull TextView gameNameEnT) {
    this.rootView = rootView;
    this.gameAccFlagImgV = gameAccFlagImgV;
    this.gameCollectFlagImgV = gameCollectFlagImgV;
    this.gameCollectImgV = gameCollectImgV;
    this.gameCollectRy = gameCollectRy;
    this.gameCollectT = gameCollectT;
    this.gameDeviceTagT = gameDeviceTagT;
    this.gameFreeT = gameFreeT;
    this.gameIndexT = gameIndexT;
    this.gameItemLy = gameItemLy;
    this.swipeRevealLayout = swipeRevealLayout;
    this.gameImgV = gameImgV;
    this.gameNameChT = gameNameChT;
    this.gameNameEnT = gameNameEnT;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the item root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the view is added manually below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLibraryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    missingId: {
      // The first null lookup breaks with id still holding that view's value. If gameCollectT is
      // the first missing view, the message names gameCollectT even when views after it are
      // missing too.
      id = R.id.gameAccFlagImgV;
      ImageView gameAccFlagImgV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameAccFlagImgV == null) {
        break missingId;
      }

      id = R.id.gameCollectFlagImgV;
      ImageView gameCollectFlagImgV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameCollectFlagImgV == null) {
        break missingId;
      }

      id = R.id.gameCollectImgV;
      ImageView gameCollectImgV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameCollectImgV == null) {
        break missingId;
      }

      id = R.id.gameCollectRy;
      RecShapeLinearLayout gameCollectRy = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameCollectRy == null) {
        break missingId;
      }

      id = R.id.gameCollectT;
      TextView gameCollectT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameCollectT == null) {
        break missingId;
      }

      id = R.id.gameDeviceTagT;
      TextView gameDeviceTagT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameDeviceTagT == null) {
        break missingId;
      }

      id = R.id.gameFreeT;
      TextView gameFreeT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameFreeT == null) {
        break missingId;
      }

      id = R.id.gameIndexT;
      TextView gameIndexT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameIndexT == null) {
        break missingId;
      }

      id = R.id.gameItemLy;
      LinearLayout gameItemLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameItemLy == null) {
        break missingId;
      }

      // The root is cast mid-sequence. A root that is not a SwipeRevealLayout throws
      // ClassCastException here, before gameImgV and the name text views are searched.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = 2131362749;
      SquareImageView gameImgV = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameImgV == null) {
        break missingId;
      }

      id = R.id.gameNameChT;
      TextView gameNameChT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameNameChT == null) {
        break missingId;
      }

      id = R.id.gameNameEnT;
      TextView gameNameEnT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameNameEnT == null) {
        break missingId;
      }

      // rootView is cast again, giving the same object already held in swipeRevealLayout.
      return new ItemGameLibraryBinding((SwipeRevealLayout) rootView, gameAccFlagImgV,
          gameCollectFlagImgV, gameCollectImgV, gameCollectRy, gameCollectT, gameDeviceTagT,
          gameFreeT, gameIndexT, gameItemLy, swipeRevealLayout, gameImgV, gameNameChT, gameNameEnT);
    }
    // getResourceName turns the id into its package:type/name form for the message and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
