/*
 * Binds view_member_expire_hint_pop, whose root is a shaped RelativeLayout holding a close image,
 * a text link and a rolling text view. inflate builds the tree and delegates to bind, which finds
 * the three children in order and returns the holder. If a child is missing, bind throws a
 * NullPointerException carrying the resource name of that id. getRoot returns the shaped root type
 * itself, so callers can use its type-specific API without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RollTextView;

public final class MemberExpireHintBinding implements ViewBinding {
  /**
   * Typed as the shaped layout class rather than a plain ViewGroup, which bind enforces with its
   * cast.
   */
  @NonNull
  private final RecShapeRelativeLayout rootView;

  @NonNull
  public final ImageView closeImgV;

  @NonNull
  public final TextView goToViewT;

  @NonNull
  public final RollTextView rollTextV;

  private MemberExpireHintBinding(@NonNull RecShapeRelativeLayout rootView,
      @NonNull ImageView closeImgV, @NonNull TextView goToViewT, @NonNull RollTextView rollTextV) {
    this.rootView = rootView;
    this.closeImgV = closeImgV;
    this.goToViewT = goToViewT;
    this.rollTextV = rollTextV;
  }

  @Override
  @NonNull
  public RecShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberExpireHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberExpireHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_member_expire_hint_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberExpireHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups go closeImgV, goToViewT, rollTextV, and id is set before each one, so a break
    // reports exactly the view that failed.
    missingId: {
      id = R.id.closeImgV;
      ImageView closeImgV = ViewBindings.findChildViewById(rootView, id);
      if (closeImgV == null) {
        break missingId;
      }

      id = R.id.goToViewT;
      TextView goToViewT = ViewBindings.findChildViewById(rootView, id);
      if (goToViewT == null) {
        break missingId;
      }

      id = R.id.rollTextV;
      RollTextView rollTextV = ViewBindings.findChildViewById(rootView, id);
      if (rollTextV == null) {
        break missingId;
      }

      // If the layout root is anything other than RecShapeRelativeLayout, this cast throws
      // ClassCastException even though every child was found.
      return new MemberExpireHintBinding((RecShapeRelativeLayout) rootView, closeImgV, goToViewT,
          rollTextV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
