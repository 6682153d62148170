/*
 * Binds the dialog_alert_hint_big_top_img layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up twenty required descendants by id and passes them to the
 * private constructor, which stores each in a final field. bind is the only caller of the
 * constructor, so every instance holds a complete set of views, and the object keeps no other
 * state. If any id is absent, bind throws a NullPointerException naming that id and no binding is
 * created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlertHintBigTopImgBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot. bind casts the view it is given to
   * RelativeLayout only after every lookup succeeds, so a root of another type fails with
   * ClassCastException rather than with the missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnDividerView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RecShapeTextView centerButton;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Bound from R.id.slyContent.
   */
  @NonNull
  public final ShadowLayout contentShadowLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView closeBottomImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecShapeTextView leftButton;

  @NonNull
  public final View leftDividerView;

  /**
   * An ImageView bound from R.id.radioButton; it is not a RadioButton widget.
   */
  @NonNull
  public final ImageView radioButtonImage;

  /**
   * Bound from R.id.textRadio.
   */
  @NonNull
  public final TextView radioText;

  @NonNull
  public final LinearLayout radioLayout;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final RecShapeTextView rightButton;

  @NonNull
  public final View rightDividerView;

  /**
   * Bound from R.id.titleImgLottieV. The layout holds this view and titleImage under separate ids,
   * and both are required.
   */
  @NonNull
  public final LottieAnimationView titleLottieView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topHideView;

  /**
   * Parameters follow bind's lookup order, not the field declaration order. Several share a type,
   * such as the three RecShapeTextView buttons and the four TextViews, so reordering them here or
   * in the call in bind compiles but stores views in the wrong fields.
   */
  private AlertHintBigTopImgBinding(@NonNull RelativeLayout rootView,
                                    @NonNull View btnDividerView,
                                    @NonNull LinearLayout buttonLayout,
                                    @NonNull RecShapeTextView centerButton,
                                    @NonNull ImageView closeBottomImage,
                                    @NonNull ImageView closeImage,
                                    @NonNull FrameLayout contentFrame,
                                    @NonNull TextView contentText,
                                    @NonNull RecShapeTextView leftButton,
                                    @NonNull View leftDividerView,
                                    @NonNull ImageView radioButtonImage,
                                    @NonNull LinearLayout radioLayout,
                                    @NonNull TextView remarkText,
                                    @NonNull RecShapeTextView rightButton,
                                    @NonNull View rightDividerView,
                                    @NonNull ShadowLayout contentShadowLayout,
                                    @NonNull TextView radioText,
                                    @NonNull LottieAnimationView titleLottieView,
                                    @NonNull ImageView titleImage,
                                    @NonNull TextView titleText, @NonNull View topHideView) {
    this.rootView = rootView;
    this.btnDividerView = btnDividerView;
    this.buttonLayout = buttonLayout;
    this.centerButton = centerButton;
    this.closeBottomImage = closeBottomImage;
    this.closeImage = closeImage;
    this.contentFrame = contentFrame;
    this.contentText = contentText;
    this.leftButton = leftButton;
    this.leftDividerView = leftDividerView;
    this.radioButtonImage = radioButtonImage;
    this.radioLayout = radioLayout;
    this.remarkText = remarkText;
    this.rightButton = rightButton;
    this.rightDividerView = rightDividerView;
    this.contentShadowLayout = contentShadowLayout;
    this.radioText = radioText;
    this.titleLottieView = titleLottieView;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.topHideView = topHideView;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed more narrowly than
   * ViewBinding's View so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the root, so the root's layout_ attributes have no
   * container to be resolved against. Use the three-argument form when a parent's layout params
   * matter.
   */
  @NonNull
  public static AlertHintBigTopImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are built for it, and
   * attachToRoot is always false so the inflater returns the layout's own root. Attaching is then
   * done with addView, so parent must be non-null whenever attachToParent is true, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static AlertHintBigTopImgBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_hint_big_top_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is raised after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Stores each id in id before its lookup, so when a lookup returns null the break leaves id
   * holding the absent view. Lookups run in the order written, which decides which id is reported
   * when several are absent. For example, with both closeImgV and titleT gone, the message names
   * closeImgV.
   */
  @NonNull
  public static AlertHintBigTopImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves this block and skips the constructor call, falling through to the error path
    // below. The return inside is the only normal exit.
    missingId: {
      id = R.id.btnDividerV;
      View btnDividerView = ViewBindings.findChildViewById(rootView, id);
      if (btnDividerView == null) {
        break missingId;
      }

      id = R.id.buttonLy;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.centerBtn;
      RecShapeTextView centerButton = ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }

      id = R.id.closeBottomImgV;
      ImageView closeBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (closeBottomImage == null) {
        break missingId;
      }

      id = R.id.closeImgV;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentFy;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentT;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      RecShapeTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftDividerV;
      View leftDividerView = ViewBindings.findChildViewById(rootView, id);
      if (leftDividerView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      ImageView radioButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonImage == null) {
        break missingId;
      }

      id = R.id.radioLy;
      LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.remarkT;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      RecShapeTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightDividerV;
      View rightDividerView = ViewBindings.findChildViewById(rootView, id);
      if (rightDividerView == null) {
        break missingId;
      }

      id = R.id.slyContent;
      ShadowLayout contentShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentShadowLayout == null) {
        break missingId;
      }

      id = R.id.textRadio;
      TextView radioText = ViewBindings.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      id = R.id.titleImgLottieV;
      LottieAnimationView titleLottieView = ViewBindings.findChildViewById(rootView, id);
      if (titleLottieView == null) {
        break missingId;
      }

      id = R.id.titleImgV;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topHideV;
      View topHideView = ViewBindings.findChildViewById(rootView, id);
      if (topHideView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, so every constructor argument is
      // non-null.
      return new AlertHintBigTopImgBinding((RelativeLayout) rootView, btnDividerView, buttonLayout,
          centerButton, closeBottomImage, closeImage, contentFrame, contentText, leftButton,
          leftDividerView, radioButtonImage, radioLayout, remarkText, rightButton, rightDividerView,
          contentShadowLayout, radioText, titleLottieView, titleImage, titleText, topHideView);
    }
    // Reached only through a break. getResourceName turns the stored int into its package:id/name
    // form for the message, for example ending in id/closeImgV, and throws
    // Resources.NotFoundException itself if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
