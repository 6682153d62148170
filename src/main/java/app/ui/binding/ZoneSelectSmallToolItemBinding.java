/*
 * Binds item_zone_select_smalltool, a RecShapeRelativeLayout root with one RollTextView child. The
 * entry points inflate the layout, optionally attach it to a parent, and call bind. bind takes the
 * root as container and needs only the zoneNameT child. It throws a NullPointerException naming
 * that id when the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RollTextView;

public final class ZoneSelectSmallToolItemBinding implements ViewBinding {
  @NonNull
  private final RecShapeRelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final RecShapeRelativeLayout container;

  @NonNull
  public final RollTextView zoneName;

  private ZoneSelectSmallToolItemBinding(@NonNull RecShapeRelativeLayout rootView,
      @NonNull RecShapeRelativeLayout container, @NonNull RollTextView zoneName) {
    this.rootView = rootView;
    this.container = container;
    this.zoneName = zoneName;
  }

  @Override
  @NonNull
  public RecShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneSelectSmallToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ZoneSelectSmallToolItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it in the branch below.
    View root = inflater.inflate(R.layout.item_zone_select_smalltool, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneSelectSmallToolItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any id is set. A root of another type throws ClassCastException
      // here, while the missing-view error can only follow the zoneNameT lookup, so id is always
      // set by then.
      RecShapeRelativeLayout container = (RecShapeRelativeLayout) rootView;

      id = R.id.zoneNameT;
      // The only required lookup. When it fails, the message names R.id.zoneNameT.
      RollTextView zoneName = ViewBindings.findChildViewById(rootView, id);
      if (zoneName == null) {
        break missingId;
      }

      return new ZoneSelectSmallToolItemBinding((RecShapeRelativeLayout) rootView, container, zoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
