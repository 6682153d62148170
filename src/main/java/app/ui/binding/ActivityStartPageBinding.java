/*
 * Binds the start page layout, whose root is a RelativeLayout, to eleven typed final fields plus
 * the root. The inflate overloads produce the tree and hand it to bind. bind resolves ten of the
 * views by id and uses the root view itself for container. Instances come only from bind and exist
 * only when every id was found; a missing one ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RecShapeConstraintLayout;

public final class ActivityStartPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnJump;

  /**
   * This view is found under R.id.guideHotRy. Several fields in this class are named differently
   * from their ids (guideLjbRy, guideMainRy, hotTitleT, leftHotImgV, leftLjbImgV, ljbTitleT,
   * mainBgImgV), so when editing the layout, search by id rather than by field name.
   */
  @NonNull
  public final RecShapeRelativeLayout guideHotLayout;

  @NonNull
  public final RecShapeRelativeLayout guideLjbLayout;

  @NonNull
  public final RecShapeConstraintLayout guideMainLayout;

  @NonNull
  public final TextView hotTitleText;

  @NonNull
  public final ImageView leftHotImage;

  @NonNull
  public final ImageView leftLjbImage;

  @NonNull
  public final TextView ljbTitleText;

  @NonNull
  public final ImageView mainBgImage;

  /**
   * This field is not looked up by id. bind assigns the root view here, so container and getRoot()
   * return the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * This view is found under R.id.tvAccType.
   */
  @NonNull
  public final TextView accTypeText;

  /**
   * The constructor is private and reachable only from bind, whose argument order must match this
   * parameter list.
   */
  private ActivityStartPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnJump, @NonNull RecShapeRelativeLayout guideHotLayout,
      @NonNull RecShapeRelativeLayout guideLjbLayout,
      @NonNull RecShapeConstraintLayout guideMainLayout, @NonNull TextView hotTitleText,
      @NonNull ImageView leftHotImage, @NonNull ImageView leftLjbImage,
      @NonNull TextView ljbTitleText, @NonNull ImageView mainBgImage,
      @NonNull RelativeLayout container, @NonNull TextView accTypeText) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.guideHotLayout = guideHotLayout;
    this.guideLjbLayout = guideLjbLayout;
    this.guideMainLayout = guideMainLayout;
    this.hotTitleText = hotTitleText;
    this.leftHotImage = leftHotImage;
    this.leftLjbImage = leftLjbImage;
    this.ljbTitleText = ljbTitleText;
    this.mainBgImage = mainBgImage;
    this.container = container;
    this.accTypeText = accTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent,
    // and parent only supplies LayoutParams. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnJump;
      LinearLayout btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.guideHotRy;
      RecShapeRelativeLayout guideHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideHotLayout == null) {
        break missingId;
      }

      id = R.id.guideLjbRy;
      RecShapeRelativeLayout guideLjbLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLjbLayout == null) {
        break missingId;
      }

      // This field's type is the widget package's RecShapeConstraintLayout. The two guide layouts
      // above use the library's RecShapeRelativeLayout, so the layout must use these exact classes
      // or subclasses of them.
      id = R.id.guideMainRy;
      RecShapeConstraintLayout guideMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideMainLayout == null) {
        break missingId;
      }

      id = R.id.hotTitleT;
      TextView hotTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hotTitleText == null) {
        break missingId;
      }

      id = R.id.leftHotImgV;
      ImageView leftHotImage = ViewBindings.findChildViewById(rootView, id);
      if (leftHotImage == null) {
        break missingId;
      }

      id = R.id.leftLjbImgV;
      ImageView leftLjbImage = ViewBindings.findChildViewById(rootView, id);
      if (leftLjbImage == null) {
        break missingId;
      }

      id = R.id.ljbTitleT;
      TextView ljbTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ljbTitleText == null) {
        break missingId;
      }

      id = R.id.mainBgImgV;
      ImageView mainBgImage = ViewBindings.findChildViewById(rootView, id);
      if (mainBgImage == null) {
        break missingId;
      }

      // findChildViewById searches only the views beneath rootView, so the root itself is taken by
      // a plain cast. If the root is not a RelativeLayout, this line throws ClassCastException
      // before tvAccType is tried.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvAccType;
      TextView accTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accTypeText == null) {
        break missingId;
      }

      // This line is reached only after all ten id lookups succeed. rootView is cast again here,
      // giving the same object already held in container.
      return new ActivityStartPageBinding((RelativeLayout) rootView, btnJump, guideHotLayout,
          guideLjbLayout, guideMainLayout, hotTitleText, leftHotImage, leftLjbImage, ljbTitleText,
          mainBgImage, container, accTypeText);
    }
    // id still holds the lookup that failed, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
