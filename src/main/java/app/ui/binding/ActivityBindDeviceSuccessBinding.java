/*
 * Wraps the inflated bind-device-success layout so callers reach its nine required child views
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind, and
 * callers can also pass an already inflated root to bind directly. bind resolves the children in a
 * fixed order and constructs the object only when every lookup succeeded, so no public field is
 * ever null on an instance. getRoot returns the top LinearLayout that the caller shows or
 * attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import widget.QyButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QyButton actionButton;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  private ActivityBindDeviceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull QyButton actionButton, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.titleLayout = titleLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params generated by a parent;
    // the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the parent supply layout params for the
    // root while the attach itself happens below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_bind_device_success,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceSuccessBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the code after the labelled block can name the
    // view that was absent.
    int id;
    // Any failed lookup breaks out of this block; falling through to the return means all nine
    // views were found.
    missingId: {
      id = androidx.media3.cast.R.id.button;
      // findChildViewById searches beneath the root and returns null when no view carries the id,
      // which each null check below tests.
      QyButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Literal ids are looked up exactly like named ones, and lookup order decides which absence
      // is reported: if both the body and footer layouts are missing, only the body's id reaches
      // the message.
      id = 2131363340;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131363351;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.rel_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131364820;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131364768;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = androidx.media3.cast.R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364860;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364871;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBindDeviceSuccessBinding((LinearLayout) rootView, actionButton, bodyLayout,
          footerLayout, titleLayout, primaryText, secondaryText, titleText, subtitleText, detailText);
    }
    // Reached only through a break; getResourceName turns the remembered id into its resource name
    // for the message and itself throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
