/*
 * Gives typed access to the activity_wireless_relay layout: fourteen required children under a
 * RelativeLayout root. The children include an empty-state image, a RotationImageView, five
 * LinearLayouts, an overlay RelativeLayout, a device RecyclerView, a SwitchButton and four
 * TextViews. Both inflate overloads pass the inflated root to bind. bind resolves every child in a
 * fixed order and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RotationImageView;
import widget.SwitchButton;

public final class WirelessRelayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView emptyImage;

  /**
   * rotatingImage and enableSwitch use view classes from the app's widget package; the typed
   * lookups in bind require exactly those classes or their subclasses under their ids.
   */
  @NonNull
  public final RotationImageView rotatingImage;

  /**
   * The five LinearLayout fields are told apart only by id and by position in the constructor;
   * nothing in this class checks which is which.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SwitchButton enableSwitch;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  /**
   * Fifteen parameters, with five LinearLayouts and four TextViews among them, must be passed in
   * exactly this order. A reordering in bind compiles but wires, for example, footerLayout into
   * titleBarLayout.
   */
  private WirelessRelayBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView emptyImage,
      @NonNull RotationImageView rotatingImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull LinearLayout footerLayout,
      @NonNull RelativeLayout overlayLayout, @NonNull RecyclerView deviceList,
      @NonNull SwitchButton enableSwitch, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView detailText, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.emptyImage = emptyImage;
    this.rotatingImage = rotatingImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleBarLayout = titleBarLayout;
    this.footerLayout = footerLayout;
    this.overlayLayout = overlayLayout;
    this.deviceList = deviceList;
    this.enableSwitch = enableSwitch;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.detailText = detailText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WirelessRelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WirelessRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wireless_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WirelessRelayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each lookup searches the root's descendants in child order, never the root itself, and
      // returns null when the id is absent or the root has no children to search.
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.image_no_devices);
      if (emptyImage == null) {
        id = R.id.image_no_devices;
        break missingId;
      }
      // The cast to RotationImageView happens on assignment, so a plain ImageView under this id
      // throws ClassCastException rather than the missing-view exception.
      RotationImageView rotatingImage = ViewBindings.findChildViewById(rootView, 2131363123);
      if (rotatingImage == null) {
        id = 2131363123;
        break missingId;
      }
      // The three numbered layouts are resolved first, second, third, so if several are absent the
      // earliest one in this order is named.
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, 2131363359);
      if (firstLayout == null) {
        id = 2131363359;
        break missingId;
      }
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, 2131363360);
      if (secondLayout == null) {
        id = 2131363360;
        break missingId;
      }
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, 2131363361);
      if (thirdLayout == null) {
        id = 2131363361;
        break missingId;
      }
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
      if (titleBarLayout == null) {
        id = R.id.ly_title_bar;
        break missingId;
      }
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131363393);
      if (footerLayout == null) {
        id = 2131363393;
        break missingId;
      }
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, 2131363969);
      if (overlayLayout == null) {
        id = 2131363969;
        break missingId;
      }
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, 2131364061);
      if (deviceList == null) {
        id = 2131364061;
        break missingId;
      }
      SwitchButton enableSwitch = ViewBindings.findChildViewById(rootView, 2131364081);
      if (enableSwitch == null) {
        id = 2131364081;
        break missingId;
      }
      // The four TextViews are checked in the order primary, secondary, detail, status. For
      // example, with detail and status both absent, the detail id is reported.
      TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.text1);
      if (primaryText == null) {
        id = R.id.text1;
        break missingId;
      }
      TextView secondaryText = ViewBindings.findChildViewById(rootView, coil.base.R.id.text2);
      if (secondaryText == null) {
        id = coil.base.R.id.text2;
        break missingId;
      }
      TextView detailText = ViewBindings.findChildViewById(rootView, 2131364871);
      if (detailText == null) {
        id = 2131364871;
        break missingId;
      }
      TextView statusText = ViewBindings.findChildViewById(rootView, 2131364872);
      if (statusText == null) {
        id = 2131364872;
        break missingId;
      }
      // Reached only after all fourteen children were found; the root cast to RelativeLayout is
      // the last step and throws ClassCastException for any other root type.
      return new WirelessRelayBinding((RelativeLayout) rootView, emptyImage, rotatingImage,
          firstLayout, secondLayout, thirdLayout, titleBarLayout, footerLayout, overlayLayout,
          deviceList, enableSwitch, primaryText, secondaryText, detailText, statusText);
    }
    // getResourceName resolves the failing id to its package:type/entry name for the exception
    // message, and itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
