/*
 * Binds the views of the item_accelerate_config layout to typed fields. inflate and
 * inflateAndAttach inflate the layout and hand its root to bind. bind looks up each required child
 * by id, casts it and builds the binding, or throws NullPointerException naming the first id it
 * could not find. The root is itself the content layout, so root and contentLayout hold the same
 * ConstraintLayout.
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

/**
 * View Binding for R.layout.item_accelerate_config
 */
public final class AccelerateConfigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView nameText;

  private AccelerateConfigItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView arrowImage,
      @NonNull TextView lineText, @NonNull TextView msgText, @NonNull TextView nameText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.arrowImage = arrowImage;
    this.lineText = lineText;
    this.msgText = msgText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccelerateConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static AccelerateConfigItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent, while attaching is left to the step below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_accelerate_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccelerateConfigItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only below the root, so this field is filled by casting the root.
      // The cast throws ClassCastException if the layout root is some other type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.iv_arrow;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView lineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      // This id constant is read from a different R class than the other ids, so the lookup
      // succeeds only if the message view in the layout uses that same id.
      id = com.android.puy.puymvpjava.R.id.tv_msg;
      TextView msgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AccelerateConfigItemBinding((ConstraintLayout) rootView, contentLayout, arrowImage,
          lineText, msgText, nameText);
    }
    // Each lookup stores its id before searching, so after a break id names the missing view. For
    // example, if iv_arrow is found but tv_line is not, the message ends with the resource name of
    // tv_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
