/*
 * Holds typed references to the views of the view_acc_ljb_rect_anim layout so callers reach them
 * without repeated lookups. There are two ways in. inflateAttached, or inflate, which passes no
 * parent, inflates the layout and hands its root to bind. A caller can also pass an already
 * inflated root to bind directly. bind searches for each required child by id in a fixed order and
 * stops at the first one absent, throwing with that id's resource name. Otherwise it builds the
 * holder, whose fields are all final and set once in the constructor. getRoot returns the
 * RelativeLayout the whole tree hangs from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CustomRoundRectView;

public final class AccLjbRectAnimBinding implements ViewBinding {
  /**
   * Kept private so callers reach it through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final ShadowLayout mainShadow;

  @NonNull
  public final RoundedImageView runningBg;

  @NonNull
  public final RecShapeRelativeLayout runningLayout;

  @NonNull
  public final RecShapeTextView timerText;

  @NonNull
  public final ImageView accingImage;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  /**
   * Not a view but a nested binding, made by passing the view found under exclusiveLjbHintV to
   * LayoutGameExclusiveIpBinding.bind.
   */
  @NonNull
  public final LayoutGameExclusiveIpBinding hintBinding;

  @NonNull
  public final CardView card;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RecShapeTextView lineText;

  @NonNull
  public final CustomRoundRectView roundRectView;

  /**
   * Private, so instances come only from bind, and only after each argument has been found
   * non-null.
   */
  private AccLjbRectAnimBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mainFrame,
      @NonNull ShadowLayout mainShadow, @NonNull RoundedImageView runningBg,
      @NonNull RecShapeRelativeLayout runningLayout, @NonNull RecShapeTextView timerText,
      @NonNull ImageView accingImage, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull LayoutGameExclusiveIpBinding hintBinding, @NonNull CardView card,
      @NonNull RoundedImageView icon, @NonNull RecShapeTextView lineText,
      @NonNull CustomRoundRectView roundRectView) {
    this.rootView = rootView;
    this.mainFrame = mainFrame;
    this.mainShadow = mainShadow;
    this.runningBg = runningBg;
    this.runningLayout = runningLayout;
    this.timerText = timerText;
    this.accingImage = accingImage;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.hintBinding = hintBinding;
    this.card = card;
    this.icon = icon;
    this.lineText = lineText;
    this.roundRectView = roundRectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a RelativeLayout with all thirteen looked-up ids below it;
   * findChildViewById searches the root's children and their descendants, not the root itself.
   */
  @NonNull
  public static AccLjbRectAnimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching and breaks out on null, so the code after this
    // block always sees the id that failed. For example, if animLjbImageTwo is absent, the first
    // seven lookups succeed, id holds R.id.animLjbImageTwo, and the thrown message ends with that
    // id's resource name.
    missingId: {
      id = R.id.accLjbMainFy;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, R.id.accLjbMainFy);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.accLjbMainSly;
      ShadowLayout mainShadow = ViewBindings.findChildViewById(rootView, R.id.accLjbMainSly);
      if (mainShadow == null) {
        break missingId;
      }

      id = R.id.accLjbRunningBg;
      RoundedImageView runningBg = ViewBindings.findChildViewById(rootView, R.id.accLjbRunningBg);
      if (runningBg == null) {
        break missingId;
      }

      id = R.id.accLjbRunningRy;
      RecShapeRelativeLayout runningLayout = ViewBindings.findChildViewById(rootView, R.id.accLjbRunningRy);
      if (runningLayout == null) {
        break missingId;
      }

      id = R.id.accLjbTimerT;
      RecShapeTextView timerText = ViewBindings.findChildViewById(rootView, R.id.accLjbTimerT);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.animLjbImageAccing;
      ImageView accingImage = ViewBindings.findChildViewById(rootView, R.id.animLjbImageAccing);
      if (accingImage == null) {
        break missingId;
      }

      id = R.id.animLjbImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, R.id.animLjbImageOne);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.animLjbImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, R.id.animLjbImageTwo);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.exclusiveLjbHintV;
      View exclusiveLjbHintV = ViewBindings.findChildViewById(rootView, R.id.exclusiveLjbHintV);
      if (exclusiveLjbHintV == null) {
        break missingId;
      }
      // Reached only once the included view was found; the nested binding receives that view, not
      // this layout's root.
      LayoutGameExclusiveIpBinding hintBinding = LayoutGameExclusiveIpBinding.bind(exclusiveLjbHintV);

      id = R.id.gameLjbCard;
      CardView card = ViewBindings.findChildViewById(rootView, R.id.gameLjbCard);
      if (card == null) {
        break missingId;
      }

      id = R.id.gameLjbIcon;
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, R.id.gameLjbIcon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.gameLjbLine;
      RecShapeTextView lineText = ViewBindings.findChildViewById(rootView, R.id.gameLjbLine);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.roundRectLjbView;
      CustomRoundRectView roundRectView = ViewBindings.findChildViewById(rootView, R.id.roundRectLjbView);
      if (roundRectView == null) {
        break missingId;
      }

      // Every required view was found, so the cast of the root is the only step left that can
      // fail, with ClassCastException.
      return new AccLjbRectAnimBinding((RelativeLayout) rootView, mainFrame, mainShadow, runningBg,
          runningLayout, timerText, accingImage, imageOne, imageTwo, hintBinding, card, icon,
          lineText, roundRectView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent and false, so the returned root is unattached and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static AccLjbRectAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static AccLjbRectAnimBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout parameters from
    // parent while leaving the add to the step below. attachToParent true therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_acc_ljb_rect_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }
}
