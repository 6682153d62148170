/*
 * Wraps the account-setting layout so callers reach its title bar, left layout, shape text and
 * title label through typed fields instead of repeated ID lookups. Both inflate overloads end in
 * bind, which checks every required child before the constructor runs, so a returned instance
 * never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class AccountSettingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RecShapeTextView shapeText;

  /**
   * Holds the view with ID title_bar_title_tv; the field name does not follow the ID.
   */
  @NonNull
  public final TextView label;

  private AccountSettingBinding(@NonNull LinearLayout root, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout titleBar, @NonNull RecShapeTextView shapeText,
      @NonNull TextView label) {
    this.root = root;
    this.leftLayout = leftLayout;
    this.titleBar = titleBar;
    this.shapeText = shapeText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes from the XML are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the view is not attached yet; passing parent still
    // lets the inflater create matching layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing ID; for example, if
      // left_layout is found but ly_title_bar is not, the message names ly_title_bar.
      id = R.id.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.left_layout);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.shapeText;
      RecShapeTextView shapeText = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.shapeText);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.title_bar_title_tv;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_bar_title_tv);
      if (label == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new AccountSettingBinding((LinearLayout) rootView, leftLayout, titleBar, shapeText,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
