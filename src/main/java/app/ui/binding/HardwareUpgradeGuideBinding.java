/*
 * Binds the hardware upgrade guide layout, a RelativeLayout root with one hint text. inflate
 * builds R.layout.layout_ljb_hardware_upgrade_guide, and bind checks the hardwareGuideHintT child.
 * bind also exposes the root a second time as contentLayout, so that field and getRoot return the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class HardwareUpgradeGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind passes the same reference for rootView and contentLayout.
   */
  private HardwareUpgradeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView hardwareGuideHintT) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hintText = hardwareGuideHintT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardwareUpgradeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardwareUpgradeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first. With attachToParent true it is then added to parent, which must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_ljb_hardware_upgrade_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardwareUpgradeGuideBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // The cast runs before the child lookup, so a root of another type throws ClassCastException
      // before any missing-view message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      TextView hardwareGuideHintT = ViewBindings.findChildViewById(rootView, R.id.hardwareGuideHintT);
      if (hardwareGuideHintT == null) {
        id = R.id.hardwareGuideHintT;
        break missingId;
      }

      return new HardwareUpgradeGuideBinding((RelativeLayout) rootView, contentLayout, hardwareGuideHintT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
