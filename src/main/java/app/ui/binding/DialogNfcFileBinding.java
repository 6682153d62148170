/*
 * Binds the dialog_nfc_file layout. inflate builds the view tree from the layout resource and
 * passes its root to bind, which looks up five required children by id and keeps them as public
 * final fields next to the ConstraintLayout root. The lookups run in a fixed order and stop at the
 * first id that is not found. That id becomes a NullPointerException naming the resource, so a
 * binding that is returned never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNfcFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecShapeLinearLayout layoutContainer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DialogNfcFileBinding(@NonNull ConstraintLayout root,
      @NonNull RecShapeLinearLayout layoutContainer, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.layoutContainer = layoutContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNfcFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument only borrows parent for layout parameters. Attachment happens on the next
    // lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nfc_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcFileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id it was
    // searching for, which skips the constructor. Only a pass that finds all five views reaches
    // the return.
    missingId: {
      id = R.id.layoutContainer;
      // The cast assumes the view under this id is a RecShapeLinearLayout. A view of another class
      // fails with ClassCastException, not with the missing-view error below.
      RecShapeLinearLayout layoutContainer = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the view that was passed in, cast to
      // ConstraintLayout.
      return new DialogNfcFileBinding((ConstraintLayout) rootView, layoutContainer, iconLeft,
          iconRight, titleText, subtitleText);
    }
    // getResourceName turns the numeric id back into its resource name. For example, if titleText
    // is absent, the three lookups before it succeed, this reports the titleText entry, and
    // subtitleText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
