/*
 * Binds the layout_update_ui layout: a RelativeLayout root with a top image area, a title, a
 * content text, a confirm Button and a cancel TextView. The two inflate overloads inflate the
 * layout unattached, optionally attach it, and delegate to bind. bind looks up the six children by
 * id in order and throws on the first one missing. Otherwise it returns a binding whose final
 * fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnUpdateCancel;

  @NonNull
  public final Button btnUpdateSure;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  private UpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnUpdateCancel,
                              @NonNull Button btnUpdateSure, @NonNull ImageView ivTop,
                              @NonNull RelativeLayout llTop, @NonNull TextView tvUpdateContent,
                              @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdateCancel = btnUpdateCancel;
    this.btnUpdateSure = btnUpdateSure;
    this.ivTop = ivTop;
    this.llTop = llTop;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. A non-null parent
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.layout_update_ui, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // id is updated before each search, so a break leaves it naming the first view that was
    // absent; for example, iv_top if only it is missing.
    missingId: {
      id = R.id.btn_update_cancel;
      // findChildViewById returns null when no descendant of rootView has this id.
      TextView btnUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateCancel == null) {
        break missingId;
      }

      id = R.id.btn_update_sure;
      Button btnUpdateSure = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSure == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // Typed as RelativeLayout, so the view with ll_top must be a RelativeLayout for the
      // assignment to succeed.
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new UpdateDialogBinding((RelativeLayout) rootView, btnUpdateCancel, btnUpdateSure,
          ivTop, llTop, tvUpdateContent, tvUpdateTitle);
    }
    // Turns the stored int id into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
