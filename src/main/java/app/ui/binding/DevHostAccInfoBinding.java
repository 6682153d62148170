/*
 * Holds typed references to the views of the dev host acc info item: one download speed icon and
 * four text views for download speed, net type, node delay and node loss. Callers inflate the
 * layout or pass an inflated root to bind, and bind finds all five children before the private
 * constructor runs, so each public field is non-null once the object exists.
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

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DevHostAccInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downSpeedIcon;

  @NonNull
  public final TextView downSpeedText;

  @NonNull
  public final TextView netTypeText;

  @NonNull
  public final TextView nodeDelayText;

  @NonNull
  public final TextView nodeLossText;

  private DevHostAccInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downSpeedIcon, @NonNull TextView downSpeedText,
      @NonNull TextView netTypeText, @NonNull TextView nodeDelayText,
      @NonNull TextView nodeLossText) {
    this.rootView = rootView;
    this.downSpeedIcon = downSpeedIcon;
    this.downSpeedText = downSpeedText;
    this.netTypeText = netTypeText;
    this.nodeDelayText = nodeDelayText;
    this.nodeLossText = nodeLossText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevHostAccInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevHostAccInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root itself with params from
    // parent; the manual addView below then needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_ljb_dev_host_acc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevHostAccInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a lookup returns null and breaks out, id names
    // that view; for example, a layout lacking devNetTypeT but having the first two views reports
    // devNetTypeT.
    missingId: {
      id = R.id.devDownSpeedImgV;
      ImageView downSpeedIcon = ViewBindings.findChildViewById(rootView, R.id.devDownSpeedImgV);
      if (downSpeedIcon == null) {
        break missingId;
      }

      id = R.id.devDownSpeedT;
      TextView downSpeedText = ViewBindings.findChildViewById(rootView, R.id.devDownSpeedT);
      if (downSpeedText == null) {
        break missingId;
      }

      id = R.id.devNetTypeT;
      TextView netTypeText = ViewBindings.findChildViewById(rootView, R.id.devNetTypeT);
      if (netTypeText == null) {
        break missingId;
      }

      id = R.id.devNodeDelayT;
      TextView nodeDelayText = ViewBindings.findChildViewById(rootView, R.id.devNodeDelayT);
      if (nodeDelayText == null) {
        break missingId;
      }

      id = R.id.devNodeLossT;
      TextView nodeLossText = ViewBindings.findChildViewById(rootView, R.id.devNodeLossT);
      if (nodeLossText == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DevHostAccInfoBinding((LinearLayout) rootView, downSpeedIcon, downSpeedText,
          netTypeText, nodeDelayText, nodeLossText);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, and
    // itself throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
