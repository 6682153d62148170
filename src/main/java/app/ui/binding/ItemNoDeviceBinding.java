/*
 * Inflates item_no_device and binds its LinearLayout root to two required children, an ImageView
 * and a ConstraintLayout. bind checks both ids in order and throws on the first one it cannot
 * find. A returned binding therefore never carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ItemNoDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageNoDevices;

  @NonNull
  public final ConstraintLayout llNoDevices;

  private ItemNoDeviceBinding(@NonNull LinearLayout root, @NonNull ImageView imageNoDevices,
      @NonNull ConstraintLayout llNoDevices) {
    this.root = root;
    this.imageNoDevices = imageNoDevices;
    this.llNoDevices = llNoDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the layout
    // params. The conditional addView below does the attaching and fails if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.item_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_no_devices;
      ImageView imageNoDevices = ViewFinder.findDescendantById(rootView, id);
      if (imageNoDevices == null) {
        break missingId;
      }

      // This lookup runs only after image_no_devices was found. With both missing, the reported id
      // is image_no_devices.
      id = R.id.ll_no_devices;
      ConstraintLayout llNoDevices = ViewFinder.findDescendantById(rootView, id);
      if (llNoDevices == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemNoDeviceBinding((LinearLayout) rootView, imageNoDevices, llNoDevices);
    }
    // Resolves the failed id to its full resource name for the message. An id with no resource
    // entry makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
