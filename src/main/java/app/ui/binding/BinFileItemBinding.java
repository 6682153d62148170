/*
 * Gives typed access to the views of the file list item layout: its ConstraintLayout root, three
 * image views and three text views for size, time and name. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass a view they already
 * inflated straight to bind. bind looks up every child before the constructor runs, so a built
 * binding never holds a null field.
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

import com.qeeyou.apps.android.onlinetreasure.R;

public final class BinFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileIconView;

  @NonNull
  public final ImageView lastInputFileView;

  @NonNull
  public final ImageView selectView;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView fileTimeText;

  @NonNull
  public final TextView fileNameText;

  /**
   * Private, so every instance comes from bind and only after all six lookups succeeded.
   */
  private BinFileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fileIconView,
      @NonNull ImageView lastInputFileView, @NonNull ImageView selectView,
      @NonNull TextView fileSizeText, @NonNull TextView fileTimeText,
      @NonNull TextView fileNameText) {
    this.rootView = rootView;
    this.fileIconView = fileIconView;
    this.lastInputFileView = lastInputFileView;
    this.selectView = selectView;
    this.fileSizeText = fileSizeText;
    this.fileTimeText = fileTimeText;
    this.fileNameText = fileNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from XML are dropped until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attaching is
    // always false here and done by hand below, so parent must be non-null whenever attachToParent
    // is true or addView throws.
    View root = inflater.inflate(R.layout.item_bin_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the first view not
    // found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.file_icon_view;
      ImageView fileIconView = ViewBindings.findChildViewById(rootView, R.id.file_icon_view);
      if (fileIconView == null) {
        break missingId;
      }

      id = R.id.iv_last_input_file;
      ImageView lastInputFileView = ViewBindings.findChildViewById(rootView, R.id.iv_last_input_file);
      if (lastInputFileView == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectView = ViewBindings.findChildViewById(rootView, R.id.iv_select);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.size;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, R.id.size);
      if (fileSizeText == null) {
        break missingId;
      }

      id = coil.base.R.id.time;
      TextView fileTimeText = ViewBindings.findChildViewById(rootView, coil.base.R.id.time);
      if (fileTimeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (fileNameText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new BinFileItemBinding((ConstraintLayout) rootView, fileIconView, lastInputFileView,
          selectView, fileSizeText, fileTimeText, fileNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
