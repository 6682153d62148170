package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import c.b0_2;
import c.o0_2;

/**
 * Utility class for finding {@link View}s by ID in other {@link View}s
 */
public class ViewFinder {
  private ViewFinder() {}

  /**
   * Searches the subtrees of {@code container}'s children, but not {@code container} itself, for a
   * {@link View} with {@code viewId}.
   */
  @o0_2
  public static <T extends View> T findDescendantById(View container, @b0_2 int viewId) {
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
