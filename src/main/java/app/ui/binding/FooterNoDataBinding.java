/*
 * Binds a small footer layout, R.layout.view_footer_no_data2, that shows a message text inside a
 * LinearLayout root. bind requires only the msgStrT child, and contentLayout is the root itself.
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

public final class FooterNoDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView msgText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * When built through bind, contentLayout and rootView are the same object.
   */
  private FooterNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView msgT,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.msgText = msgT;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_footer_no_data2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterNoDataBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // The layout id is msgStrT while the field is msgText. A layout change must keep this id, or
      // bind throws.
      TextView msgT = ViewBindings.findChildViewById(rootView, R.id.msgStrT);
      if (msgT == null) {
        id = R.id.msgStrT;
        break missingId;
      }

      // The cast comes after the child check, so a missing msgStrT is reported before a wrong root
      // type is detected.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new FooterNoDataBinding((LinearLayout) rootView, msgT, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
