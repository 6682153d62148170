/*
 * Binds the dialog_user_login_guide layout, a LinearLayout root, to an ImageView, a TextView and a
 * RecShapeTextView. inflate builds the tree, and bind finds the three children by id in the order
 * closeImgV, giftDurationT, guideLoginBtn and passes them to the private constructor. A binding
 * exists only when all three are present. Otherwise the first absent id is reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserLoginGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Bound from R.id.giftDurationT.
   */
  @NonNull
  public final TextView giftDurationText;

  @NonNull
  public final RecShapeTextView guideLoginButton;

  private UserLoginGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage,
                                @NonNull TextView giftDurationText,
                                @NonNull RecShapeTextView guideLoginButton) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.giftDurationText = giftDurationText;
    this.guideLoginButton = guideLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView does it afterwards, so a true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static UserLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so the break leaves it on the absent view. closeImgV is also
   * used in the big-top-image alert layout, but each lookup searches only beneath the rootView
   * passed in.
   */
  @NonNull
  public static UserLoginGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeImgV;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.giftDurationT;
      TextView giftDurationText = ViewBindings.findChildViewById(rootView, id);
      if (giftDurationText == null) {
        break missingId;
      }

      id = R.id.guideLoginBtn;
      RecShapeTextView guideLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (guideLoginButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every lookup has succeeded.
      return new UserLoginGuideBinding((LinearLayout) rootView, closeImage, giftDurationText,
          guideLoginButton);
    }
    // Reached only through a break. getResourceName converts the stored id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
