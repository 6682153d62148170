/*
 * Wraps the view_ljb_attach_bubble layout: a LinearLayout root with one required text view. The
 * holder is made either by inflating the layout or by binding an existing tree. bind throws with
 * the id's resource name if the text view is absent.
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

public final class AttachBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView showHintText;

  private AttachBubbleBinding(@NonNull LinearLayout root, @NonNull TextView showHintText) {
    this.root = root;
    this.showHintText = showHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AttachBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and attaches separately, so the returned view is the
    // layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.view_ljb_attach_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.showHintT;
      TextView showHintText = ViewBindings.findChildViewById(rootView, id);
      if (showHintText == null) {
        break missingId;
      }

      return new AttachBubbleBinding((LinearLayout) rootView, showHintText);
    }
    // Reached only when showHintT was not found. The id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
