/*
 * Binds the views of an image viewer layout: a background view, a dismiss container, a multi-touch
 * pager for the images, a page indicator, and a container holding a transition image. inflate
 * always delegates to bind. bind looks up the six child ids in order, casts the root to
 * FrameLayout as rootFrame partway through, and builds the binding only when every lookup
 * succeeds. A missing id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.puy.puymvpjava.customs.pageindicatorview.PageIndicatorView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.imageviewer.common.pager.MultiTouchViewPager;

public final class ViewImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final FrameLayout dismissContainer;

  @NonNull
  public final MultiTouchViewPager imagesPager;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  /**
   * Same object as root, taken from the cast in bind.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout transitionImageContainer;

  @NonNull
  public final ImageView transitionImageView;

  private ViewImageViewerBinding(@NonNull FrameLayout root, @NonNull View backgroundView,
      @NonNull FrameLayout dismissContainer, @NonNull MultiTouchViewPager imagesPager,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout transitionImageContainer, @NonNull ImageView transitionImageView) {
    this.root = root;
    this.backgroundView = backgroundView;
    this.dismissContainer = dismissContainer;
    this.imagesPager = imagesPager;
    this.pageIndicatorView = pageIndicatorView;
    this.rootFrame = rootFrame;
    this.transitionImageContainer = transitionImageContainer;
    this.transitionImageView = transitionImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately so bind
    // always gets the new root.
    View root = inflater.inflate(R.layout.view_image_viewer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageViewerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.backgroundView);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.dismissContainer;
      FrameLayout dismissContainer = ViewBindings.findChildViewById(rootView, R.id.dismissContainer);
      if (dismissContainer == null) {
        break missingId;
      }

      id = R.id.imagesPager;
      MultiTouchViewPager imagesPager = ViewBindings.findChildViewById(rootView, R.id.imagesPager);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, R.id.pageIndicatorView);
      if (pageIndicatorView == null) {
        break missingId;
      }

      // This cast sits between the lookups: if one of the first four ids is missing, the
      // missing-view exception comes first; otherwise a root that is not a FrameLayout fails here
      // with ClassCastException before the transition views are searched.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.transitionImageContainer;
      FrameLayout transitionImageContainer = ViewBindings.findChildViewById(rootView, R.id.transitionImageContainer);
      if (transitionImageContainer == null) {
        break missingId;
      }

      id = R.id.transitionImageView;
      ImageView transitionImageView = ViewBindings.findChildViewById(rootView, R.id.transitionImageView);
      if (transitionImageView == null) {
        break missingId;
      }

      // root and rootFrame end up holding the same view.
      return new ViewImageViewerBinding((FrameLayout) rootView, backgroundView, dismissContainer,
          imagesPager, pageIndicatorView, rootFrame, transitionImageContainer, transitionImageView);
    }
    // Reached only through break; with pageIndicatorView absent, for example, id still holds
    // R.id.pageIndicatorView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
