/*
 * Binds the item_sticky_tab layout. inflate inflates it, optionally adds it to the parent, and
 * calls bind. bind casts the root to LinearLayout, finds the title TextView by id, and throws a
 * NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

/**
 * 悬停标签View Binding
 */
public final class ItemStickyTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView; bind sets it from the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvTabTitle;

  private ItemStickyTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabLayout,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticky_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickyTabBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the tab layout.
    LinearLayout tabLayout = (LinearLayout) rootView;

    // Only one id is checked here, so the reported id can only be tv_tab_title.
    int id;
    missingId: {
      id = R.id.tv_tab_title;
      TextView tvTabTitle = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // rootView and tabLayout are the same object, so getRoot() and tabLayout always refer to one
      // view.
      return new ItemStickyTabBinding((LinearLayout) rootView, tabLayout, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
