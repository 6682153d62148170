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

/**
 * Binding for activity_bind_device. All twelve children are required, and the root must be a
 * LinearLayout.
 */
public final class ActivityBindDeviceBinding implements x0.c_2 {
  @c.m0_2
  private final LinearLayout rootView;

  @c.m0_2
  public final RelativeLayout back;

  @c.m0_2
  public final LinearLayout contentLayout;

  @c.m0_2
  public final TextView label;

  @c.m0_2
  public final RecyclerView deviceList;

  @c.m0_2
  public final ImageView noDevicesImage;

  @c.m0_2
  public final ConstraintLayout noDevicesLayout;

  @c.m0_2
  public final RecShapeTextView primaryButton;

  @c.m0_2
  public final TextView infoText;

  @c.m0_2
  public final TextView footerText;

  @c.m0_2
  public final RelativeLayout titleLayout;
  @c.m0_2
  public final RecShapeTextView secondaryButton;

  @c.m0_2
  public final RecShapeTextView tertiaryButton;


  /**
   * Parameter order differs from field declaration order. noDevicesImage, noDevicesLayout,
   * deviceList and titleLayout come before the three buttons, and infoText and footerText come
   * last. Callers must follow this list, not the fields.
   */
  private ActivityBindDeviceBinding(@c.m0_2 LinearLayout rootView,
      @c.m0_2 RelativeLayout back, @c.m0_2 LinearLayout contentLayout,
      @c.m0_2 TextView label, @c.m0_2 ImageView noDevicesImage,
      @c.m0_2 ConstraintLayout noDevicesLayout, @c.m0_2 RecyclerView deviceList,
      @c.m0_2 RelativeLayout titleLayout, @c.m0_2 RecShapeTextView primaryButton,
      @c.m0_2 RecShapeTextView secondaryButton, @c.m0_2 RecShapeTextView tertiaryButton,
      @c.m0_2 TextView infoText, @c.m0_2 TextView footerText) {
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
  @c.m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static ActivityBindDeviceBinding bind(@c.m0_2 View rootView) {
    // Lookups stop at the first null result. "id" then holds that view's id, so the exception
    // names the first missing view in this order.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = (RelativeLayout) x0.d_2.a(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) x0.d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) x0.d_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.image_no_devices;
      ImageView noDevicesImage = (ImageView) x0.d_2.a(rootView, id);
      if (noDevicesImage == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.ll_no_devices;
      ConstraintLayout noDevicesLayout = (ConstraintLayout) x0.d_2.a(rootView, id);
      if (noDevicesLayout == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = (RecyclerView) x0.d_2.a(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.rel_title;
      RelativeLayout titleLayout = (RelativeLayout) x0.d_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.primary_button;
      RecShapeTextView primaryButton = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      RecShapeTextView secondaryButton = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      RecShapeTextView tertiaryButton = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) x0.d_2.a(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) x0.d_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The three RecShapeTextView and four TextView arguments are positional. Swapping two of the
      // same type compiles but binds buttons or texts to the wrong fields.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, back, contentLayout, label,
          noDevicesImage, noDevicesLayout, deviceList, titleLayout, primaryButton, secondaryButton, tertiaryButton, infoText, footerText);
    }
    // Reached only through a break, never after a successful lookup chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @c.m0_2
  public static ActivityBindDeviceBinding inflate(@c.m0_2 LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored until the view is added to
    // one.
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static ActivityBindDeviceBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below runs only for attachToParent true, and then parent
    // must not be null.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
