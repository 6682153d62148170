package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binds the unbind-hint dialog: a title and a list in a shaped content box, with one center
 * button.
 */
public final class DeviceUnbindHintBinding implements c_2 {
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final RecShapeTextView centerBtn;

  @m0_2
  public final RecShapeLinearLayout lyContent;

  @m0_2
  public final RecyclerView recyclerView;

  @m0_2
  public final TextView titleT;

  private DeviceUnbindHintBinding(@m0_2 RelativeLayout rootView,
      @m0_2 RecShapeTextView centerBtn, @m0_2 RecShapeLinearLayout lyContent,
      @m0_2 RecyclerView recyclerView, @m0_2 TextView titleT) {
    this.rootView = rootView;
    this.centerBtn = centerBtn;
    this.lyContent = lyContent;
    this.recyclerView = recyclerView;
    this.titleT = titleT;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DeviceUnbindHintBinding inflate(@m0_2 LayoutInflater inflater) {
    // The one-argument form never attaches the view, and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DeviceUnbindHintBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params.
    View root = inflater.inflate(R.layout.dialog_device_unbind_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DeviceUnbindHintBinding bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.centerBtn;
      RecShapeTextView centerBtn = (RecShapeTextView) d_2.a(rootView, id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.lyContent;
      RecShapeLinearLayout lyContent = (RecShapeLinearLayout) d_2.a(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      // This id comes from another package's R class. The list in the layout must carry that same
      // id value, or the lookup misses and the error names it.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleT = (TextView) d_2.a(rootView, id);
      if (titleT == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new DeviceUnbindHintBinding((RelativeLayout) rootView, centerBtn, lyContent,
          recyclerView, titleT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
