/*
 * Wraps the device management screen's view tree: a LinearLayout root holding a MultiStateView, an
 * XRecyclerView and an included title bar. inflate builds the layout and passes its root to bind.
 * bind finds the three children in order and wraps the title bar's view in its own
 * ViewCommonTitleBarBinding, or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * A nested holder for the included title bar rather than a plain view, so the bar's views are
   * reached through this field's own members.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  private DeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView multiStateView, @NonNull XRecyclerView recyclerView,
      @NonNull ViewCommonTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. Attaching is done below and needs
    // a non-null parent when it is requested.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceManageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.multiStateView;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      // This id comes from the R class of another package than the layout's, so the XRecyclerView
      // in this layout must carry that id.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBarV;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The outer lookup has already proved the include exists. ViewCommonTitleBarBinding.bind
      // then binds the title bar's own children from that view.
      ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarView);

      return new DeviceManageBinding((LinearLayout) rootView, multiStateView, recyclerView,
          titleBar);
    }
    // Reached only through a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
