/*
 * Binds the search footer layout, a LinearLayout root with one text view whose ID is tellUsT,
 * exposed as tellUsText. bind checks that child and throws with its resource name if absent; both
 * inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;

public final class SearchFooterItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tellUsText;

  private SearchFooterItemBinding(@NonNull LinearLayout root, @NonNull TextView tellUsText) {
    this.root = root;
    this.tellUsText = tellUsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_footer_view, parent, false);
    // Runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFooterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tellUsT;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so a root carrying tellUsT would not match.
      TextView tellUsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tellUsT);
      if (tellUsText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new SearchFooterItemBinding((LinearLayout) rootView, tellUsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
