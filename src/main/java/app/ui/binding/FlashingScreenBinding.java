/*
 * Binds the activity_flashing_screen layout, whose root is a RelativeLayout, to typed fields. bind
 * finds five required descendants, exposes the root itself as contentRoot, and passes everything
 * to the private constructor for storage. contentRoot is the root cast to RelativeLayout rather
 * than looked up, so it is the same object getRoot returns and can never be the view named in
 * bind's missing-id error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlashingScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecShapeTextView actionButton;

  /**
   * The same instance as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the root twice, as rootView and as contentRoot. Parameter order follows bind's
   * lookups rather than the field declaration order.
   */
  private FlashingScreenBinding(@NonNull RelativeLayout rootView,
                                @NonNull ImageView splashImage, @NonNull TextView titleText,
                                @NonNull LinearLayout nextLayout, @NonNull RelativeLayout contentRoot,
                                @NonNull RelativeLayout logoLayout,
                                @NonNull RecShapeTextView actionButton) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.titleText = titleText;
    this.nextLayout = nextLayout;
    this.contentRoot = contentRoot;
    this.logoLayout = logoLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashingScreenBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and addView attaches afterwards when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_flashing_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids and fields differ in name: introIv fills splashImage, introT fills titleText, ll_next
   * fills nextLayout, relLogo fills logoLayout and startBt fills actionButton. Each id is stored
   * before its lookup, so a null result breaks out with id naming that view.
   */
  @NonNull
  public static FlashingScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.introIv;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.introT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      // The root is cast here, before the relLogo and startBt lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException even if those two views are also
      // absent.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.relLogo;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.startBt;
      RecShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FlashingScreenBinding((RelativeLayout) rootView, splashImage, titleText,
          nextLayout, contentRoot, logoLayout, actionButton);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
