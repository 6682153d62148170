package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the views of the item_message layout. Every field is non-null once bind returns.
 */
public final class MessageItemBinding implements c_2 {
  @m0_2
  private final SwipeLayout root;

  @m0_2
  public final LinearLayout bottomWrapper;

  @m0_2
  public final TextView content;

  @m0_2
  public final TextView info;

  @m0_2
  public final RelativeLayout relContent;

  @m0_2
  public final SwipeLayout swipeContent;

  @m0_2
  public final TextView title;

  @m0_2
  public final LinearLayout topInfo;

  @m0_2
  public final ImageView unread;

  private MessageItemBinding(@m0_2 SwipeLayout root, @m0_2 LinearLayout bottomWrapper,
      @m0_2 TextView content, @m0_2 TextView info, @m0_2 RelativeLayout relContent,
      @m0_2 SwipeLayout swipeContent, @m0_2 TextView title, @m0_2 LinearLayout topInfo,
      @m0_2 ImageView unread) {
    this.root = root;
    this.bottomWrapper = bottomWrapper;
    this.content = content;
    this.info = info;
    this.relContent = relContent;
    this.swipeContent = swipeContent;
    this.title = title;
    this.topInfo = topInfo;
    this.unread = unread;
  }

  @Override
  @m0_2
  public SwipeLayout getRoot() {
    return root;
  }

  @m0_2
  public static MessageItemBinding bind(@m0_2 View rootView) {
    // Set before each lookup so that a null result reports the resource name of the view that
    // failed.
    int id;
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = (LinearLayout) d_2.a(rootView, R.id.bottom_wrapper);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.contentT;
      TextView content = (TextView) d_2.a(rootView, R.id.contentT);
      if (content == null) {
        break missingId;
      }

      // The info field is found under R.id.title, while the title field below uses R.id.titleT.
      // Mixing the two ids up swaps which TextView each field points at.
      id = R.id.title;
      TextView info = (TextView) d_2.a(rootView, R.id.title);
      if (info == null) {
        break missingId;
      }

      id = R.id.rel_content;
      RelativeLayout relContent = (RelativeLayout) d_2.a(rootView, R.id.rel_content);
      if (relContent == null) {
        break missingId;
      }

      // swipeContent is the root cast again, so it is the same object as root. A root that is not
      // a SwipeLayout throws ClassCastException here, before the later lookups run.
      SwipeLayout swipeContent = (SwipeLayout) rootView;

      id = R.id.titleT;
      TextView title = (TextView) d_2.a(rootView, R.id.titleT);
      if (title == null) {
        break missingId;
      }

      id = R.id.topInfoLy;
      LinearLayout topInfo = (LinearLayout) d_2.a(rootView, R.id.topInfoLy);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.unreadImgV;
      ImageView unread = (ImageView) d_2.a(rootView, R.id.unreadImgV);
      if (unread == null) {
        break missingId;
      }

      return new MessageItemBinding((SwipeLayout) rootView, bottomWrapper, content, info, relContent,
          swipeContent, title, topInfo, unread);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @m0_2
  public static MessageItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added with addView only on request. parent still supplies
   * layout params, and it must be non-null when attachToParent is true.
   */
  @m0_2
  public static MessageItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
