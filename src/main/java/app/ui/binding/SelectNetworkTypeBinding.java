/*
 * Binds the activity_select_network_type layout: a LinearLayout root with three
 * RecShapeRelativeLayout options, an image and a message TextView. bind looks up five children by
 * ID and reuses the root itself as contentLayout, then the constructor stores them. A missing
 * child stops bind with an exception that names it.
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

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SelectNetworkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * firstOption, secondOption and thirdOption come from R.id.firstLayout, secondLayout and
   * thirdLayout, in that order.
   */
  @NonNull
  public final RecShapeRelativeLayout firstOption;

  @NonNull
  public final RecShapeRelativeLayout secondOption;

  @NonNull
  public final RecShapeRelativeLayout thirdOption;

  @NonNull
  public final ImageView noDevicesImage;

  /**
   * The root view itself, taken by a cast in bind rather than found by ID, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView message;

  private SelectNetworkTypeBinding(@NonNull LinearLayout root,
      @NonNull RecShapeRelativeLayout firstOption, @NonNull RecShapeRelativeLayout secondOption,
      @NonNull RecShapeRelativeLayout thirdOption, @NonNull ImageView noDevicesImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView message) {
    this.root = root;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.noDevicesImage = noDevicesImage;
    this.contentLayout = contentLayout;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectNetworkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static SelectNetworkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_network_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectNetworkTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.firstLayout;
      RecShapeRelativeLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      RecShapeRelativeLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      RecShapeRelativeLayout thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.image_no_devices;
      ImageView noDevicesImage = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesImage == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException, after the three option lookups and the image lookup have succeeded.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new SelectNetworkTypeBinding((LinearLayout) rootView, firstOption, secondOption,
          thirdOption, noDevicesImage, contentLayout, message);
    }
    // id still holds the last ID assigned, which is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
