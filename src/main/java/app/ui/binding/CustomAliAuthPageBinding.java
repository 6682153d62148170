/*
 * Binds the custom_ali_auth_page layout, whose root is a ConstraintLayout, to eight typed fields:
 * a nested ConstraintLayout, two ImageViews, three TextViews, a LightTitleBar and a
 * RecShapeFrameLayout. Callers get an instance from either inflate overload or from bind on an
 * existing root, and every path ends in bind. bind looks the eight children up in declaration
 * order and stops at the first one it cannot find. The object holds nothing but these final
 * references, set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.LightTitleBar;

public final class CustomAliAuthPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aliAuthWxMiniAppLyt;

  @NonNull
  public final ImageView ivLogo;

  /**
   * closeText is looked up under R.id.text_jump_close, so its field name and its layout ID differ.
   */
  @NonNull
  public final TextView closeText;

  @NonNull
  public final LightTitleBar titleBar;

  @NonNull
  public final RecShapeFrameLayout topBg;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView weChatImgV2;

  private CustomAliAuthPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aliAuthWxMiniAppLyt, @NonNull ImageView ivLogo,
      @NonNull TextView closeText, @NonNull LightTitleBar titleBar,
      @NonNull RecShapeFrameLayout topBg, @NonNull TextView tvAppName, @NonNull TextView tvHint,
      @NonNull ImageView weChatImgV2) {
    this.rootView = rootView;
    this.aliAuthWxMiniAppLyt = aliAuthWxMiniAppLyt;
    this.ivLogo = ivLogo;
    this.closeText = closeText;
    this.titleBar = titleBar;
    this.topBg = topBg;
    this.tvAppName = tvAppName;
    this.tvHint = tvHint;
    this.weChatImgV2 = weChatImgV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAliAuthPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not turned into layout params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAliAuthPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout root
    // itself, and bind below receives that root rather than the parent.
    View root = inflater.inflate(R.layout.custom_ali_auth_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAliAuthPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, while
    // id records which ID was being searched.
    missingId: {
      // findChildViewById searches only the root's descendants. A root that is not a ViewGroup
      // yields null for every lookup, so in that case the first ID, aliAuthWxMiniAppLyt, is the
      // one reported.
      ConstraintLayout aliAuthWxMiniAppLyt = ViewBindings.findChildViewById(rootView, R.id.aliAuthWxMiniAppLyt);

      id = R.id.aliAuthWxMiniAppLyt;
      if (aliAuthWxMiniAppLyt == null) {
        break missingId;
      }

      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);

      id = R.id.ivLogo;
      if (ivLogo == null) {
        break missingId;
      }

      TextView closeText = ViewBindings.findChildViewById(rootView, R.id.text_jump_close);

      id = R.id.text_jump_close;
      if (closeText == null) {
        break missingId;
      }

      LightTitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);

      id = R.id.titleBar;
      if (titleBar == null) {
        break missingId;
      }

      RecShapeFrameLayout topBg = ViewBindings.findChildViewById(rootView, R.id.topBg);

      id = R.id.topBg;
      if (topBg == null) {
        break missingId;
      }

      TextView tvAppName = ViewBindings.findChildViewById(rootView, R.id.tvAppName);

      id = R.id.tvAppName;
      if (tvAppName == null) {
        break missingId;
      }

      TextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tvHint);

      id = R.id.tvHint;
      if (tvHint == null) {
        break missingId;
      }

      ImageView weChatImgV2 = ViewBindings.findChildViewById(rootView, R.id.weChatImgV2);

      id = R.id.weChatImgV2;
      if (weChatImgV2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root must be a ConstraintLayout
      // or the cast throws.
      return new CustomAliAuthPageBinding((ConstraintLayout) rootView, aliAuthWxMiniAppLyt, ivLogo,
          closeText, titleBar, topBg, tvAppName, tvHint, weChatImgV2);
    }
    // If id does not match a known resource, getResourceName throws Resources.NotFoundException in
    // place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
