/*
 * Holds typed references to the views of the fragment_acc_home layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and bind can also be called on a view
 * hierarchy that already exists. bind looks up each required child by id in a fixed order. It
 * stops at the first id it cannot find and throws a NullPointerException naming it, so a
 * constructed instance has every field set. The score area is held as a nested
 * ScoreFloatViewBinding rather than as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.google.android.material.tabs.TabLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class AccHomeBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

/**
 * Nested binding built from the view found under gameScoreGetWidthV; callers reach the views
 * inside the score area through its fields.
 */
@NonNull
public final ScoreFloatViewBinding gameScoreWidthView;

@NonNull
public final ImageView messageButton;

@NonNull
public final RecShapeTextView messageNumberText;

@NonNull
public final LinearLayout titleLayout;

@NonNull
public final TabLayout topBarTab;

@NonNull
public final ViewPager2 viewPager;

private AccHomeBinding(@NonNull RelativeLayout rootView, @NonNull ScoreFloatViewBinding gameScoreWidthView,
                       @NonNull ImageView messageButton, @NonNull RecShapeTextView messageNumberText,
                       @NonNull LinearLayout titleLayout, @NonNull TabLayout topBarTab,
                       @NonNull ViewPager2 viewPager) {
  this.rootView = rootView;
  this.gameScoreWidthView = gameScoreWidthView;
  this.messageButton = messageButton;
  this.messageNumberText = messageNumberText;
  this.titleLayout = titleLayout;
  this.topBarTab = topBarTab;
  this.viewPager = viewPager;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static AccHomeBinding inflate(@NonNull LayoutInflater inflater) {
  // With a null parent and no attaching, the root gets no parent-derived layout params and stays
  // detached.
  return inflate(inflater, null, false);
}

@NonNull
public static AccHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
  // attachToRoot is always false, so the inflater returns the layout's own root rather than
  // parent, which bind needs for its cast. The parent is still passed so the inflater can build
  // matching layout params.
  View root = inflater.inflate(R.layout.fragment_acc_home, parent, false);
  if (attachToParent) {
    // If attachToParent is true and parent is null, this call throws a NullPointerException.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static AccHomeBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its resource name.
  int id;
  // Labeled block: each failed lookup breaks out to the throw below, and id still holds the id
  // that was just tried.
  missingId: {
    id = R.id.gameScoreGetWidthV;
    View gameScoreWidthView = ViewBindings.findChildViewById(rootView, id);
    if (gameScoreWidthView == null) {
      break missingId;
    }
    // The nested binding is created only after the view has been found, so
    // ScoreFloatViewBinding.bind never receives null from this path.
    ScoreFloatViewBinding _viewBinding_gameScoreWidthView = ScoreFloatViewBinding.bind(gameScoreWidthView);

    id = R.id.messageBtn;
    ImageView messageButton = ViewBindings.findChildViewById(rootView, id);
    if (messageButton == null) {
      break missingId;
    }

    id = R.id.msgNumT;
    RecShapeTextView messageNumberText = ViewBindings.findChildViewById(rootView, id);
    if (messageNumberText == null) {
      break missingId;
    }

    id = coil.base.R.id.title;
    LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
    if (titleLayout == null) {
      break missingId;
    }

    id = R.id.topBarTab;
    TabLayout topBarTab = ViewBindings.findChildViewById(rootView, id);
    if (topBarTab == null) {
      break missingId;
    }

    id = R.id.viewPager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      break missingId;
    }

    // The cast assumes the layout root is a RelativeLayout. Any other root type throws a
    // ClassCastException, but only after all six lookups have succeeded.
    return new AccHomeBinding((RelativeLayout) rootView, _viewBinding_gameScoreWidthView,
        messageButton, messageNumberText, titleLayout, topBarTab, viewPager);
  }
  // Reached only through a break. getResourceName turns the integer id into its package:type/name
  // form for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
