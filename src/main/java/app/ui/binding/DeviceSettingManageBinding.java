/*
 * Binds the activity_device_setting_manage layout: a LinearLayout root with a RecyclerView and an
 * included title bar, whose view is handed on to ViewCommonTitleBarBinding. bind checks the two
 * ids in order and throws naming the first one absent. inflateAttached inflates the layout,
 * optionally attaches it, then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.puy.puymvpjava.R;

public final class DeviceSettingManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included title bar layout
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  private DeviceSettingManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ViewCommonTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This id comes from the com.android.puy.puymvpjava R class, while the title bar id and the
      // layout are read from the onlinetreasure R class by full name; each lookup simply uses the
      // int the named field holds.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.titleBarV;
      View titleBarV = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.titleBarV);
      if (titleBarV == null) {
        break missingId;
      }
      // The nested binding receives only the found title bar view, not this layout's root.
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarV);

      // Both lookups succeeded, so only the LinearLayout cast of the root can still fail here.
      return new DeviceSettingManageBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeviceSettingManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingManageBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout parameters from
    // parent; the add below happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.activity_device_setting_manage, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
