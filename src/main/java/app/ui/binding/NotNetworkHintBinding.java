/*
 * Binds the activity_ljb_not_network_hint layout: a RelativeLayout root with ten required children
 * (six text views, two linear layouts, one shape text view and one image view). Inflation hands
 * the tree to bind, which looks up each child by id in a fixed order and builds the holder only
 * when all ten are found. The first absent child stops the search with an exception naming its
 * resource. Callers then reach the children through the final public fields and the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class NotNetworkHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView hintQqGroupText;

  /**
   * Bound to id ly_content; several fields here are named differently from their ids.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final TextView netNotConnText;

  /**
   * Bound to id notNetworkDetailT.
   */
  @NonNull
  public final TextView detailText;

  /**
   * Bound to id reconnectNetworkBtnT.
   */
  @NonNull
  public final RecShapeTextView actionButton;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final ImageView topPicImage;

  /**
   * Private, so every holder comes from bind with all ten children resolved from one tree.
   */
  private NotNetworkHintBinding(@NonNull RelativeLayout root, @NonNull TextView hintText,
      @NonNull TextView hintQqGroupText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull TextView netNotConnText,
      @NonNull TextView detailText, @NonNull RecShapeTextView actionButton,
      @NonNull TextView stepOneText, @NonNull TextView stepTwoText, @NonNull ImageView topPicImage) {
    this.root = root;
    this.hintText = hintText;
    this.hintQqGroupText = hintQqGroupText;
    this.contentLayout = contentLayout;
    this.titleBarLayout = titleBarLayout;
    this.netNotConnText = netNotConnText;
    this.detailText = detailText;
    this.actionButton = actionButton;
    this.stepOneText = stepOneText;
    this.stepTwoText = stepTwoText;
    this.topPicImage = topPicImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotNetworkHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotNetworkHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent; attaching
    // with a null parent would throw.
    View root = inflater.inflate(R.layout.activity_ljb_not_network_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static NotNetworkHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order decides which id is reported. If hintT and hintQqGroupT are found but ly_content
    // is missing, id holds ly_content when the block exits, and later ids are not checked.
    missingId: {
      id = R.id.hintT;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hintQqGroupT;
      TextView hintQqGroupText = ViewBindings.findChildViewById(rootView, id);
      if (hintQqGroupText == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.netNotConnT;
      TextView netNotConnText = ViewBindings.findChildViewById(rootView, id);
      if (netNotConnText == null) {
        break missingId;
      }

      id = R.id.notNetworkDetailT;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.reconnectNetworkBtnT;
      RecShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.stepOneT;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.stepTwoT;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = R.id.topPicImgV;
      ImageView topPicImage = ViewBindings.findChildViewById(rootView, id);
      if (topPicImage == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new NotNetworkHintBinding((RelativeLayout) rootView, hintText, hintQqGroupText,
          contentLayout, titleBarLayout, netNotConnText, detailText, actionButton, stepOneText,
          stepTwoText, topPicImage);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
