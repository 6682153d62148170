/*
 * Binds the share dialog layout: an exit button and five share-target images under a shape linear
 * layout root. bind looks up the six children in order and builds the binding only when every one
 * exists; otherwise it throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class ShareDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached through getRoot, which returns the concrete RecShapeLinearLayout type.
   */
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final ImageView imageFriend;

  @NonNull
  public final ImageView imageQq;

  @NonNull
  public final ImageView imageQqSpace;

  @NonNull
  public final ImageView imageWeibo;

  @NonNull
  public final ImageView imageWeixin;

  private ShareDialogBinding(@NonNull RecShapeLinearLayout root, @NonNull Button exitButton,
      @NonNull ImageView imageFriend, @NonNull ImageView imageQq, @NonNull ImageView imageQqSpace,
      @NonNull ImageView imageWeibo, @NonNull ImageView imageWeixin) {
    this.root = root;
    this.exitButton = exitButton;
    this.imageFriend = imageFriend;
    this.imageQq = imageQq;
    this.imageQqSpace = imageQqSpace;
    this.imageWeibo = imageWeibo;
    this.imageWeixin = imageWeixin;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, then attaches by hand if asked;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_exit;
      // findChildViewById searches rootView's children and their descendants but not rootView
      // itself; a root that is not a ViewGroup yields null here, so button_exit is the ID
      // reported.
      Button exitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.button_exit);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.image_friend;
      ImageView imageFriend = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_friend);
      if (imageFriend == null) {
        break missingId;
      }

      id = R.id.image_qq;
      ImageView imageQq = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_qq);
      if (imageQq == null) {
        break missingId;
      }

      id = R.id.image_qq_space;
      ImageView imageQqSpace = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_qq_space);
      if (imageQqSpace == null) {
        break missingId;
      }

      id = R.id.image_weibo;
      ImageView imageWeibo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_weibo);
      if (imageWeibo == null) {
        break missingId;
      }

      // Last lookup; if only image_weixin is absent, the five earlier ones succeed and the message
      // names image_weixin.
      id = R.id.image_weixin;
      ImageView imageWeixin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_weixin);
      if (imageWeixin == null) {
        break missingId;
      }

      // Reached only with all six children found; a root that is not a RecShapeLinearLayout throws
      // ClassCastException.
      return new ShareDialogBinding((RecShapeLinearLayout) rootView, exitButton, imageFriend,
          imageQq, imageQqSpace, imageWeibo, imageWeixin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
