/*
 * Wraps the inflated activity_bind_pppoe_info layout in a typed holder for its root LinearLayout
 * and four required child views. inflate and inflateAndAttach inflate the layout and pass it to
 * bind, and bind can also take a view that is already inflated. bind looks up each child by id in
 * a fixed order. It throws a NullPointerException naming the first id it cannot find, so a
 * returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class BindPppoeInfoActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it receives, so
   * that view must be a LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecShapeTextView shapeText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from R.id.ly_title_bar, whose name differs from this field's name.
   */
  @NonNull
  public final LinearLayout titleBarLayout;

  private BindPppoeInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecShapeTextView shapeText, @NonNull TextView subText,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.shapeText = shapeText;
    this.subText = subText;
    this.contentLayout = contentLayout;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPppoeInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BindPppoeInfoActivityBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so attaching stays a separate step below.
    View root = inflater.inflate(R.layout.activity_bind_pppoe_info, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPppoeInfoActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // searched. For example, a missing subText after shape_text was found leaves id equal to
    // R.id.subText.
    missingId: {
      id = R.id.shape_text;
      RecShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      return new BindPppoeInfoActivityBinding((LinearLayout) rootView, shapeText, subText,
          contentLayout, titleBarLayout);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
