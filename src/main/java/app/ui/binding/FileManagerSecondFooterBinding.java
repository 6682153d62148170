/*
 * Binds layout_file_manager_second_footer, a ConstraintLayout holding a file-count text view and a
 * separator view. Every static entry point ends in bind, which resolves both children by id. bind
 * throws a NullPointerException naming the first one missing, so a returned binding always has
 * both set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class FileManagerSecondFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileNum;

  /**
   * Filled from R.id.view and typed as a plain View, so any widget class under that id is
   * accepted.
   */
  @NonNull
  public final View separatorView;

  private FileManagerSecondFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileNum, @NonNull View separatorView) {
    this.rootView = rootView;
    this.fileNum = fileNum;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileManagerSecondFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FileManagerSecondFooterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view to it happens in the branch
    // below, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_file_manager_second_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileManagerSecondFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fileNum;
      TextView fileNum = ViewBindings.findChildViewById(rootView, id);
      if (fileNum == null) {
        break missingId;
      }

      // Reached only after fileNum was found, so when both are missing the error reports
      // R.id.fileNum.
      id = R.id.view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new FileManagerSecondFooterBinding((ConstraintLayout) rootView, fileNum,
          separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
