/*
 * Gives typed access to the activity_nfc_assistant layout: nine required children under a
 * LinearLayout root. The children are a content layout, a Lottie animation view, an icon image, a
 * body layout, a title bar, a RecShapeTextView action text and three TextViews. Both inflate
 * overloads lead to bind. bind looks the children up in declaration order and hands them to the
 * private constructor, or throws a NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class NfcAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Unlike a root-as-content pattern, contentLayout is found by its own id among the root's
   * descendants, so it is a different view from the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final RecShapeTextView actionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * Three trailing parameters are TextViews and three others are LinearLayouts, so the argument
   * order in bind must match this signature exactly; a swap compiles and silently mislabels views.
   */
  private NfcAssistantBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull LottieAnimationView animationView,
      @NonNull ImageView iconImage, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull RecShapeTextView actionText,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.iconImage = iconImage;
    this.bodyLayout = bodyLayout;
    this.titleBarLayout = titleBarLayout;
    this.actionText = actionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NfcAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // by hand below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_nfc_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcAssistantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups use ViewBindings.findChildViewById, which searches the root's children and their
      // subtrees in child order and never matches the root itself. With duplicate ids, the first
      // match in that order wins.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362773);
      if (contentLayout == null) {
        id = 2131362773;
        break missingId;
      }
      // The result is cast to LottieAnimationView on assignment, so a view of another class under
      // this id raises ClassCastException rather than the missing-view error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (animationView == null) {
        id = R.id.imageView3;
        break missingId;
      }
      ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.imageView4);
      if (iconImage == null) {
        id = R.id.imageView4;
        break missingId;
      }
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, 2131363359);
      if (bodyLayout == null) {
        id = 2131363359;
        break missingId;
      }
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
      if (titleBarLayout == null) {
        id = R.id.ly_title_bar;
        break missingId;
      }
      RecShapeTextView actionText = ViewBindings.findChildViewById(rootView, 2131363920);
      if (actionText == null) {
        id = 2131363920;
        break missingId;
      }
      // The three TextView lookups run in the order title, subtitle, hint. For example, if both
      // the subtitle and hint ids are absent, the subtitle id is the one named in the exception.
      TextView titleText = ViewBindings.findChildViewById(rootView, androidx.media3.cast.R.id.textTitle);
      if (titleText == null) {
        id = androidx.media3.cast.R.id.textTitle;
        break missingId;
      }
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (subtitleText == null) {
        id = R.id.textView2;
        break missingId;
      }
      TextView hintText = ViewBindings.findChildViewById(rootView, R.id.textView3);
      if (hintText == null) {
        id = R.id.textView3;
        break missingId;
      }
      // The root is cast to LinearLayout only here, after all nine children were found.
      return new NfcAssistantBinding((LinearLayout) rootView, contentLayout, animationView,
          iconImage, bodyLayout, titleBarLayout, actionText, titleText, subtitleText, hintText);
    }
    // The missing id is turned into its full resource name for the message; an id that the
    // resources do not know makes getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
