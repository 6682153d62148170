/*
 * Wraps the inflated bottom dialog layout, ljb_v3_bottom_dialog, exposing four child views as
 * typed fields. inflate builds the tree and passes the root to bind. bind finds the children by id
 * in a fixed order, builds the instance only if all four are present, and otherwise throws naming
 * the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CustomVideoView;

public final class BottomDialogBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the root to LinearLayout, so the layout must use one at
   * its top level.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView maskImg;

  @NonNull
  public final ImageView maskImgV3c;

  @NonNull
  public final TextView textName;

  @NonNull
  public final CustomVideoView videoView;

  private BottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView maskImg,
      @NonNull ImageView maskImgV3c, @NonNull TextView textName,
      @NonNull CustomVideoView videoView) {
    this.rootView = rootView;
    this.maskImg = maskImg;
    this.maskImgV3c = maskImgV3c;
    this.textName = textName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the root itself; any attachment happens in
    // the next step.
    View root = inflater.inflate(R.layout.ljb_v3_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // id is assigned before each lookup, so after a break it holds the first id not found.
    missingId: {
      // The field names differ from the ids: maskImg is filled from R.id.mask, maskImgV3c from
      // R.id.mask_v3c.
      id = R.id.mask;
      ImageView maskImg = ViewBindings.findChildViewById(rootView, id);
      if (maskImg == null) {
        break missingId;
      }

      id = R.id.mask_v3c;
      ImageView maskImgV3c = ViewBindings.findChildViewById(rootView, id);
      if (maskImgV3c == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.videoView;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Only runs when all four lookups returned non-null.
      return new BottomDialogBinding((LinearLayout) rootView, maskImg, maskImgV3c, textName,
          videoView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
