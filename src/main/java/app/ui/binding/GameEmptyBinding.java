package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Holds the views of the game-empty layout. Each field is set once in the constructor and never
 * reassigned.
 */
public final class GameEmptyBinding implements c_2 {
  @m0_2
  private final ConstraintLayout rootView;

  @m0_2
  public final LinearLayout relNoData;

  private GameEmptyBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 LinearLayout relNoData) {
    this.rootView = rootView;
    this.relNoData = relNoData;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static GameEmptyBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static GameEmptyBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.view_me_game_empty, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static GameEmptyBinding bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rel_no_data;
      LinearLayout relNoData = (LinearLayout) d_2.a(rootView, id);
      if (relNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new GameEmptyBinding((ConstraintLayout) rootView, relNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
