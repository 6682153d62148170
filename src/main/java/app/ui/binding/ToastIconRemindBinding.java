/*
 * Binds the toast_icon_remind layout: a LinearLayout root holding five required children (an icon
 * image, a blur view, a shadow layout, a message text and an inner linear layout). Inflation
 * passes the tree to bind, which resolves the five ids in sequence. It builds the holder only if
 * all five exist, or else throws naming the first that does not.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToastIconRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView textMsg;

  /**
   * Found by searching beneath the root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout toastLayout;

  private ToastIconRemindBinding(@NonNull LinearLayout root, @NonNull ImageView imageIcon,
      @NonNull RealtimeBlurView realtimeBlurView, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView textMsg, @NonNull LinearLayout toastLayout) {
    this.root = root;
    this.imageIcon = imageIcon;
    this.realtimeBlurView = realtimeBlurView;
    this.shadowLayout = shadowLayout;
    this.textMsg = textMsg;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastIconRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached, for the caller to place or show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIconRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.toast_icon_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIconRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in this order. If imageIcon is found but realtimeBlurView is not, id holds
    // realtimeBlurView at exit, and the remaining three are skipped.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.realtimeBlurView;
      RealtimeBlurView realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlurView == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.toastLayout;
      LinearLayout toastLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView must be a LinearLayout, or this
      // cast throws.
      return new ToastIconRemindBinding((LinearLayout) rootView, imageIcon, realtimeBlurView,
          shadowLayout, textMsg, toastLayout);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
