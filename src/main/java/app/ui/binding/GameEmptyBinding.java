/*
 * Wraps a ConstraintLayout root with one required LinearLayout child, relNoData. The inflate
 * overloads inflate the layout and pass its root to bind, which finds that child or throws with
 * its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class GameEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout relNoData;

  private GameEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout relNoData) {
    this.rootView = rootView;
    this.relNoData = relNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams, so a caller adding it elsewhere must set them.
   */
  @NonNull
  public static GameEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; the optional parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.view_me_game_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameEmptyBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    // With a single child there are two outcomes: either rel_no_data is found and the binding is
    // returned, or the break leads straight to the exception.
    missingId: {
      id = R.id.rel_no_data;
      LinearLayout relNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (relNoData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new GameEmptyBinding((ConstraintLayout) rootView, relNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
