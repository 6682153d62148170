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

/**
 * Binding for the item_game_library layout. The root is a SwipeRevealLayout and is also exposed as
 * swipeRevealLayout. All thirteen fields are non-null once built, because bind returns only after
 * every lookup succeeds.
 */
public final class ItemGameLibraryBinding implements x0.c_2 {
  @c.m0_2
  private final SwipeRevealLayout rootView;

  @c.m0_2
  public final ImageView gameAccFlagImgV;

  @c.m0_2
  public final ImageView gameCollectFlagImgV;

  @c.m0_2
  public final ImageView gameCollectImgV;

  @c.m0_2
  public final RecShapeLinearLayout gameCollectRy;

  @c.m0_2
  public final TextView gameCollectT;

  @c.m0_2
  public final TextView gameDeviceTagT;

  @c.m0_2
  public final TextView gameFreeT;

  @c.m0_2
  public final TextView gameIndexT;

  @c.m0_2
  public final LinearLayout gameItemLy;

  /**
   * Same object as getRoot(). It is taken by casting the root, not by lookup.
   */
  @c.m0_2
  public final SwipeRevealLayout swipeRevealLayout;

  @c.m0_2
  public final SquareImageView gameImgV;

  @c.m0_2
  public final TextView gameNameChT;

  @c.m0_2
  public final TextView gameNameEnT;

  private ItemGameLibraryBinding(@c.m0_2 SwipeRevealLayout rootView,
      @c.m0_2 ImageView gameAccFlagImgV, @c.m0_2 ImageView gameCollectFlagImgV,
      @c.m0_2 ImageView gameCollectImgV, @c.m0_2 RecShapeLinearLayout gameCollectRy,
      @c.m0_2 TextView gameCollectT, @c.m0_2 TextView gameDeviceTagT,
      @c.m0_2 TextView gameFreeT, @c.m0_2 TextView gameIndexT, @c.m0_2 LinearLayout gameItemLy,
      @c.m0_2 SwipeRevealLayout swipeRevealLayout, @c.m0_2 SquareImageView gameImgV,
      @c.m0_2 TextView gameNameChT, @c.m0_2 TextView gameNameEnT) {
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
  @c.m0_2
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static ItemGameLibraryBinding inflate(@c.m0_2 LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static ItemGameLibraryBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the value passed to bind is the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.item_game_library, parent, false);
    // A true value with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static ItemGameLibraryBinding bind(@c.m0_2 View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    // Each id is stored before its lookup. The first null result exits the block, and the error
    // then reports that id by name. Reordering the steps changes which view is reported when
    // several are missing.
    missingId: {
      id = R.id.gameAccFlagImgV;
      ImageView gameAccFlagImgV = (ImageView) x0.d_2.a(rootView, id);
      if (gameAccFlagImgV == null) {
        break missingId;
      }

      id = R.id.gameCollectFlagImgV;
      ImageView gameCollectFlagImgV = (ImageView) x0.d_2.a(rootView, id);
      if (gameCollectFlagImgV == null) {
        break missingId;
      }

      id = R.id.gameCollectImgV;
      ImageView gameCollectImgV = (ImageView) x0.d_2.a(rootView, id);
      if (gameCollectImgV == null) {
        break missingId;
      }

      id = R.id.gameCollectRy;
      RecShapeLinearLayout gameCollectRy = (RecShapeLinearLayout) x0.d_2.a(rootView, id);
      if (gameCollectRy == null) {
        break missingId;
      }

      id = R.id.gameCollectT;
      TextView gameCollectT = (TextView) x0.d_2.a(rootView, id);
      if (gameCollectT == null) {
        break missingId;
      }

      id = R.id.gameDeviceTagT;
      TextView gameDeviceTagT = (TextView) x0.d_2.a(rootView, id);
      if (gameDeviceTagT == null) {
        break missingId;
      }

      id = R.id.gameFreeT;
      TextView gameFreeT = (TextView) x0.d_2.a(rootView, id);
      if (gameFreeT == null) {
        break missingId;
      }

      id = R.id.gameIndexT;
      TextView gameIndexT = (TextView) x0.d_2.a(rootView, id);
      if (gameIndexT == null) {
        break missingId;
      }

      id = R.id.gameItemLy;
      LinearLayout gameItemLy = (LinearLayout) x0.d_2.a(rootView, id);
      if (gameItemLy == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a SwipeRevealLayout. This happens
      // after the first nine lookups have already succeeded.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = 2131362749;
      SquareImageView gameImgV = (SquareImageView) x0.d_2.a(rootView, id);
      if (gameImgV == null) {
        break missingId;
      }

      id = R.id.gameNameChT;
      TextView gameNameChT = (TextView) x0.d_2.a(rootView, id);
      if (gameNameChT == null) {
        break missingId;
      }

      id = R.id.gameNameEnT;
      TextView gameNameEnT = (TextView) x0.d_2.a(rootView, id);
      if (gameNameEnT == null) {
        break missingId;
      }

      // The root is cast again for the root field, so rootView and swipeRevealLayout end up as the
      // same object.
      return new ItemGameLibraryBinding((SwipeRevealLayout) rootView, gameAccFlagImgV,
          gameCollectFlagImgV, gameCollectImgV, gameCollectRy, gameCollectT, gameDeviceTagT,
          gameFreeT, gameIndexT, gameItemLy, swipeRevealLayout, gameImgV, gameNameChT, gameNameEnT);
    }
    // Only reachable through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
