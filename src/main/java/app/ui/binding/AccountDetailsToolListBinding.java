/*
 * Wraps the inflated account-details tool list layout, whose root is a MultiStateView holding one
 * RecyclerView. The inflate methods build the view tree, add it to a parent only when asked, and
 * pass the root to bind. bind looks up the list by ID and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class AccountDetailsToolListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView stateView;

  @NonNull
  public final RecyclerView list;

  private AccountDetailsToolListBinding(@NonNull MultiStateView stateView,
      @NonNull RecyclerView list) {
    this.stateView = stateView;
    this.list = list;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return stateView;
  }

  @NonNull
  public static AccountDetailsToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the inflated root rather than the parent. That
    // lets bind receive the right view whether or not the addView below runs.
    View root = inflater.inflate(R.layout.layout_acc_details_tool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailsToolListBinding bind(@NonNull View rootView) {
    // Only the layout's single list is resolved, so a successful bind guarantees a non-null list
    // field.
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.listRV);
    if (list == null) {
      String missingId =
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.listRV));
      throw new NullPointerException(missingId);
    }
    // The cast requires the layout root to be a MultiStateView; any other root type throws
    // ClassCastException here.
    return new AccountDetailsToolListBinding((MultiStateView) rootView, list);
  }
}
