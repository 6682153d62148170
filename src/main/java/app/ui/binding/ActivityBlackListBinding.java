/*
 * Inflates the activity_black_list layout and binds it. The root and four required child views are
 * held in final fields that the caller reads. Both inflate overloads end in bind. bind finds each
 * child by id and either builds the instance or throws a NullPointerException naming the first
 * view it could not find. The constructor is private, so every instance comes from a successful
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Runs only after bind has found every view, so no argument is null. The argument order matches
   * the single call in bind.
   */
  private ActivityBlackListBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout panel,
      @NonNull LinearLayout titleBar, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.panel = panel;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root then gets no layout params from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but it is never
    // attached here. The next step attaches it, so a true attachToParent with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The value is used as it stands. Like every id below, it only has to equal the id written
      // in the layout for the lookup to succeed.
      id = 2131362304;
      RelativeLayout contentLayout = ViewFinder.findDescendantById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363359;
      LinearLayout panel = ViewFinder.findDescendantById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout titleBar = ViewFinder.findDescendantById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.android.puy.puymvpjava.R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findDescendantById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivityBlackListBinding((LinearLayout) rootView, contentLayout, panel, titleBar,
          recyclerView);
    }
    // Reached only through a break. If the title bar is missing, the first two lookups succeed, id
    // still holds R.id.ly_title_bar, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
