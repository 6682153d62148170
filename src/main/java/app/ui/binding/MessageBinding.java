/*
 * Wraps the activity_message screen: a LinearLayout root with a title bar (back and action images,
 * action and info text), a tab bar with a badge, a TabLayout and a pager. inflate builds the tree
 * and passes the root to bind. bind resolves nine children in a fixed order, partly through R.id
 * constants and partly through numeric id literals, then fills the holder. The first lookup that
 * returns null stops the sequence. Its id is turned into a resource name for the thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.google.android.material.tabs.TabLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.NoScrollViewPager;

public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionT;

  @NonNull
  public final ImageView backImgV;

  @NonNull
  public final ImageView actionImgV;

  @NonNull
  public final TextView infoT;

  @NonNull
  public final LinearLayout titleBarLy;

  @NonNull
  public final RelativeLayout tabBarRy;

  @NonNull
  public final RecShapeTextView badgeT;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private MessageBinding(@NonNull LinearLayout rootView, @NonNull TextView actionT,
      @NonNull ImageView backImgV, @NonNull ImageView actionImgV, @NonNull TextView infoT,
      @NonNull LinearLayout titleBarLy, @NonNull RelativeLayout tabBarRy,
      @NonNull RecShapeTextView badgeT, @NonNull TabLayout tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.actionT = actionT;
    this.backImgV = backImgV;
    this.actionImgV = actionImgV;
    this.infoT = infoT;
    this.titleBarLy = titleBarLy;
    this.tabBarRy = tabBarRy;
    this.badgeT = badgeT;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout params during inflation, and attaching is done
    // separately. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is actionT, backImgV, actionImgV, infoT, titleBarLy, tabBarRy, badgeT, tabLayout,
    // viewPager. The earliest missing view in that order is the one named in the exception.
    missingId: {
      // This lookup takes a numeric id literal in place of an R.id constant. It is searched the
      // same way, and on failure the message shows whatever name getResourceName resolves for that
      // number.
      id = 2131361984;
      TextView actionT = ViewBindings.findChildViewById(rootView, id);
      if (actionT == null) {
        break missingId;
      }

      id = R.id.backImgV;
      ImageView backImgV = ViewBindings.findChildViewById(rootView, id);
      if (backImgV == null) {
        break missingId;
      }

      id = 2131362323;
      ImageView actionImgV = ViewBindings.findChildViewById(rootView, id);
      if (actionImgV == null) {
        break missingId;
      }

      id = R.id.infoT;
      TextView infoT = ViewBindings.findChildViewById(rootView, id);
      if (infoT == null) {
        break missingId;
      }

      // The field titleBarLy is filled from the view with id ly_title_bar; the field name does not
      // follow the id here.
      id = R.id.ly_title_bar;
      LinearLayout titleBarLy = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLy == null) {
        break missingId;
      }

      // Another literal id. If that number is not a known resource, getResourceName throws
      // Resources.NotFoundException instead of the usual NullPointerException.
      id = 2131363654;
      RelativeLayout tabBarRy = ViewBindings.findChildViewById(rootView, id);
      if (tabBarRy == null) {
        break missingId;
      }

      id = 2131363677;
      RecShapeTextView badgeT = ViewBindings.findChildViewById(rootView, id);
      if (badgeT == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All nine views exist at this point. The cast then requires the screen root to be a
      // LinearLayout.
      return new MessageBinding((LinearLayout) rootView, actionT, backImgV, actionImgV, infoT,
          titleBarLy, tabBarRy, badgeT, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
