package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Binds one feedback item: a normal image and a pressed image, each with its own background, plus
 * a shadow layout.
 */
public final class FeedbackItemBinding implements c_2 {
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final ImageView imageNormal;

  @m0_2
  public final ImageView imagePress;

  @m0_2
  public final RelativeLayout relNormalBg;

  @m0_2
  public final RelativeLayout relPressBg;

  @m0_2
  public final ShadowLayout shadowLayout;

  private FeedbackItemBinding(@m0_2 RelativeLayout rootView, @m0_2 ImageView imageNormal,
      @m0_2 ImageView imagePress, @m0_2 RelativeLayout relNormalBg,
      @m0_2 RelativeLayout relPressBg, @m0_2 ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.imageNormal = imageNormal;
    this.imagePress = imagePress;
    this.relNormalBg = relNormalBg;
    this.relPressBg = relPressBg;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FeedbackItemBinding inflate(@m0_2 LayoutInflater inflater) {
    // Without a parent, the root gets no layout params. Pass a parent with attachToParent false to
    // keep them.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FeedbackItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and added to the parent below only on request.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FeedbackItemBinding bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The normal and pressed views are looked up first, then the shadow layout. The first
      // missing one is reported.
      id = R.id.image_normal;
      ImageView imageNormal = (ImageView) d_2.a(rootView, id);
      if (imageNormal == null) {
        break missingId;
      }

      id = R.id.image_press;
      ImageView imagePress = (ImageView) d_2.a(rootView, id);
      if (imagePress == null) {
        break missingId;
      }

      id = R.id.rel_normal_bg;
      RelativeLayout relNormalBg = (RelativeLayout) d_2.a(rootView, id);
      if (relNormalBg == null) {
        break missingId;
      }

      id = R.id.rel_press_bg;
      RelativeLayout relPressBg = (RelativeLayout) d_2.a(rootView, id);
      if (relPressBg == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = (ShadowLayout) d_2.a(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FeedbackItemBinding((RelativeLayout) rootView, imageNormal, imagePress,
          relNormalBg, relPressBg, shadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
