/*
 * Wraps one inflated view_acc_page_rect_anim layout, whose root is a RelativeLayout, and exposes
 * eight of its descendant views as typed final fields. Both inflate overloads inflate the layout
 * unattached, add it to a parent on request, and pass the root to bind. bind looks up each
 * required child by id and builds the binding only when all eight are found. The constructor is
 * private, so bind is the only way to get an instance, and every field is non-null once a binding
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widget.CustomRoundRectView;

public final class AccHotRectAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout accHotMainFy;

  @NonNull
  public final RoundedImageView accHotRunningBg;

  @NonNull
  public final RelativeLayout accHotRunningRy;

  @NonNull
  public final ImageView animHotImageAccing;

  @NonNull
  public final ImageView animHotImageOne;

  @NonNull
  public final ImageView animHotImageTwo;

  @NonNull
  public final RoundedImageView gameHotIcon;

  @NonNull
  public final CustomRoundRectView roundRectHotView;

  private AccHotRectAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout accHotMainFy, @NonNull RoundedImageView accHotRunningBg,
      @NonNull RelativeLayout accHotRunningRy, @NonNull ImageView animHotImageAccing,
      @NonNull ImageView animHotImageOne, @NonNull ImageView animHotImageTwo,
      @NonNull RoundedImageView gameHotIcon, @NonNull CustomRoundRectView roundRectHotView) {
    this.rootView = rootView;
    this.accHotMainFy = accHotMainFy;
    this.accHotRunningBg = accHotRunningBg;
    this.accHotRunningRy = accHotRunningRy;
    this.animHotImageAccing = animHotImageAccing;
    this.animHotImageOne = animHotImageOne;
    this.animHotImageTwo = animHotImageTwo;
    this.gameHotIcon = gameHotIcon;
    this.roundRectHotView = roundRectHotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccHotRectAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater creates no parent-specific layout params and the
    // returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccHotRectAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent, which is what bind needs. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.view_acc_page_rect_anim, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccHotRectAnimBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if accHotMainFy is found
    // but accHotRunningBg is not, the break leaves id equal to R.id.accHotRunningBg.
    missingId: {
      id = R.id.accHotMainFy;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The assignment assumes that a view it finds is of the declared type.
      FrameLayout accHotMainFy = ViewBindings.findChildViewById(rootView, id);
      if (accHotMainFy == null) {
        break missingId;
      }

      id = R.id.accHotRunningBg;
      RoundedImageView accHotRunningBg = ViewBindings.findChildViewById(rootView, id);
      if (accHotRunningBg == null) {
        break missingId;
      }

      id = R.id.accHotRunningRy;
      RelativeLayout accHotRunningRy = ViewBindings.findChildViewById(rootView, id);
      if (accHotRunningRy == null) {
        break missingId;
      }

      id = R.id.animHotImageAccing;
      ImageView animHotImageAccing = ViewBindings.findChildViewById(rootView, id);
      if (animHotImageAccing == null) {
        break missingId;
      }

      id = R.id.animHotImageOne;
      ImageView animHotImageOne = ViewBindings.findChildViewById(rootView, id);
      if (animHotImageOne == null) {
        break missingId;
      }

      id = R.id.animHotImageTwo;
      ImageView animHotImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (animHotImageTwo == null) {
        break missingId;
      }

      id = R.id.gameHotIcon;
      RoundedImageView gameHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameHotIcon == null) {
        break missingId;
      }

      id = R.id.roundRectHotView;
      CustomRoundRectView roundRectHotView = ViewBindings.findChildViewById(rootView, id);
      if (roundRectHotView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast requires the layout root to
      // be a RelativeLayout.
      return new AccHotRectAnimBinding((RelativeLayout) rootView, accHotMainFy, accHotRunningBg,
          accHotRunningRy, animHotImageAccing, animHotImageOne, animHotImageTwo, gameHotIcon,
          roundRectHotView);
    }
    // getResourceName turns the int id into its full package:id/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
