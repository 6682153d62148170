/*
 * Binds the dialog_download_app_hint layout to six typed child views under a RecShapeLinearLayout
 * root. inflate creates the tree detached and then hands it to bind, which looks each child up by
 * id in a fixed order. bind either returns a complete binding or throws a NullPointerException
 * naming the first absent id, so no field is ever null in a returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DownloadAppHintBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout rootView;

    @NonNull
    public final TextView contentT;

    @NonNull
    public final RecShapeButton downloadBtn;

    @NonNull
    public final TextView filaNameT;

    @NonNull
    public final TextView fileSizeT;

    @NonNull
    public final TextView fileVerT;

    @NonNull
    public final RoundedImageView gameIconImgV;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private DownloadAppHintBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull TextView contentT, @NonNull RecShapeButton downloadBtn,
      @NonNull TextView filaNameT, @NonNull TextView fileSizeT, @NonNull TextView fileVerT,
      @NonNull RoundedImageView gameIconImgV) {
    this.rootView = rootView;
    this.contentT = contentT;
    this.downloadBtn = downloadBtn;
    this.filaNameT = filaNameT;
    this.fileSizeT = fileSizeT;
    this.fileVerT = fileVerT;
    this.gameIconImgV = gameIconImgV;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadAppHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadAppHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which bind then casts;
    // if attachToParent is true with a null parent, the addView call fails.
    View root = inflater.inflate(R.layout.dialog_download_app_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadAppHintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order matters for which id is reported: the first missing view stops the search, and later
    // ids are not checked.
    missingId: {
      id = R.id.contentT;
      TextView contentT = ViewFinder.findDescendantById(rootView, id);
      if (contentT == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      RecShapeButton downloadBtn = ViewFinder.findDescendantById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.filaNameT;
      TextView filaNameT = ViewFinder.findDescendantById(rootView, id);
      if (filaNameT == null) {
        break missingId;
      }

      id = R.id.fileSizeT;
      TextView fileSizeT = ViewFinder.findDescendantById(rootView, id);
      if (fileSizeT == null) {
        break missingId;
      }

      id = R.id.fileVerT;
      TextView fileVerT = ViewFinder.findDescendantById(rootView, id);
      if (fileVerT == null) {
        break missingId;
      }

      id = R.id.gameIconImgV;
      RoundedImageView gameIconImgV = ViewFinder.findDescendantById(rootView, id);
      if (gameIconImgV == null) {
        break missingId;
      }

      return new DownloadAppHintBinding((RecShapeLinearLayout) rootView, contentT, downloadBtn,
          filaNameT, fileSizeT, fileVerT, gameIconImgV);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
