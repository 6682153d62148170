/*
 * Binds the views of the item_select_collection layout to typed fields. inflate or
 * inflateAndAttach inflate the layout and call bind. bind looks up six required children by id and
 * casts each to its declared class. It returns the binding, or throws NullPointerException naming
 * the first missing id. The ConstraintLayout root is kept only in the private field behind
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding for R.layout.item_select_collection
 */
public final class SelectCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecShapeTextView defaultTagText;

  @NonNull
  public final TextView fileNumText;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final RecShapeRelativeLayout maskLayout;

  @NonNull
  public final TextView nameText;

  /**
   * A child found under the id rl_root; it is a different view from the ConstraintLayout returned
   * by getRoot.
   */
  @NonNull
  public final RecShapeRelativeLayout rootLayout;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional, and the
   * two RecShapeRelativeLayout parameters, like the two TextView parameters, would accept each
   * other if swapped.
   */
  private SelectCollectionItemBinding(@NonNull ConstraintLayout root,
      @NonNull RecShapeTextView defaultTagText, @NonNull TextView fileNumText,
      @NonNull ImageView selectImage, @NonNull RecShapeRelativeLayout maskLayout,
      @NonNull TextView nameText, @NonNull RecShapeRelativeLayout rootLayout) {
    this.root = root;
    this.defaultTagText = defaultTagText;
    this.fileNumText = fileNumText;
    this.selectImage = selectImage;
    this.maskLayout = maskLayout;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SelectCollectionItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so its layout params apply, and attaches only in the next step. That
    // step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.defaultTag;
      RecShapeTextView defaultTagText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultTagText == null) {
        break missingId;
      }

      id = R.id.fileNum;
      TextView fileNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNumText == null) {
        break missingId;
      }

      id = R.id.imageSelect;
      ImageView selectImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.mask;
      RecShapeRelativeLayout maskLayout = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so this lookup never returns the root itself,
      // even if the root carried this id.
      id = R.id.rl_root;
      RecShapeRelativeLayout rootLayout = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new SelectCollectionItemBinding((ConstraintLayout) rootView, defaultTagText,
          fileNumText, selectImage, maskLayout, nameText, rootLayout);
    }
    // id holds the id of the lookup that broke out. For example, with defaultTag and fileNum found
    // but imageSelect missing, the message ends with the resource name of imageSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
