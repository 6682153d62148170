/*
 * Gives typed access to the five required views of the layout_arrow_percent layout, whose root is
 * a ShadowLayout. Both inflate overloads inflate that layout and hand its root to bind, and bind
 * can also be called directly on an existing view. Lookups run in field order and stop at the
 * first missing id. That id is reported by resource name in a NullPointerException, so no instance
 * is built with a missing field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.robinhood.ticker.TickerView;

public final class ArrowPercentBinding implements ViewBinding {
@NonNull
private final ShadowLayout rootView;

@NonNull
public final LottieAnimationView arrowView;

@NonNull
public final TextView nameView;

@NonNull
public final TickerView numView;

@NonNull
public final RecShapeFrameLayout pointView;

@NonNull
public final TextView unitView;

private ArrowPercentBinding(@NonNull ShadowLayout rootView,
                            @NonNull LottieAnimationView arrowView, @NonNull TextView nameView,
                            @NonNull TickerView numView, @NonNull RecShapeFrameLayout pointView,
                            @NonNull TextView unitView) {
  this.rootView = rootView;
  this.arrowView = arrowView;
  this.nameView = nameView;
  this.numView = numView;
  this.pointView = pointView;
  this.unitView = unitView;
}

@Override
@NonNull
public ShadowLayout getRoot() {
  return rootView;
}

@NonNull
public static ArrowPercentBinding inflate(@NonNull LayoutInflater inflater) {
  // Same as the three-argument form with no parent: the root is neither attached nor given parent
  // layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static ArrowPercentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false even when attaching, so this returns the layout root rather than parent;
  // parent only supplies layout params.
  View root = inflater.inflate(R.layout.layout_arrow_percent, parent, false);
  if (attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException here, before bind
    // runs.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ArrowPercentBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its resource name.
  int id;
  // Each null lookup jumps past the constructor to the resource-name report below.
  missingId: {
    id = R.id.arrow_view;
    LottieAnimationView arrowView = ViewBindings.findChildViewById(rootView, id);
    if (arrowView == null) {
      break missingId;
    }

    id = R.id.name_view;
    TextView nameView = ViewBindings.findChildViewById(rootView, id);
    if (nameView == null) {
      break missingId;
    }

    id = R.id.num_view;
    TickerView numView = ViewBindings.findChildViewById(rootView, id);
    if (numView == null) {
      break missingId;
    }

    id = R.id.point_view;
    RecShapeFrameLayout pointView = ViewBindings.findChildViewById(rootView, id);
    if (pointView == null) {
      break missingId;
    }

    id = R.id.unit_view;
    TextView unitView = ViewBindings.findChildViewById(rootView, id);
    if (unitView == null) {
      break missingId;
    }

    // The ShadowLayout cast happens only once all five children are found; a layout with another
    // root type throws a ClassCastException here.
    return new ArrowPercentBinding((ShadowLayout) rootView, arrowView, nameView, numView, pointView,
        unitView);
  }
  // id is the last value assigned before the break, which is the first view that was missing.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
