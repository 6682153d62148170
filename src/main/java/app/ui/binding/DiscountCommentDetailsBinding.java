/*
 * Binds the activity_discount_comment_details layout: inflate creates the views and bind finds the
 * close image, title bar and scroller beneath the root, throwing a NullPointerException naming the
 * first id it cannot find. The root is cast to LinearLayout, so the layout's top element must be
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DiscountCommentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lyTitleBar;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final LinearLayout widgetLayout;

  private DiscountCommentDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout lyTitleBar, @NonNull ScrollView scroller,
      @NonNull LinearLayout widgetLayout) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.lyTitleBar = lyTitleBar;
    this.scroller = scroller;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by hand afterwards, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_discount_comment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCommentDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup jumps past the return with id left at the missing view's resource id, and
    // later ids are not checked.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewFinder.findDescendantById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout lyTitleBar = ViewFinder.findDescendantById(rootView, id);
      if (lyTitleBar == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = ViewFinder.findDescendantById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // widgetLayout has no lookup of its own: it is the root itself, so widgetLayout and
      // getRoot() return the same object.
      LinearLayout widgetLayout = (LinearLayout) rootView;

      return new DiscountCommentDetailsBinding((LinearLayout) rootView, imgClose, lyTitleBar,
          scroller, widgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
