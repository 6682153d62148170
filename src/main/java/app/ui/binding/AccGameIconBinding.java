/*
 * Gives typed access to the view_acc_game_icon layout: a RelativeLayout root with a boosting
 * animation view, inner and outer border views and a rounded game icon. inflate creates the tree
 * and hands its root to bind, which resolves the four children in a fixed order. If any child is
 * absent, bind throws a NullPointerException naming that id. Callers keep the returned binding,
 * reach the views through its public final fields, and add getRoot to a screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CompatiblePagView;

public final class AccGameIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompatiblePagView animBoosting;

  @NonNull
  public final View bgGameIconInnerBorder;

  @NonNull
  public final View bgGameIconOuterBorder;

  @NonNull
  public final RoundedImageView gameIcon;

  private AccGameIconBinding(@NonNull RelativeLayout rootView,
      @NonNull CompatiblePagView animBoosting, @NonNull View bgGameIconInnerBorder,
      @NonNull View bgGameIconOuterBorder, @NonNull RoundedImageView gameIcon) {
    this.rootView = rootView;
    this.animBoosting = animBoosting;
    this.bgGameIconInnerBorder = bgGameIconInnerBorder;
    this.bgGameIconOuterBorder = bgGameIconOuterBorder;
    this.gameIcon = gameIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccGameIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccGameIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. It is attached by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_acc_game_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccGameIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from animBoosting through the inner border and the outer border to gameIcon, and
    // the block exits at the first null. If both border views were absent, only
    // bgGameIconInnerBorder would be reported.
    missingId: {
      id = R.id.animBoosting;
      CompatiblePagView animBoosting = ViewBindings.findChildViewById(rootView, id);
      if (animBoosting == null) {
        break missingId;
      }

      id = R.id.bgGameIconInnerBorder;
      View bgGameIconInnerBorder = ViewBindings.findChildViewById(rootView, id);
      if (bgGameIconInnerBorder == null) {
        break missingId;
      }

      id = R.id.bgGameIconOuterBorder;
      View bgGameIconOuterBorder = ViewBindings.findChildViewById(rootView, id);
      if (bgGameIconOuterBorder == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      RoundedImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      // Reaching this point means all four lookups returned views; the cast then requires a
      // RelativeLayout root.
      return new AccGameIconBinding((RelativeLayout) rootView, animBoosting, bgGameIconInnerBorder,
          bgGameIconOuterBorder, gameIcon);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    // It throws Resources.NotFoundException instead if the id is unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
