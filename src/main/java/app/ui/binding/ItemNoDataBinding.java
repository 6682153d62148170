/*
 * Binds the item_no_data layout to an icon, a message text and a container that is the root
 * LinearLayout itself. Inflate expands the layout detached, may add it to a parent, and passes the
 * root to bind. Bind checks the two child ids in order and throws naming the first one absent.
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

import coil.base.R;

public final class ItemNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageText;

  /**
   * The same object as root; bind fills both from casts of the one rootView.
   */
  @NonNull
  public final LinearLayout container;

  private ItemNoDataBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView messageText, @NonNull LinearLayout container) {
    this.root = root;
    this.icon = icon;
    this.messageText = messageText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This id comes from the imported coil.base R class, while the message id below comes from
      // the app's R; each constant must match the id the layout declares.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.msgStrT;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, so a missing child is reported before a wrong
      // root type could raise ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemNoDataBinding((LinearLayout) rootView, icon, messageText, container);
    }
    // Only icon or msgStrT can be named here; id keeps whichever was assigned last before the
    // failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_no_data,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
