/*
 * Wraps the activity_bin_file_detail layout in a typed holder for its root LinearLayout and six
 * children. inflate turns the layout resource into a view tree and passes it to bind, which looks
 * up each child by id. The private constructor runs only after every lookup has succeeded, so no
 * holder is ever built with a null child. Callers then reach the children through the final fields
 * instead of calling findViewById again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ActivityBinFileDetailBinding implements ViewBinding {

  /**
   * bind casts the given view to LinearLayout, so a layout with a different root type fails with
   * ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecShapeLinearLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShadowLayout shadowLayout;

  private ActivityBinFileDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecShapeLinearLayout container, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBar,
      @NonNull TextView titleText, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.shadowLayout = shadowLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the inflater only uses it to build layout params and
    // does not add the view. Attaching happens separately below, which means a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bin_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinFileDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes its id before searching. When a lookup returns null, the break leaves id
    // holding the id that failed, and the code after the block uses it for the message.
    missingId: {
      id = R.id.container;
      RecShapeLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = androidx.media3.cast.R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ttsShadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      return new ActivityBinFileDetailBinding((LinearLayout) rootView, container, fragmentContainer,
          contentLayout, titleBar, titleText, shadowLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
