/*
 * Binds the no-message item layout, a LinearLayout root with one TextView for the message. It
 * follows the same path as the other bindings: inflate detached, attach only on request, then bind
 * the child by ID or throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class NoMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView messageText;

  private NoMessageItemBinding(@NonNull LinearLayout root, @NonNull TextView messageText) {
    this.root = root;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, even when a
    // parent is supplied for layout parameters.
    View root = inflater.inflate(R.layout.item_no_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMessageItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches the descendants of rootView, so the TextView may be nested
    // anywhere under the root.
    TextView messageText = ViewBindings.findChildViewById(rootView, R.id.msgStrT);
    if (messageText == null) {
      String missingId =
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.msgStrT));
      throw new NullPointerException(missingId);
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new NoMessageItemBinding((LinearLayout) rootView, messageText);
  }
}
