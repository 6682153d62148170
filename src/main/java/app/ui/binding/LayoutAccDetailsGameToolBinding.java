/*
 * Binds layout_acc_details_game_tool, whose root view is itself the RecyclerView. bind does no id
 * lookup: it casts the root once and stores that one object as both root and recyclerView, so the
 * two fields always refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutAccDetailsGameToolBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutAccDetailsGameToolBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAccDetailsGameToolBinding inflate(@NonNull LayoutInflater inflater) {
    // The RecyclerView comes back detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccDetailsGameToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below when requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_acc_details_game_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccDetailsGameToolBinding bind(@NonNull View rootView) {
    // No lookup follows that could catch a null root. Without this check, casting null would
    // succeed and the binding would carry null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here. The same reference then
    // fills both constructor arguments.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new LayoutAccDetailsGameToolBinding((RecyclerView) rootView, recyclerView);
  }
}
