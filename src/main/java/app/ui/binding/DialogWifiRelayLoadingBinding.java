/*
 * Inflates dialog_wifi_relay_loading and binds its single required child, the accArcPb progress
 * bar, under a RecShapeLinearLayout root. bind either returns both views or throws with the
 * missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class DialogWifiRelayLoadingBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final ProgressBar accArcPb;

  private DialogWifiRelayLoadingBinding(@NonNull RecShapeLinearLayout root,
      @NonNull ProgressBar accArcPb) {
    this.root = root;
    this.accArcPb = accArcPb;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWifiRelayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiRelayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. It is added below and only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_relay_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiRelayLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only required child, so this single lookup decides between returning and
      // throwing.
      id = R.id.accArcPb;
      ProgressBar accArcPb = ViewFinder.findDescendantById(rootView, id);
      if (accArcPb == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RecShapeLinearLayout.
      return new DialogWifiRelayLoadingBinding((RecShapeLinearLayout) rootView, accArcPb);
    }
    // Only a missing accArcPb leads here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
