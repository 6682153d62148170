/*
 * Wraps the inflated loading error layout, layout_loading_error, exposing a refresh button, a
 * message text and the root container. inflate builds the tree and passes its root to bind. bind
 * looks up the two children by id and throws, naming the id, if either is absent.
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

public final class LayoutLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final TextView errMsgTv;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private LayoutLoadingErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRefresh,
      @NonNull TextView errMsgTv, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.errMsgTv = errMsgTv;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the root itself.
    View root = inflater.inflate(R.layout.layout_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingErrorBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // id is assigned before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.button_refresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.err_msg_tv;
      TextView errMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errMsgTv == null) {
        break missingId;
      }

      // A cast, not a search, so this step cannot break out. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new LayoutLoadingErrorBinding((LinearLayout) rootView, buttonRefresh, errMsgTv,
          rootContainer);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
