/*
 * Binds the item_network_exception layout, whose root is a RecShapeLinearLayout, to its msg and
 * time children, using the same inflate-then-bind flow in which any missing child ends in a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemNetworkExceptionBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final RecShapeTextView msg;

  @NonNull
  public final TextView time;

  private ItemNetworkExceptionBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull RecShapeTextView msg, @NonNull TextView time) {
    this.rootView = rootView;
    this.msg = msg;
    this.time = time;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_network_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkExceptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg;
      RecShapeTextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The id is read from coil.base.R rather than the app's R class, so the lookup matches
      // whichever descendant carries that id value.
      id = coil.base.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type throws
      // ClassCastException only when msg and time are both present.
      return new ItemNetworkExceptionBinding((RecShapeLinearLayout) rootView, msg, time);
    }
    // getResourceName expands the failed int id into its full resource name so the message
    // identifies the view; for example, a missing msg names id/msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
