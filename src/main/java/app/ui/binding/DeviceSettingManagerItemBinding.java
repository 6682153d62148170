/*
 * Binds the item_device_setting_manager layout, whose root must be a LinearLayout. inflate builds
 * the view tree and passes its root to bind, which finds five required descendants and hands them
 * to the private constructor. Instances are created only by bind and hold final references to
 * those views and nothing else. An absent id ends bind with a NullPointerException that names the
 * resource before any instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceSettingManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Bound from R.id.curTagT.
   */
  @NonNull
  public final RecShapeTextView curTagText;

  @NonNull
  public final LinearLayout deviceInfoLayout;

  @NonNull
  public final ImageView deviceIconImage;

  @NonNull
  public final TextView deviceNameText;

  /**
   * Parameter order follows bind's lookup order, with deviceIconImage before deviceInfoLayout,
   * which differs from the field declaration order. arrowIcon and deviceIconImage are both
   * ImageViews, so swapping them in the call in bind would compile and store them in each other's
   * fields.
   */
  private DeviceSettingManagerItemBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView arrowIcon,
                                          @NonNull RecShapeTextView curTagText,
                                          @NonNull ImageView deviceIconImage,
                                          @NonNull LinearLayout deviceInfoLayout,
                                          @NonNull TextView deviceNameText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.curTagText = curTagText;
    this.deviceIconImage = deviceIconImage;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceNameText = deviceNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static DeviceSettingManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView does the attaching instead, so the returned
   * binding's root is the item layout rather than parent. A true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static DeviceSettingManagerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_setting_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so a null result breaks out with id naming that view. The
   * order arrowIcon, curTagT, deviceIconImgV, deviceInfoLy, deviceNameT decides which id is
   * reported when several are absent.
   */
  @NonNull
  public static DeviceSettingManagerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.curTagT;
      RecShapeTextView curTagText = ViewBindings.findChildViewById(rootView, id);
      if (curTagText == null) {
        break missingId;
      }

      id = R.id.deviceIconImgV;
      ImageView deviceIconImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconImage == null) {
        break missingId;
      }

      id = R.id.deviceInfoLy;
      LinearLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.deviceNameT;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all five lookups succeed.
      return new DeviceSettingManagerItemBinding((LinearLayout) rootView, arrowIcon, curTagText,
          deviceIconImage, deviceInfoLayout, deviceNameText);
    }
    // getResourceName maps the stored int to its package:id/name form for the message, for example
    // ending in id/curTagT.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
