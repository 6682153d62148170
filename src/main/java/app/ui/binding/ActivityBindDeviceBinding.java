/*
 * Wraps an inflated activity_bind_device layout in an object that holds typed references to its
 * twelve required child views plus the LinearLayout root. Callers either pass an existing view
 * tree to bind or let inflate create one. inflate always ends in bind, so both paths share the
 * same lookup and the same failure when a child is absent. bind resolves every ID once, up front,
 * so later code reads the public final fields instead of searching the tree again. The instance
 * holds only these references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindDeviceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView noDevicesImage;

  @NonNull
  public final ConstraintLayout noDevicesLayout;

  @NonNull
  public final RecShapeTextView primaryButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout titleLayout;
  @NonNull
  public final RecShapeTextView secondaryButton;

  @NonNull
  public final RecShapeTextView tertiaryButton;


  /**
   * The parameter order differs from the field declaration order, and several parameters share a
   * type (three TextView, three RecShapeTextView, two RelativeLayout). A swapped argument in bind
   * would therefore still compile and wire the wrong view to a field.
   */
  private ActivityBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout back, @NonNull LinearLayout contentLayout,
      @NonNull TextView label, @NonNull ImageView noDevicesImage,
      @NonNull ConstraintLayout noDevicesLayout, @NonNull RecyclerView deviceList,
      @NonNull RelativeLayout titleLayout, @NonNull RecShapeTextView primaryButton,
      @NonNull RecShapeTextView secondaryButton, @NonNull RecShapeTextView tertiaryButton,
      @NonNull TextView infoText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.back = back;
    this.contentLayout = contentLayout;
    this.label = label;
    this.noDevicesImage = noDevicesImage;
    this.noDevicesLayout = noDevicesLayout;
    this.deviceList = deviceList;
    this.titleLayout = titleLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.infoText = infoText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the break leaves it set to the
    // missing view's ID, which is what the error message below reports.
    int id;
    // Labeled block: each null result breaks out to the throw below. Only a run in which all
    // twelve lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no matching view exists. If a view with this ID exists
      // but is not a RelativeLayout, the cast throws ClassCastException instead.
      RelativeLayout back = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_no_devices;
      ImageView noDevicesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDevicesImage == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ll_no_devices;
      ConstraintLayout noDevicesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDevicesLayout == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.rel_title;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.primary_button;
      RecShapeTextView primaryButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      RecShapeTextView secondaryButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      RecShapeTextView tertiaryButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout without a lookup. A root of another type therefore
      // fails here, even after every child was found.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, back, contentLayout, label,
          noDevicesImage, noDevicesLayout, deviceList, titleLayout, primaryButton, secondaryButton, tertiaryButton, infoText, footerText);
    }
    // For example, if back and contentLayout are found but label is not, id still equals
    // R.id.label. getResourceName then yields a name of the form package:id/label for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The explicit addView below does the attaching.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_bind_device, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
