/*
 * Binds the item_me_vip_game_info layout, whose root is a ConstraintLayout. The inflate methods
 * inflate it without attaching, optionally add it to the parent, and call bind. bind finds a
 * Guideline, two TextViews and a RecShapeTextView by id in that order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise passes the views with the
 * cast root to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ItemMeVipGameInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideHorGl;

  @NonNull
  public final TextView vipGameDateT;

  @NonNull
  public final RecShapeTextView vipGameExpireT;

  @NonNull
  public final TextView vipGameNameT;

  private ItemMeVipGameInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideHorGl, @NonNull TextView vipGameDateT,
      @NonNull RecShapeTextView vipGameExpireT, @NonNull TextView vipGameNameT) {
    this.rootView = rootView;
    this.guideHorGl = guideHorGl;
    this.vipGameDateT = vipGameDateT;
    this.vipGameExpireT = vipGameExpireT;
    this.vipGameNameT = vipGameNameT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeVipGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeVipGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's root; the parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_me_vip_game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeVipGameInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.guideHorGl;
      // The Guideline is a view in the tree, so it is found and required like the others.
      Guideline guideHorGl = (Guideline) ViewFinder.findDescendantById(rootView, id);
      if (guideHorGl == null) {
        break missingId;
      }

      id = R.id.vipGameDateT;
      TextView vipGameDateT = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (vipGameDateT == null) {
        break missingId;
      }

      id = R.id.vipGameExpireT;
      // Looked up as RecShapeTextView; a view of another type under this id fails the cast with
      // ClassCastException rather than the missing-id error.
      RecShapeTextView vipGameExpireT =
          (RecShapeTextView) ViewFinder.findDescendantById(rootView, id);
      if (vipGameExpireT == null) {
        break missingId;
      }

      id = R.id.vipGameNameT;
      TextView vipGameNameT = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (vipGameNameT == null) {
        break missingId;
      }

      return new ItemMeVipGameInfoBinding((ConstraintLayout) rootView, guideHorGl, vipGameDateT,
          vipGameExpireT, vipGameNameT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
