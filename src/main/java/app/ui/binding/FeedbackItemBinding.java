/*
 * Wraps a RelativeLayout root holding two ImageViews, two RelativeLayouts and a ShadowLayout, each
 * kept as a final field. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves the five children and constructs the binding only when all are found; otherwise it
 * throws with the missing id. The binding only holds references and sets no state on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNormal;

  @NonNull
  public final ImageView imagePress;

  @NonNull
  public final RelativeLayout relNormalBg;

  @NonNull
  public final RelativeLayout relPressBg;

  @NonNull
  public final ShadowLayout shadowLayout;

  private FeedbackItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageNormal,
      @NonNull ImageView imagePress, @NonNull RelativeLayout relNormalBg,
      @NonNull RelativeLayout relPressBg, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.imageNormal = imageNormal;
    this.imagePress = imagePress;
    this.relNormalBg = relNormalBg;
    this.relPressBg = relPressBg;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams from any ViewGroup, so whoever adds it to a list
   * or container must supply them.
   */
  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps the returned View the item root;
    // with attach true the inflater would return the parent instead, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    // Lookups run image_normal, image_press, rel_normal_bg, rel_press_bg, shadowLayout. If both
    // rel_press_bg and shadowLayout are absent, only rel_press_bg is reported, because the block
    // is left before shadowLayout is searched.
    missingId: {
      id = R.id.image_normal;
      ImageView imageNormal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageNormal == null) {
        break missingId;
      }

      id = R.id.image_press;
      ImageView imagePress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePress == null) {
        break missingId;
      }

      id = R.id.rel_normal_bg;
      RelativeLayout relNormalBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relNormalBg == null) {
        break missingId;
      }

      id = R.id.rel_press_bg;
      RelativeLayout relPressBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relPressBg == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // bind must be given this layout's RelativeLayout root; a root of another type throws
      // ClassCastException after all five lookups succeed.
      return new FeedbackItemBinding((RelativeLayout) rootView, imageNormal, imagePress,
          relNormalBg, relPressBg, shadowLayout);
    }
    // The id still holds the value set just before the failed lookup, so the message names the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
