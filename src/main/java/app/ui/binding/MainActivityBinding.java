/*
 * Wraps a RelativeLayout root with a BottomNavigation, a NoScrollViewPager, a plain View and an
 * included view. The included view gets its own TryAccHintBarBinding, and the root itself is also
 * exposed as container. bind resolves these in order, and inflating goes through bind as well, so
 * every instance has passed the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.BottomNavigation;
import widget.NoScrollViewPager;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigation bottomTabV;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting rootView, not by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Holds a nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final TryAccHintBarBinding tryAccHintBar;

  @NonNull
  public final View viewHighLight;

  @NonNull
  public final NoScrollViewPager viewPager;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigation bottomTabV, @NonNull RelativeLayout container,
      @NonNull TryAccHintBarBinding tryAccHintBar, @NonNull View viewHighLight,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomTabV = bottomTabV;
    this.container = container;
    this.tryAccHintBar = tryAccHintBar;
    this.viewHighLight = viewHighLight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false so the inflater returns the new root; attaching, if asked, is done by
   * addView afterwards and needs a non-null parent.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    // Checked in order: bottomTabV, tryAccHintBarV, viewHighLight, then the pager id. The first
    // miss ends the block, and only that id appears in the message.
    missingId: {
      id = R.id.bottomTabV;
      BottomNavigation bottomTabV = (BottomNavigation) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabV == null) {
        break missingId;
      }

      // Needs no null check because it is rootView itself. This cast and the one at construction
      // both throw ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // The include is found by its own id and checked for null first, so a missing include is
      // reported here with this id. Anything thrown by TryAccHintBarBinding.bind is not caught and
      // reaches the caller.
      id = R.id.tryAccHintBarV;
      View tryAccHintBarV = ViewBindings.findChildViewById(rootView, id);
      if (tryAccHintBarV == null) {
        break missingId;
      }
      TryAccHintBarBinding tryAccHintBar = TryAccHintBarBinding.bind(tryAccHintBarV);

      id = R.id.viewHighLight;
      View viewHighLight = ViewBindings.findChildViewById(rootView, id);
      if (viewHighLight == null) {
        break missingId;
      }

      // A numeric-literal id is used like the R fields; it must match the pager's id under the
      // root for the lookup to succeed.
      id = 2131365219;
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, bottomTabV, container,
          tryAccHintBar, viewHighLight, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
