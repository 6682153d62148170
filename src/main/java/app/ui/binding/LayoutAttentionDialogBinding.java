/*
 * Binds a dialog layout with a RelativeLayout root, two ImageViews, a content LinearLayout and two
 * plain View fields. inflate builds the tree from the layout resource and passes the root to bind,
 * which resolves the five views in field order and either constructs the binding or throws naming
 * the first absent ID. The IDs come from two different R classes, but every lookup searches
 * beneath the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.cast.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding Class
 */
public final class LayoutAttentionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed as plain View, so the binding exposes only View methods on this and viewTwo.
   */
  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  private LayoutAttentionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView button, @NonNull ImageView imageCode, @NonNull LinearLayout content,
      @NonNull View viewThree, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.button = button;
    this.imageCode = imageCode;
    this.content = content;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens after inflation and only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.layout_attention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttentionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first ID comes from a different R class than the other four; lookup order decides
      // which ID is reported when several views are missing.
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_code;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.view_three;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.view_two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new LayoutAttentionDialogBinding((RelativeLayout) rootView, button, imageCode, content,
          viewThree, viewTwo);
    }
    // For example, if both viewThree and viewTwo are absent, the block breaks at viewThree, so
    // only view_three's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
