/*
 * Binds the web error layout R.layout.layout_web_error, a LinearLayout root with a refresh Button
 * and an error text. bind checks the button_refresh and errorT children. It also exposes the root
 * again as errorLayout, so that field and getRoot return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class WebErrorBinding implements ViewBinding {
  @NonNull
  public final Button refreshButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * When built through bind, errorLayout is the root itself. The id button_refresh maps to
   * refreshButton and errorT to errorText.
   */
  private WebErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRefresh,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorT) {
    this.rootView = rootView;
    this.refreshButton = buttonRefresh;
    this.errorLayout = errorLayout;
    this.errorText = errorT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater can still build layout params for parent's type.
    // The explicit addView follows only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebErrorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, R.id.button_refresh);
      if (buttonRefresh == null) {
        id = R.id.button_refresh;
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type surfaces as ClassCastException
      // only when button_refresh was found. If that child was missing, the missing-view message is
      // thrown first.
      LinearLayout errorLayout = (LinearLayout) rootView;

      TextView errorT = ViewBindings.findChildViewById(rootView, R.id.errorT);
      if (errorT == null) {
        id = R.id.errorT;
        break missingId;
      }

      return new WebErrorBinding((LinearLayout) rootView, buttonRefresh, errorLayout, errorT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
