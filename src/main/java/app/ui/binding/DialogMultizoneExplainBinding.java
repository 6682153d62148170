/*
 * Inflates and binds the dialog_multizone_explain layout. A shaped linear layout is the root,
 * holding a shaped text button, an image and the lyNotRemind row. inflate always ends in bind.
 * bind checks the three children in field order and throws on the first one it cannot find, so a
 * returned binding has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.media3.cast.R;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class DialogMultizoneExplainBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final RecShapeTextView button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lyNotRemind;

  private DialogMultizoneExplainBinding(@NonNull RecShapeLinearLayout root,
      @NonNull RecShapeTextView button, @NonNull ImageView image,
      @NonNull LinearLayout lyNotRemind) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.lyNotRemind = lyNotRemind;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMultizoneExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultizoneExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from a different R class than the one imported above. attachToRoot
    // stays false so that the attach step below is the only one.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_multizone_explain, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultizoneExplainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three ids come from three different R classes. The lookup only compares the integer
      // value with the id in the inflated tree.
      id = R.id.button;
      RecShapeTextView button = ViewFinder.findDescendantById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.lihang.R.id.image;
      ImageView image = ViewFinder.findDescendantById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.lyNotRemind;
      LinearLayout lyNotRemind = ViewFinder.findDescendantById(rootView, id);
      if (lyNotRemind == null) {
        break missingId;
      }

      // The root must be a RecShapeLinearLayout; a different root type throws ClassCastException
      // here rather than at a later use.
      return new DialogMultizoneExplainBinding((RecShapeLinearLayout) rootView, button, image,
          lyNotRemind);
    }
    // id holds the lookup that failed. If image is absent, button was found first and the message
    // carries image's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
