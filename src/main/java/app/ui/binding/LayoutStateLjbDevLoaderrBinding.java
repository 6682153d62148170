/*
 * Binds the load-error state layout for a device list, whose root is a rounded-shape linear layout
 * holding a go-to-settings text and a retry control. The inflate overloads inflate the layout and
 * delegate to bind, which finds the settings text first and the retry control second. bind builds
 * the binding only when both are found and otherwise throws a NullPointerException naming the
 * first missing id. getRoot returns the shape layout so callers can show or hide the whole state
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStateLjbDevLoaderrBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final TextView setNetworkText;

  @NonNull
  public final RecShapeTextView retryButton;

  private LayoutStateLjbDevLoaderrBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull TextView setNetworkText, @NonNull RecShapeTextView retryButton) {
    this.rootView = rootView;
    this.setNetworkText = setNetworkText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateLjbDevLoaderrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateLjbDevLoaderrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.layout_state_ljb_dev_loaderr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateLjbDevLoaderrBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that yields null breaks out, so if both views are missing the settings
    // text's id is the one reported.
    missingId: {
      id = R.id.goToSetLjbNetT;
      TextView setNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (setNetworkText == null) {
        break missingId;
      }

      id = R.id.retryLoadDevBtn;
      // The retry control is a RecShapeTextView, so the view carrying this id must be of that type
      // for callers to use it as one.
      RecShapeTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RecShapeLinearLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutStateLjbDevLoaderrBinding((RecShapeLinearLayout) rootView, setNetworkText, retryButton);
    }
    // Names the missing view by resource name; getResourceName throws instead if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
