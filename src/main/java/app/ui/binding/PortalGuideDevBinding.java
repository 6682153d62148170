/*
 * Binds one device entry of the portal guide list: a constraint layout root with a shaped content
 * area, IP and name texts, an icon, a selection image and a selection line. inflate builds the
 * item from the app's layout and passes the root to bind. bind checks six ids in a fixed order and
 * throws on the first one missing. The ids come from three R classes, so each lookup is paired
 * with its own constant for the error message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.lihang.R;

public final class PortalGuideDevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecShapeRelativeLayout content;

  @NonNull
  public final TextView devIp;

  @NonNull
  public final TextView devName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final RecShapeRelativeLayout selectLine;

  private PortalGuideDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecShapeRelativeLayout content, @NonNull TextView devIp,
      @NonNull TextView devName, @NonNull ImageView icon, @NonNull ImageView imageSelect,
      @NonNull RecShapeRelativeLayout selectLine) {
    this.rootView = rootView;
    this.content = content;
    this.devIp = devIp;
    this.devName = devName;
    this.icon = icon;
    this.imageSelect = imageSelect;
    this.selectLine = selectLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalGuideDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalGuideDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater generate layout params for the root. The root is attached
    // before bind runs, so a missing view leaves it already added to the parent. The parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_ps_portal_guide_dev,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalGuideDevBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // For example, if content, devIp and devName are found but icon is not, id holds the icon
    // constant when the break jumps out, and the error names that entry.
    missingId: {
      // The content id is read through the imported R class, unlike most lookups below, which use
      // the app's fully qualified R.
      id = R.id.content;
      RecShapeRelativeLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.devIp;
      TextView devIp = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.devIp);
      if (devIp == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.devName;
      TextView devName = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.devName);
      if (devName == null) {
        break missingId;
      }

      // This id comes from yet another R class. The recorded id and the lookup use the same
      // constant, so a failure here still reports the right name.
      id = coil.base.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, coil.base.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.imageSelect;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.imageSelect);
      if (imageSelect == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.selectLine;
      RecShapeRelativeLayout selectLine = ViewBindings.findChildViewById(rootView,
          com.qeeyou.apps.android.onlinetreasure.R.id.selectLine);
      if (selectLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. The two TextView arguments and
      // the two ImageView arguments could be swapped without a compile error, so their order must
      // match the constructor.
      return new PortalGuideDevBinding((ConstraintLayout) rootView, content, devIp, devName, icon,
          imageSelect, selectLine);
    }
    // getResourceName gives the full package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
