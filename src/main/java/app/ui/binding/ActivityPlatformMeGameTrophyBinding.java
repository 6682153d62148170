/*
 * Binds the activity_platform_me_game_trophy layout, a LinearLayout root containing an ImageView,
 * a title bar LinearLayout, an XRecyclerView and a SmartRefreshLayout, to typed final fields. Both
 * inflate overloads inflate without attaching, add the root to the parent only if asked, and hand
 * the root to bind. bind checks the four children in order and throws at the first missing one, so
 * a returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPlatformMeGameTrophyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Found by R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityPlatformMeGameTrophyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout titleBarLayout,
      @NonNull XRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.image = image;
    this.titleBarLayout = titleBarLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformMeGameTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformMeGameTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_platform_me_game_trophy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformMeGameTrophyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);

      // id is assigned after the lookup but before the check, so it names the view that just
      // failed, and that view is the one reported below.
      id = R.id.image;
      if (image == null) {
        break missingId;
      }

      // The field is named titleBarLayout but is found under R.id.ly_title_bar. A rename on either
      // side has to keep this lookup and its id assignment in step.
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);

      id = R.id.ly_title_bar;
      if (titleBarLayout == null) {
        break missingId;
      }

      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);

      id = R.id.recyclerView;
      if (recyclerView == null) {
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);

      id = R.id.refreshLayout;
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout or the cast
      // throws.
      return new ActivityPlatformMeGameTrophyBinding((LinearLayout) rootView, image,
          titleBarLayout, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
