/*
 * Wraps a RelativeLayout root holding a RecShapeTextView, a RecShapeLinearLayout, a RecyclerView
 * and a TextView, and exposes each child as a final field. Callers either inflate the layout
 * through an inflate overload or pass an existing root to bind. Both paths end in bind, which
 * looks up the four children and builds the object only when every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DeviceUnbindHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecShapeTextView centerBtn;

  @NonNull
  public final RecShapeLinearLayout lyContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleT;

  private DeviceUnbindHintBinding(@NonNull RelativeLayout rootView,
      @NonNull RecShapeTextView centerBtn, @NonNull RecShapeLinearLayout lyContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleT) {
    this.rootView = rootView;
    this.centerBtn = centerBtn;
    this.lyContent = lyContent;
    this.recyclerView = recyclerView;
    this.titleT = titleT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the root are not turned into LayoutParams, so a
   * caller adding the root later must supply its own.
   */
  @NonNull
  public static DeviceUnbindHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the new root rather than the parent.
   * The parent, when given, only supplies layout params, and attaching is done by hand afterwards.
   */
  @NonNull
  public static DeviceUnbindHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_unbind_hint, parent, false);
    // attachToParent true needs a non-null parent; addView on a null parent throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceUnbindHintBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    // Children are checked in a fixed order: centerBtn, lyContent, recyclerView, titleT. The first
    // missing one ends the lookup, so if both lyContent and titleT are absent only lyContent is
    // named.
    missingId: {
      id = R.id.centerBtn;
      RecShapeTextView centerBtn = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.lyContent;
      RecShapeLinearLayout lyContent = (RecShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      // This id is taken from the com.android.puy.puymvpjava R class, not the app's own R, and the
      // lookup succeeds only if the layout uses that same id.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleT == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // even after all four children are found.
      return new DeviceUnbindHintBinding((RelativeLayout) rootView, centerBtn, lyContent,
          recyclerView, titleT);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
