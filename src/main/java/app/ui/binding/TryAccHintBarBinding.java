/*
 * Binds the hint bar layout R.layout.view_try_acc_hint_bar: a RelativeLayout root holding an
 * image, a join text, title and description texts, and two inner containers. bind checks six
 * children by id in order, then builds the binding. hintRoot is not looked up but is the root
 * itself, so hintRoot and getRoot return the same object. Field names differ from the layout ids,
 * e.g. tryAccHintTitleT becomes hintTitleText.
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

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class TryAccHintBarBinding implements ViewBinding {
  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final RecShapeTextView joinVipText;

  /**
   * Bound from tryAccHintBarRecLy as a plain LinearLayout, while hintBarContainer is the shaped
   * RelativeLayout from tryAccHintBarRecRy. The two similar ids map to different types.
   */
  @NonNull
  public final LinearLayout hintBarLayout;

  @NonNull
  public final RecShapeRelativeLayout hintBarContainer;

  @NonNull
  public final RelativeLayout hintRoot;

  @NonNull
  public final TextView hintDescText;

  @NonNull
  public final TextView hintTitleText;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Argument order in bind must match this signature. The description and title parameters share a
   * type, so swapping them would still compile and show each text in the other's place.
   */
  private TryAccHintBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView jbnImgV,
      @NonNull RecShapeTextView joinVipT, @NonNull LinearLayout tryAccHintBarRecLy,
      @NonNull RecShapeRelativeLayout tryAccHintBarRecRy, @NonNull RelativeLayout hintRoot,
      @NonNull TextView tryAccHintDescT, @NonNull TextView tryAccHintTitleT) {
    this.rootView = rootView;
    this.vipImage = jbnImgV;
    this.joinVipText = joinVipT;
    this.hintBarLayout = tryAccHintBarRecLy;
    this.hintBarContainer = tryAccHintBarRecRy;
    this.hintRoot = hintRoot;
    this.hintDescText = tryAccHintDescT;
    this.hintTitleText = tryAccHintTitleT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryAccHintBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryAccHintBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_try_acc_hint_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryAccHintBarBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      ImageView jbnImgV = ViewBindings.findChildViewById(rootView, R.id.jbnImgV);
      if (jbnImgV == null) {
        id = R.id.jbnImgV;
        break missingId;
      }

      RecShapeTextView joinVipT = ViewBindings.findChildViewById(rootView, R.id.joinVipT);
      if (joinVipT == null) {
        id = R.id.joinVipT;
        break missingId;
      }

      LinearLayout tryAccHintBarRecLy = ViewBindings.findChildViewById(rootView, R.id.tryAccHintBarRecLy);
      if (tryAccHintBarRecLy == null) {
        id = R.id.tryAccHintBarRecLy;
        break missingId;
      }

      RecShapeRelativeLayout tryAccHintBarRecRy = ViewBindings.findChildViewById(rootView, R.id.tryAccHintBarRecRy);
      if (tryAccHintBarRecRy == null) {
        id = R.id.tryAccHintBarRecRy;
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before the description and title texts are checked.
      RelativeLayout hintRoot = (RelativeLayout) rootView;

      TextView tryAccHintDescT = ViewBindings.findChildViewById(rootView, R.id.tryAccHintDescT);
      if (tryAccHintDescT == null) {
        id = R.id.tryAccHintDescT;
        break missingId;
      }

      TextView tryAccHintTitleT = ViewBindings.findChildViewById(rootView, R.id.tryAccHintTitleT);
      if (tryAccHintTitleT == null) {
        id = R.id.tryAccHintTitleT;
        break missingId;
      }

      return new TryAccHintBarBinding((RelativeLayout) rootView, jbnImgV, joinVipT, tryAccHintBarRecLy, tryAccHintBarRecRy, hintRoot, tryAccHintDescT, tryAccHintTitleT);
    }
    // Reached only through a break, with id set to the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
