/*
 * Binds the views of the activity_edit_devices layout to typed fields, so callers do not have to
 * repeat view lookups. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each required child in a fixed order and throws a NullPointerException naming the first one that
 * is absent. The title bar child is not stored as a plain view but wrapped in its own nested
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ActivityEditDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final TextView deviceNameTitleTv;

  @NonNull
  public final RecyclerView deviceTypeListRv;

  @NonNull
  public final TextView deviceTypeTitleTv;

  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  private ActivityEditDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText deviceNameEt, @NonNull TextView deviceNameTitleTv,
      @NonNull RecyclerView deviceTypeListRv, @NonNull TextView deviceTypeTitleTv,
      @NonNull ViewCommonTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.deviceNameEt = deviceNameEt;
    this.deviceNameTitleTv = deviceNameTitleTv;
    this.deviceTypeListRv = deviceTypeListRv;
    this.deviceTypeTitleTv = deviceTypeTitleTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with nothing to build layout params from, so the root
    // element's layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply matching layout
    // params. Attaching is done by hand below, so the method returns a binding around the layout's
    // own root and not around the parent.
    View root = inflater.inflate(R.layout.activity_edit_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      EditText deviceNameEt = ViewBindings.findChildViewById(rootView, R.id.deviceNameEt);

      // id is set before each null check, so after a break it holds the ID of the lookup that
      // failed. For example, if deviceNameEt is found but deviceNameTitleTv is not, id is
      // R.id.deviceNameTitleTv when control reaches the throw.
      id = R.id.deviceNameEt;
      if (deviceNameEt == null) {
        break missingId;
      }

      TextView deviceNameTitleTv = ViewBindings.findChildViewById(rootView, R.id.deviceNameTitleTv);

      id = R.id.deviceNameTitleTv;
      if (deviceNameTitleTv == null) {
        break missingId;
      }

      RecyclerView deviceTypeListRv = ViewBindings.findChildViewById(rootView, R.id.deviceTypeListRv);

      id = R.id.deviceTypeListRv;
      if (deviceTypeListRv == null) {
        break missingId;
      }

      TextView deviceTypeTitleTv = ViewBindings.findChildViewById(rootView, R.id.deviceTypeTitleTv);

      id = R.id.deviceTypeTitleTv;
      if (deviceTypeTitleTv == null) {
        break missingId;
      }

      View titleBarV = ViewBindings.findChildViewById(rootView, R.id.titleBarV);

      id = R.id.titleBarV;
      if (titleBarV == null) {
        break missingId;
      }
      // The found container is handed to the nested binding, so the title bar's own children are
      // reached through titleBar and not through fields of this class.
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarV);

      // This line runs only after every lookup above succeeded. The cast throws ClassCastException
      // if the given root is not a LinearLayout.
      return new ActivityEditDevicesBinding((LinearLayout) rootView, deviceNameEt,
          deviceNameTitleTv, deviceTypeListRv, deviceTypeTitleTv, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
