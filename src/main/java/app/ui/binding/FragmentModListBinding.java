/*
 * Binds the fragment_mod_list layout, a ConstraintLayout root holding a RecyclerView and a
 * MultiStateView. inflate builds the tree, and bind looks up both views by id and hands them to
 * the private constructor, which keeps final references. A binding exists only once both views are
 * found. Otherwise bind throws a NullPointerException naming the first absent id, checking modList
 * before multiStateV.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentModListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView modList;

  @NonNull
  public final MultiStateView multiStateView;

  private FragmentModListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView modList,
                          @NonNull MultiStateView multiStateView) {
    this.rootView = rootView;
    this.modList = modList;
    this.multiStateView = multiStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false, and addView attaches afterwards, so the returned root is
   * the ConstraintLayout rather than parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentModListBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.modList;
      RecyclerView modList = ViewBindings.findChildViewById(rootView, id);
      if (modList == null) {
        break missingId;
      }

      id = R.id.multiStateV;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed, so a wrong root type
      // throws ClassCastException rather than the missing-id error.
      return new FragmentModListBinding((ConstraintLayout) rootView, modList, multiStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
