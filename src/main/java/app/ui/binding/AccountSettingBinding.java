package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binds activity_account_setting. Field names differ from the ids: titleBar is ly_title_bar and
 * label is title_bar_title_tv.
 */
public final class AccountSettingBinding implements x0.c_2 {
  @c.m0_2
  private final LinearLayout root;

  @c.m0_2
  public final LinearLayout leftLayout;

  @c.m0_2
  public final LinearLayout titleBar;

  @c.m0_2
  public final RecShapeTextView shapeText;

  @c.m0_2
  public final TextView label;

  private AccountSettingBinding(@c.m0_2 LinearLayout root, @c.m0_2 LinearLayout leftLayout,
      @c.m0_2 LinearLayout titleBar, @c.m0_2 RecShapeTextView shapeText,
      @c.m0_2 TextView label) {
    this.root = root;
    this.leftLayout = leftLayout;
    this.titleBar = titleBar;
    this.shapeText = shapeText;
    this.label = label;
  }

  @Override
  @c.m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @c.m0_2
  public static AccountSettingBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static AccountSettingBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the view once, on request,
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static AccountSettingBinding bind(@c.m0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run left layout, title bar, shape text, label. The first null stops binding, and
      // id then names that view in the error.
      id = R.id.left_layout;
      LinearLayout leftLayout = (LinearLayout) x0.d_2.a(rootView, R.id.left_layout);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout titleBar = (LinearLayout) x0.d_2.a(rootView, R.id.ly_title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.shapeText;
      RecShapeTextView shapeText = (RecShapeTextView) x0.d_2.a(rootView, R.id.shapeText);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.title_bar_title_tv;
      TextView label = (TextView) x0.d_2.a(rootView, R.id.title_bar_title_tv);
      if (label == null) {
        break missingId;
      }

      // All four children were found. The root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new AccountSettingBinding((LinearLayout) rootView, leftLayout, titleBar, shapeText,
          label);
    }
    // getResourceName throws Resources.NotFoundException for an id missing from the resources.
    // That exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
