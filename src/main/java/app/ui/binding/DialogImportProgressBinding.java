/*
 * Binds the dialog_import_progress layout to three typed views under a ConstraintLayout root: an
 * ActivityIndicatorView, a ProgressBar and a TextView. Both inflate overloads end in bind, which
 * checks the three IDs in order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.ActivityIndicatorView;

public final class DialogImportProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityIndicatorView loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  private DialogImportProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityIndicatorView loading, @NonNull ProgressBar progressBar,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.loading = loading;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Adding to it happens separately, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.dialog_import_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ActivityIndicatorView loading = ViewBindings.findChildViewById(rootView, R.id.loading);

      // Each id assignment comes before its null check. So if loading is found but progressBar is
      // missing, the message reports R.id.progressBar.
      id = R.id.loading;
      if (loading == null) {
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);

      id = R.id.progressBar;
      if (progressBar == null) {
        break missingId;
      }

      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);

      id = R.id.text;
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast even after all
      // lookups pass.
      return new DialogImportProgressBinding((ConstraintLayout) rootView, loading, progressBar,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, not as a null
    // field that would fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
