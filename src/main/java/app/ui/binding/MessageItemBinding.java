/*
 * Binds one message list row whose root is a SwipeLayout, exposing the swipe-revealed bottom
 * wrapper, the content and title texts, the unread marker and their containers. inflate builds the
 * row and passes its root to bind. bind resolves seven views in order and stops with a
 * NullPointerException naming the first missing id. root and swipeContent refer to the same
 * SwipeLayout.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout root;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final TextView content;

  /**
   * Looked up with R.id.title, while the field named title uses R.id.titleT; these two field names
   * do not follow their ids.
   */
  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final SwipeLayout swipeContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topInfo;

  @NonNull
  public final ImageView unread;

  private MessageItemBinding(@NonNull SwipeLayout root, @NonNull LinearLayout bottomWrapper,
      @NonNull TextView content, @NonNull TextView info, @NonNull RelativeLayout relContent,
      @NonNull SwipeLayout swipeContent, @NonNull TextView title, @NonNull LinearLayout topInfo,
      @NonNull ImageView unread) {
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
  @NonNull
  public SwipeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks to the throw with that id still set.
    // Example: if bottom_wrapper and contentT exist but title does not, the message names
    // R.id.title.
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_wrapper);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.contentT;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.contentT);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (info == null) {
        break missingId;
      }

      id = R.id.rel_content;
      RelativeLayout relContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_content);
      if (relContent == null) {
        break missingId;
      }

      // The row root itself, so this line also requires rootView to be a SwipeLayout; it sits
      // between lookups but can never yield null.
      SwipeLayout swipeContent = (SwipeLayout) rootView;

      id = R.id.titleT;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleT);
      if (title == null) {
        break missingId;
      }

      id = R.id.topInfoLy;
      LinearLayout topInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.topInfoLy);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.unreadImgV;
      ImageView unread = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unreadImgV);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new MessageItemBinding((SwipeLayout) rootView, bottomWrapper, content, info, relContent,
          swipeContent, title, topInfo, unread);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the SwipeLayout root, so bind's casts hold;
    // attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
