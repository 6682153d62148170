/*
 * Binds the layout_device_setting_manage_footer layout. inflate inflates it without attaching,
 * adds it to the parent when attachToParent is true, and calls bind. bind finds a TextView and a
 * RecShapeLinearLayout by id in that order, throws a NullPointerException naming the first id not
 * found, and otherwise builds the binding with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class LayoutDeviceSettingManageFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDevTipsT;

  @NonNull
  public final RecShapeLinearLayout addDeviceBtn;

  private LayoutDeviceSettingManageFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addDevTipsT, @NonNull RecShapeLinearLayout addDeviceBtn) {
    this.rootView = rootView;
    this.addDevTipsT = addDevTipsT;
    this.addDeviceBtn = addDeviceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSettingManageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSettingManageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout params here; when attachToParent is true
    // it must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_device_setting_manage_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSettingManageFooterBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.addDevTipsT;
      TextView addDevTipsT = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (addDevTipsT == null) {
        break missingId;
      }

      id = R.id.addDeviceBtn;
      // Typed as RecShapeLinearLayout; a different view type under this id throws
      // ClassCastException instead of the missing-id error.
      RecShapeLinearLayout addDeviceBtn =
          (RecShapeLinearLayout) ViewFinder.findDescendantById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      return new LayoutDeviceSettingManageFooterBinding((LinearLayout) rootView, addDevTipsT,
          addDeviceBtn);
    }
    // Turns the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
