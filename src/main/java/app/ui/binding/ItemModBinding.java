/*
 * Gives typed access to the ten children of the item_mod layout, whose root is a
 * RecShapeConstraintLayout. inflate builds the tree from the layout resource and hands it to bind.
 * bind resolves the child ids in a fixed order, from ivCheck to tvTitle, and calls the private
 * constructor only when all ten are found. The object holds nothing beyond these final references,
 * so each inflated tree needs its own instance.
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

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RecShapeConstraintLayout;

public final class ItemModBinding implements ViewBinding {

  /**
   * Returned by getRoot(). It is set from the view given to bind, cast to
   * RecShapeConstraintLayout.
   */
  @NonNull
  private final RecShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final RecShapeTextView labelInstall;

  @NonNull
  public final RecShapeTextView labelUpdate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private ItemModBinding(@NonNull RecShapeConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDownload, @NonNull ImageView ivSize,
      @NonNull RecShapeTextView labelInstall, @NonNull RecShapeTextView labelUpdate,
      @NonNull TextView tvDesc, @NonNull TextView tvDownload, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivDownload = ivDownload;
    this.ivSize = ivSize;
    this.labelInstall = labelInstall;
    this.labelUpdate = labelUpdate;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RecShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For example, inflate(inflater, list, true) uses list only for layout params while inflating,
    // then adds the root to list here. With false, the caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.item_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order decides which id is reported. If both ivCover and tvSize are missing, only
    // ivCover appears in the message, because the block exits at the first null.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivSize;
      ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.labelInstall;
      RecShapeTextView labelInstall = ViewBindings.findChildViewById(rootView, id);
      if (labelInstall == null) {
        break missingId;
      }

      id = R.id.labelUpdate;
      RecShapeTextView labelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // This id is read from a different R class than the others. The lookup succeeds only if a
      // child in this tree carries that same integer id.
      id = com.sobot.chat.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast relies on the root being a RecShapeConstraintLayout. A different root type throws
      // ClassCastException even after all ten children were found.
      return new ItemModBinding((RecShapeConstraintLayout) rootView, ivCheck, ivCover, ivDownload,
          ivSize, labelInstall, labelUpdate, tvDesc, tvDownload, tvSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
