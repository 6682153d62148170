package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Utility class for finding {@link View}s by ID in other {@link View}s
 */
public class ViewFinder {
  private ViewFinder() {}

  /**
   * Searches the subtrees of {@code container}'s children, but not {@code container} itself, for a
   * {@link View} with {@code viewId}.
   */
  @Nullable
  public static <T extends View> T findDescendantById(View container, @IdRes int viewId) {
    // A view that is not a ViewGroup has no children, so there is nothing to search.
    if (!(container instanceof ViewGroup)) {
      return null;
    }
    ViewGroup containerGroup = (ViewGroup) container;
    int length = containerGroup.getChildCount();
    // Children are searched in index order and the first match wins. findViewById may also match
    // the child itself, but never the container.
    for (int i = 0; i < length; i++) {
      View child = containerGroup.getChildAt(i);
      View result = child.findViewById(viewId);
      if (result != null) {
        return (T) result;
      }
    }
    return null;
  }
}
