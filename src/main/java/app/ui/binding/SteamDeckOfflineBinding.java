/*
 * Binds the layout_state_ljb_game_offline_sd layout, whose root is a RecShapeLinearLayout, to
 * three required children: a text view, an image view and a relative layout. Either inflate
 * overload passes its tree to bind. bind checks the three ids in order and returns the holder only
 * when every one resolves; otherwise it throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SteamDeckOfflineBinding implements ViewBinding {
  /**
   * Typed as RecShapeLinearLayout, so getRoot gives callers that type's methods without a cast.
   */
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final TextView goToViewSolutionText;

  @NonNull
  public final ImageView steamDeckTitleImage;

  @NonNull
  public final RelativeLayout titleSteamDeckLayout;

  private SteamDeckOfflineBinding(@NonNull RecShapeLinearLayout root,
      @NonNull TextView goToViewSolutionText, @NonNull ImageView steamDeckTitleImage,
      @NonNull RelativeLayout titleSteamDeckLayout) {
    this.root = root;
    this.goToViewSolutionText = goToViewSolutionText;
    this.steamDeckTitleImage = steamDeckTitleImage;
    this.titleSteamDeckLayout = titleSteamDeckLayout;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SteamDeckOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SteamDeckOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the view is added separately so that bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.layout_state_ljb_game_offline_sd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RecShapeLinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static SteamDeckOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If goToViewSolutionT is found but steamDeckTitleImgV is not, the block exits with id holding
    // steamDeckTitleImgV, and titleSteamDeckRy is never looked up.
    missingId: {
      id = R.id.goToViewSolutionT;
      TextView goToViewSolutionText = ViewBindings.findChildViewById(rootView, id);
      if (goToViewSolutionText == null) {
        break missingId;
      }

      id = R.id.steamDeckTitleImgV;
      ImageView steamDeckTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (steamDeckTitleImage == null) {
        break missingId;
      }

      id = R.id.titleSteamDeckRy;
      RelativeLayout titleSteamDeckLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleSteamDeckLayout == null) {
        break missingId;
      }

      return new SteamDeckOfflineBinding((RecShapeLinearLayout) rootView, goToViewSolutionText,
          steamDeckTitleImage, titleSteamDeckLayout);
    }
    // Converts the id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
