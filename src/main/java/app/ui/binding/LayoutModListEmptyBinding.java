/*
 * Binds the layout_mod_list_empty layout: a ConstraintLayout root holding a shaped button, an
 * image and a description text. inflate creates the tree and bind looks up the three children in
 * order. Any missing child stops bind with an exception naming its id; otherwise the private
 * constructor stores all four references.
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

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class LayoutModListEmptyBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the constructor parameter named fallbackButton, which bind found
   * under id btnFallback.
   */
  @NonNull
  public final RecShapeTextView btnFallback;

  /**
   * Found under id ivEmpty, so the field name and the id differ. Callers reach it only through
   * this field.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView descText;

  private LayoutModListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecShapeTextView fallbackButton, @NonNull ImageView emptyImage,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.btnFallback = fallbackButton;
    this.emptyImage = emptyImage;
    this.descText = descText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mod_list_empty, parent, false);
    // The inflate above passed false, so the root is added to parent only here. That means parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModListEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order of checks is btnFallback, then ivEmpty, then tvDesc. The first one missing is the only
    // one reported.
    missingId: {
      id = R.id.btnFallback;
      RecShapeTextView fallbackButton = ViewBindings.findChildViewById(rootView, id);
      if (fallbackButton == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutModListEmptyBinding((ConstraintLayout) rootView, fallbackButton, emptyImage,
          descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
