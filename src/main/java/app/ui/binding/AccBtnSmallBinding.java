/*
 * Holds typed references to the root FrameLayout and twelve required child views of
 * layout_qy_acc_btn_small, so callers can reach them without repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each child by id and builds the
 * holder through the private constructor only when every child is present; otherwise it throws an
 * exception naming the first missing id. All fields are final and set once, so a holder always
 * refers to a single tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoRotationImageView;

public final class AccBtnSmallBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * interface's View return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView accAreaImage;

  @NonNull
  public final RecShapeRelativeLayout accAreaLayout;

  @NonNull
  public final LinearLayout accBtnLayout;

  @NonNull
  public final RecShapeLinearLayout accBtnRelativeLayout;

  @NonNull
  public final ShadowLayout accBtnShadowLayout;

  @NonNull
  public final TextView accBtnText;

  @NonNull
  public final AutoRotationImageView accIngImage;

  @NonNull
  public final RelativeLayout accIngLayout;

  @NonNull
  public final ImageView accIngTagImage;

  @NonNull
  public final ImageView accTagImage;

  @NonNull
  public final RecShapeTextView appDownloadText;

  @NonNull
  public final RecShapeTextView notInstallText;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found in
   * the same tree.
   */
  private AccBtnSmallBinding(@NonNull FrameLayout root, @NonNull ImageView accAreaImage,
      @NonNull RecShapeRelativeLayout accAreaLayout, @NonNull LinearLayout accBtnLayout,
      @NonNull RecShapeLinearLayout accBtnRelativeLayout,
      @NonNull ShadowLayout accBtnShadowLayout, @NonNull TextView accBtnText,
      @NonNull AutoRotationImageView accIngImage, @NonNull RelativeLayout accIngLayout,
      @NonNull ImageView accIngTagImage, @NonNull ImageView accTagImage,
      @NonNull RecShapeTextView appDownloadText, @NonNull RecShapeTextView notInstallText) {
    this.root = root;
    this.accAreaImage = accAreaImage;
    this.accAreaLayout = accAreaLayout;
    this.accBtnLayout = accBtnLayout;
    this.accBtnRelativeLayout = accBtnRelativeLayout;
    this.accBtnShadowLayout = accBtnShadowLayout;
    this.accBtnText = accBtnText;
    this.accIngImage = accIngImage;
    this.accIngLayout = accIngLayout;
    this.accIngTagImage = accIngTagImage;
    this.accTagImage = accTagImage;
    this.appDownloadText = appDownloadText;
    this.notInstallText = notInstallText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against a container, and
    // the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Inflating with attach false makes the
    // inflater return the layout's own root instead of the parent, and bind needs that root to
    // cast it.
    View root = inflater.inflate(R.layout.layout_qy_acc_btn_small, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. rootView must be a FrameLayout, or the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static AccBtnSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup searches beneath rootView in a fixed order, so the reported id is the first
    // absent one. For example, if accAreaImgV is found but accAreaRy is not, the block exits with
    // id holding accAreaRy, and no later lookup runs.
    missingId: {
      id = R.id.accAreaImgV;
      ImageView accAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (accAreaImage == null) {
        break missingId;
      }

      id = R.id.accAreaRy;
      RecShapeRelativeLayout accAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (accAreaLayout == null) {
        break missingId;
      }

      id = R.id.accBtnLy;
      LinearLayout accBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (accBtnLayout == null) {
        break missingId;
      }

      id = R.id.accBtnRy;
      RecShapeLinearLayout accBtnRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accBtnRelativeLayout == null) {
        break missingId;
      }

      id = R.id.accBtnSly;
      ShadowLayout accBtnShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (accBtnShadowLayout == null) {
        break missingId;
      }

      id = R.id.accBtnT;
      TextView accBtnText = ViewBindings.findChildViewById(rootView, id);
      if (accBtnText == null) {
        break missingId;
      }

      id = R.id.accIngImgV;
      AutoRotationImageView accIngImage = ViewBindings.findChildViewById(rootView, id);
      if (accIngImage == null) {
        break missingId;
      }

      id = R.id.accIngRy;
      RelativeLayout accIngLayout = ViewBindings.findChildViewById(rootView, id);
      if (accIngLayout == null) {
        break missingId;
      }

      id = R.id.accIngTagImgV;
      ImageView accIngTagImage = ViewBindings.findChildViewById(rootView, id);
      if (accIngTagImage == null) {
        break missingId;
      }

      id = R.id.accTagImgV;
      ImageView accTagImage = ViewBindings.findChildViewById(rootView, id);
      if (accTagImage == null) {
        break missingId;
      }

      id = R.id.appDownloadT;
      RecShapeTextView appDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (appDownloadText == null) {
        break missingId;
      }

      id = R.id.notInstallT;
      RecShapeTextView notInstallText = ViewBindings.findChildViewById(rootView, id);
      if (notInstallText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no field of the holder is null.
      return new AccBtnSmallBinding((FrameLayout) rootView, accAreaImage, accAreaLayout,
          accBtnLayout, accBtnRelativeLayout, accBtnShadowLayout, accBtnText, accIngImage,
          accIngLayout, accIngTagImage, accTagImage, appDownloadText, notInstallText);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
