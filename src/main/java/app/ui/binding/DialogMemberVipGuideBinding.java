/*
 * Binds the dialog_member_vip_guide layout. inflate builds the view tree, and bind finds five
 * required children under the RelativeLayout root and stores them in public final fields. bind
 * throws instead of returning when any child is absent, so every field is non-null once an
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogMemberVipGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecShapeButton bottomButton;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView fingerImage;

  /**
   * A second RelativeLayout, found by R.id.relBg below the root; it is a child view, not the
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout background;

  private DialogMemberVipGuideBinding(@NonNull RelativeLayout root,
      @NonNull RecShapeButton bottomButton, @NonNull TextView centerText,
      @NonNull ImageView closeImage, @NonNull ImageView fingerImage,
      @NonNull RelativeLayout background) {
    this.root = root;
    this.bottomButton = bottomButton;
    this.centerText = centerText;
    this.closeImage = closeImage;
    this.fingerImage = fingerImage;
    this.background = background;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMemberVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get layout params, then adds the view itself when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DialogMemberVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_member_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberVipGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it naming the child that failed. Checks run
    // in the order bottomBtn, centerT, image_close, imageFinger, relBg.
    missingId: {
      id = R.id.bottomBtn;
      RecShapeButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.centerT;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imageFinger;
      ImageView fingerImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerImage == null) {
        break missingId;
      }

      id = R.id.relBg;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new DialogMemberVipGuideBinding((RelativeLayout) rootView, bottomButton, centerText,
          closeImage, fingerImage, background);
    }
    // Reports the first missing child by its resource name, resolved through rootView's own
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
