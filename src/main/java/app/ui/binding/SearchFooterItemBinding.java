package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Holds the one required child of item_search_footer_view. The root must be a LinearLayout or
 * bind() throws ClassCastException.
 */
public final class SearchFooterItemBinding implements x0.c_2 {
  @c.m0_2
  private final LinearLayout root;

  @c.m0_2
  public final TextView tellUsText;

  private SearchFooterItemBinding(@c.m0_2 LinearLayout root, @c.m0_2 TextView tellUsText) {
    this.root = root;
    this.tellUsText = tellUsText;
  }

  @Override
  @c.m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @c.m0_2
  public static SearchFooterItemBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static SearchFooterItemBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the view once, and only when
    // asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static SearchFooterItemBinding bind(@c.m0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tellUsT;
      TextView tellUsText = (TextView) x0.d_2.a(rootView, R.id.tellUsT);
      if (tellUsText == null) {
        break missingId;
      }

      return new SearchFooterItemBinding((LinearLayout) rootView, tellUsText);
    }
    // Turns the numeric id into its package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
