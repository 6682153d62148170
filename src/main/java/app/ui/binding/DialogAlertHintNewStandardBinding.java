/*
 * Wraps the dialog_alert_hint_new_standard layout. inflate creates the view tree and hands its top
 * view to bind, which resolves twenty required children by ID and passes them with the root to the
 * private constructor. Callers then reach the title, content, radio row, dividers and three
 * buttons through public final fields. bind either returns a fully populated object or throws, so
 * a caller never sees a partly filled binding. The top view must be a RelativeLayout, because bind
 * casts it to one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogAlertHintNewStandardBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot, typed as the
   * RelativeLayout that bind cast it to.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * The field names differ from the IDs bind looks them up by; for example btnDivider comes from
   * R.id.btnDividerV and contentShadow from R.id.slyContent. A renamed layout ID must be matched
   * in bind, not here.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RecShapeTextView centerButton;

  @NonNull
  public final ImageView closeBottomImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecShapeTextView leftButton;

  @NonNull
  public final View leftDivider;

  /**
   * An ImageView despite its name, found by R.id.radioButton, so it has no checked state of its
   * own.
   */
  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final LinearLayout radioLayout;

  @NonNull
  public final TextView remark;

  @NonNull
  public final RecShapeTextView rightButton;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final ShadowLayout contentShadow;

  @NonNull
  public final TextView radioText;

  @NonNull
  public final LottieAnimationView titleLottie;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topHide;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; this
   * constructor only stores references and validates nothing.
   */
  private DialogAlertHintNewStandardBinding(@NonNull RelativeLayout root, @NonNull View btnDivider,
      @NonNull LinearLayout buttonLayout, @NonNull RecShapeTextView centerButton,
      @NonNull ImageView closeBottomImage, @NonNull ImageView closeImage,
      @NonNull FrameLayout contentFrame, @NonNull TextView content,
      @NonNull RecShapeTextView leftButton, @NonNull View leftDivider,
      @NonNull ImageView radioButton, @NonNull LinearLayout radioLayout, @NonNull TextView remark,
      @NonNull RecShapeTextView rightButton, @NonNull View rightDivider,
      @NonNull ShadowLayout contentShadow, @NonNull TextView radioText,
      @NonNull LottieAnimationView titleLottie, @NonNull ImageView titleImage,
      @NonNull TextView title, @NonNull View topHide) {
    this.root = root;
    this.btnDivider = btnDivider;
    this.buttonLayout = buttonLayout;
    this.centerButton = centerButton;
    this.closeBottomImage = closeBottomImage;
    this.closeImage = closeImage;
    this.contentFrame = contentFrame;
    this.content = content;
    this.leftButton = leftButton;
    this.leftDivider = leftDivider;
    this.radioButton = radioButton;
    this.radioLayout = radioLayout;
    this.remark = remark;
    this.rightButton = rightButton;
    this.rightDivider = rightDivider;
    this.contentShadow = contentShadow;
    this.radioText = radioText;
    this.titleLottie = titleLottie;
    this.titleImage = titleImage;
    this.title = title;
    this.topHide = topHide;
  }

  /**
   * Returns the view that was passed to bind, narrowed to RelativeLayout. Through inflate, this is
   * the freshly inflated top view whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container;
   * the caller must place getRoot() into a window or hierarchy itself.
   */
  @NonNull
  public static DialogAlertHintNewStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the root gets layout params suited
   * to that parent, and attaches it by hand only when asked. attachToParent true needs a non-null
   * parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static DialogAlertHintNewStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_hint_new_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertHintNewStandardBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block id still holds
    // the ID that failed. Checks run in field order, so only the first missing child is reported.
    missingId: {
      id = R.id.btnDividerV;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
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
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      RecShapeTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftDividerV;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.radioButton;
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioLy;
      LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.remarkT;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      RecShapeTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightDividerV;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.slyContent;
      ShadowLayout contentShadow = ViewBindings.findChildViewById(rootView, id);
      if (contentShadow == null) {
        break missingId;
      }

      id = R.id.textRadio;
      TextView radioText = ViewBindings.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      id = R.id.titleImgLottieV;
      LottieAnimationView titleLottie = ViewBindings.findChildViewById(rootView, id);
      if (titleLottie == null) {
        break missingId;
      }

      id = R.id.titleImgV;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topHideV;
      View topHide = ViewBindings.findChildViewById(rootView, id);
      if (topHide == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. If the top view is not a RelativeLayout,
      // the cast throws ClassCastException rather than the missing-view error.
      return new DialogAlertHintNewStandardBinding((RelativeLayout) rootView, btnDivider, buttonLayout,
          centerButton, closeBottomImage, closeImage, contentFrame, content, leftButton, leftDivider,
          radioButton, radioLayout, remark, rightButton, rightDivider, contentShadow, radioText,
          titleLottie, titleImage, title, topHide);
    }
    // Turns the failed ID into its full resource name, in the form package:id/contentT when the
    // content text is absent, so the message names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
