/*
 * Binds the item_bind_line layout. inflate inflates it, adds it to the parent when asked, and
 * calls bind. bind looks up an ImageView, a RotationImageView and a TextView by id in that order,
 * throws a NullPointerException naming the first id not found, and otherwise wraps them with the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lihang.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import widget.RotationImageView;

public final class ItemBindLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RotationImageView rotationImageView;

  @NonNull
  public final TextView text;

  private ItemBindLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RotationImageView rotationImageView, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.rotationImageView = rotationImageView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant is written with its full R class name because the R imported at the top
    // is a different class.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_bind_line,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindLineBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      // The three ids come from three different R classes (the imported one, a fully qualified one
      // and coil.base.R), so each must hold the same int as the matching id in the inflated layout
      // for its lookup to succeed.
      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findDescendantById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.rotationImageView;
      RotationImageView rotationImageView =
          (RotationImageView) ViewFinder.findDescendantById(rootView, id);
      if (rotationImageView == null) {
        break missingId;
      }

      id = coil.base.R.id.text;
      TextView text = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before any root type error.
      return new ItemBindLineBinding((LinearLayout) rootView, image, rotationImageView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
