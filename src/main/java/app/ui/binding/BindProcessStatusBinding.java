/*
 * Holds typed references to the views of the bind-process status layout: a LinearLayout root plus
 * ten child views (three images, two sub-layouts and five text views). Both inflate methods build
 * the layout from resources and pass its root to bind. bind looks up each child by id in a fixed
 * order and builds the holder only when every lookup succeeds. A failed lookup ends the search at
 * once and becomes a NullPointerException naming that id, so callers get either a complete holder
 * or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoRotationImageView;

/**
 * The constructor is private, so instances come only from bind and every public field is set once
 * to a view that was found.
 */
public final class BindProcessStatusBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final AutoRotationImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout lyFail;

  @NonNull
  public final LinearLayout lyPlayInfo;

  @NonNull
  public final TextView textFailInfo;

  @NonNull
  public final TextView textLjb;

  @NonNull
  public final TextView textRouter;

  @NonNull
  public final TextView textRouterInfo;

  @NonNull
  public final TextView textWifiName;

  /**
   * Called only from bind after all ten lookups have returned non-null views, so it stores them
   * without further checks.
   */
  private BindProcessStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull AutoRotationImageView imageThree, @NonNull ImageView imageTwo,
      @NonNull LinearLayout lyFail, @NonNull LinearLayout lyPlayInfo,
      @NonNull TextView textFailInfo, @NonNull TextView textLjb, @NonNull TextView textRouter,
      @NonNull TextView textRouterInfo, @NonNull TextView textWifiName) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.lyFail = lyFail;
    this.lyPlayInfo = lyPlayInfo;
    this.textFailInfo = textFailInfo;
    this.textLjb = textLjb;
    this.textRouter = textRouter;
    this.textRouterInfo = textRouterInfo;
    this.textWifiName = textWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindProcessStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindProcessStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which bind needs. The parent is still passed so the root receives layout params generated by
    // it.
    View root = inflater.inflate(R.layout.layout_bind_process_status_view, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindProcessStatusBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The labeled block is a single exit. Each failed lookup breaks out with id still holding the
    // id that failed, and the code after the block turns it into the error.
    missingId: {
      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageThree;
      AutoRotationImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.lyFail;
      LinearLayout lyFail = ViewBindings.findChildViewById(rootView, id);
      if (lyFail == null) {
        break missingId;
      }

      id = R.id.lyPlayInfo;
      LinearLayout lyPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayInfo == null) {
        break missingId;
      }

      id = R.id.textFailInfo;
      TextView textFailInfo = ViewBindings.findChildViewById(rootView, id);
      if (textFailInfo == null) {
        break missingId;
      }

      id = R.id.textLjb;
      TextView textLjb = ViewBindings.findChildViewById(rootView, id);
      if (textLjb == null) {
        break missingId;
      }

      id = R.id.textRouter;
      TextView textRouter = ViewBindings.findChildViewById(rootView, id);
      if (textRouter == null) {
        break missingId;
      }

      id = R.id.textRouterInfo;
      TextView textRouterInfo = ViewBindings.findChildViewById(rootView, id);
      if (textRouterInfo == null) {
        break missingId;
      }

      id = R.id.textWifiName;
      TextView textWifiName = ViewBindings.findChildViewById(rootView, id);
      if (textWifiName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Passing a view of another type to bind
      // throws ClassCastException.
      return new BindProcessStatusBinding((LinearLayout) rootView, imageOne, imageThree, imageTwo,
          lyFail, lyPlayInfo, textFailInfo, textLjb, textRouter, textRouterInfo, textWifiName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message; for example, a failure at the third lookup reports
    // the imageTwo id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
