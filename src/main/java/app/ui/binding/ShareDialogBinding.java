package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binds layout_share_dialog: an exit button and five share icons, all required. The root must be a
 * RecShapeLinearLayout or bind() throws ClassCastException.
 */
public final class ShareDialogBinding implements x0.c_2 {
  @c.m0_2
  private final RecShapeLinearLayout root;

  @c.m0_2
  public final Button exitButton;

  @c.m0_2
  public final ImageView imageFriend;

  @c.m0_2
  public final ImageView imageQq;

  @c.m0_2
  public final ImageView imageQqSpace;

  @c.m0_2
  public final ImageView imageWeibo;

  @c.m0_2
  public final ImageView imageWeixin;

  private ShareDialogBinding(@c.m0_2 RecShapeLinearLayout root, @c.m0_2 Button exitButton,
      @c.m0_2 ImageView imageFriend, @c.m0_2 ImageView imageQq, @c.m0_2 ImageView imageQqSpace,
      @c.m0_2 ImageView imageWeibo, @c.m0_2 ImageView imageWeixin) {
    this.root = root;
    this.exitButton = exitButton;
    this.imageFriend = imageFriend;
    this.imageQq = imageQq;
    this.imageQqSpace = imageQqSpace;
    this.imageWeibo = imageWeibo;
    this.imageWeixin = imageWeixin;
  }

  @Override
  @c.m0_2
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @c.m0_2
  public static ShareDialogBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static ShareDialogBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done once, below, on request, and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.layout_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static ShareDialogBinding bind(@c.m0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The button is looked up first, then the icons in field order. The first null ends binding,
      // and id names that view in the message.
      id = R.id.button_exit;
      Button exitButton = (Button) x0.d_2.a(rootView, R.id.button_exit);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.image_friend;
      ImageView imageFriend = (ImageView) x0.d_2.a(rootView, R.id.image_friend);
      if (imageFriend == null) {
        break missingId;
      }

      id = R.id.image_qq;
      ImageView imageQq = (ImageView) x0.d_2.a(rootView, R.id.image_qq);
      if (imageQq == null) {
        break missingId;
      }

      id = R.id.image_qq_space;
      ImageView imageQqSpace = (ImageView) x0.d_2.a(rootView, R.id.image_qq_space);
      if (imageQqSpace == null) {
        break missingId;
      }

      id = R.id.image_weibo;
      ImageView imageWeibo = (ImageView) x0.d_2.a(rootView, R.id.image_weibo);
      if (imageWeibo == null) {
        break missingId;
      }

      id = R.id.image_weixin;
      ImageView imageWeixin = (ImageView) x0.d_2.a(rootView, R.id.image_weixin);
      if (imageWeixin == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The fields are final, so a binding's views
      // never change after this.
      return new ShareDialogBinding((RecShapeLinearLayout) rootView, exitButton, imageFriend,
          imageQq, imageQqSpace, imageWeibo, imageWeixin);
    }
    // Gives the package:type/name form of the first missing id. An id unknown to the resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
