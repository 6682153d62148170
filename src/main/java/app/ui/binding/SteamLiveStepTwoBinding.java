/*
 * Binds a step-two layout with a RecShapeRelativeLayout root. The root holds a ShadowLayout
 * next-step control, a RecShapeTextView for the previous step, three step-content LinearLayouts
 * and a title TextView. inflate builds the layout and passes its root to bind. bind resolves the
 * six children in a fixed order and builds the holder, or throws a NullPointerException naming the
 * first id it could not find.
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

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SteamLiveStepTwoBinding implements ViewBinding {
  /**
   * Typed as the library's RecShapeRelativeLayout, and getRoot returns it with that type instead
   * of a plain layout.
   */
  @NonNull
  private final RecShapeRelativeLayout rootView;

  @NonNull
  public final ShadowLayout nextStepLayout;

  @NonNull
  public final RecShapeTextView prevStepText;

  @NonNull
  public final LinearLayout stepContentOne;

  @NonNull
  public final LinearLayout stepContentThree;

  @NonNull
  public final LinearLayout stepContentTwo;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments follow the lookup order One, Three, Two, not numeric order. The three content
   * parameters share one type, so swapping two of them compiles but binds the wrong views.
   */
  private SteamLiveStepTwoBinding(@NonNull RecShapeRelativeLayout rootView,
      @NonNull ShadowLayout nextStepLayout, @NonNull RecShapeTextView prevStepText,
      @NonNull LinearLayout stepContentOne, @NonNull LinearLayout stepContentThree,
      @NonNull LinearLayout stepContentTwo, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nextStepLayout = nextStepLayout;
    this.prevStepText = prevStepText;
    this.stepContentOne = stepContentOne;
    this.stepContentThree = stepContentThree;
    this.stepContentTwo = stepContentTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RecShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SteamLiveStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SteamLiveStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root. Attaching is done below and needs
    // a non-null parent when it is requested.
    View root = inflater.inflate(R.layout.layout_steam_live_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SteamLiveStepTwoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // If nextStepSly is absent, the block breaks at the first check and the message names that
      // id, even when later views are also absent.
      id = R.id.nextStepSly;
      ShadowLayout nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }

      id = R.id.prevStepT;
      RecShapeTextView prevStepText = ViewBindings.findChildViewById(rootView, id);
      if (prevStepText == null) {
        break missingId;
      }

      id = R.id.stepContentOneLy;
      LinearLayout stepContentOne = ViewBindings.findChildViewById(rootView, id);
      if (stepContentOne == null) {
        break missingId;
      }

      // The Three view is looked up before the Two view. This order must stay matched to the
      // constructor's argument order.
      id = R.id.stepContentThreeLy;
      LinearLayout stepContentThree = ViewBindings.findChildViewById(rootView, id);
      if (stepContentThree == null) {
        break missingId;
      }

      id = R.id.stepContentTwoLy;
      LinearLayout stepContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepContentTwo == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RecShapeRelativeLayout, otherwise
      // ClassCastException is thrown.
      return new SteamLiveStepTwoBinding((RecShapeRelativeLayout) rootView, nextStepLayout,
          prevStepText, stepContentOne, stepContentThree, stepContentTwo, titleText);
    }
    // Reached only through a break. getResourceName turns the id held at that point into the name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
