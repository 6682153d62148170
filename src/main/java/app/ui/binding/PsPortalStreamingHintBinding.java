/*
 * Gives typed access to the dialog_ps_portal_streaming_hint layout: a ConstraintLayout root
 * holding an accept button with its own text, a refuse button, a button row, a check-box row with
 * two icons, and a content text. Both inflate overloads go through bind. bind finds the eight
 * children in a fixed order and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first one absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class PsPortalStreamingHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * acceptText and acceptButton are separate views: the button is a RecShapeRelativeLayout and the
   * text a TextView, each required under its own id.
   */
  @NonNull
  public final TextView acceptText;

  @NonNull
  public final RecShapeRelativeLayout acceptButton;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * The refuse button is a RecShapeTextView, not a container like acceptButton, so it has no
   * separate text view here.
   */
  @NonNull
  public final RecShapeTextView refuseButton;

  @NonNull
  public final LinearLayout checkBoxLayout;

  /**
   * checkIcon and selectIcon are both ImageViews with distinct ids; only their position in the
   * constructor call tells them apart.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Parameters match the field order and the lookup order in bind. Pairs sharing a type, such as
   * the two ImageViews, the two LinearLayouts and the two TextViews, can be swapped without a
   * compile error.
   */
  private PsPortalStreamingHintBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView acceptText, @NonNull RecShapeRelativeLayout acceptButton,
      @NonNull LinearLayout buttonLayout, @NonNull RecShapeTextView refuseButton,
      @NonNull LinearLayout checkBoxLayout, @NonNull ImageView checkIcon,
      @NonNull TextView contentText, @NonNull ImageView selectIcon) {
    this.rootLayout = rootLayout;
    this.acceptText = acceptText;
    this.acceptButton = acceptButton;
    this.buttonLayout = buttonLayout;
    this.refuseButton = refuseButton;
    this.checkBoxLayout = checkBoxLayout;
    this.checkIcon = checkIcon;
    this.contentText = contentText;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PsPortalStreamingHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsPortalStreamingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true adds the root by hand below and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_ps_portal_streaming_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsPortalStreamingHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Because findChildViewById casts to the declared type, a view of the wrong class under an
      // id throws ClassCastException at that assignment rather than reaching the null check.
      TextView acceptText = ViewBindings.findChildViewById(rootView, R.id.accBtnT);
      if (acceptText == null) {
        id = R.id.accBtnT;
        break missingId;
      }
      RecShapeRelativeLayout acceptButton = ViewBindings.findChildViewById(rootView, R.id.btnAccept);
      if (acceptButton == null) {
        id = R.id.btnAccept;
        break missingId;
      }
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.btnLayout);
      if (buttonLayout == null) {
        id = R.id.btnLayout;
        break missingId;
      }
      RecShapeTextView refuseButton = ViewBindings.findChildViewById(rootView, R.id.btnRefuse);
      if (refuseButton == null) {
        id = R.id.btnRefuse;
        break missingId;
      }
      // The check-box row is looked up before its icons, so if the row and an icon are both
      // absent, the row's id is the one reported.
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, R.id.checkBoxLayout);
      if (checkBoxLayout == null) {
        id = R.id.checkBoxLayout;
        break missingId;
      }
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, 2131362317);
      if (checkIcon == null) {
        id = 2131362317;
        break missingId;
      }
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentTv);
      if (contentText == null) {
        id = R.id.contentTv;
        break missingId;
      }
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, R.id.selectIv);
      if (selectIcon == null) {
        id = R.id.selectIv;
        break missingId;
      }
      // The ConstraintLayout cast on the root runs only after all eight children were found.
      return new PsPortalStreamingHintBinding((ConstraintLayout) rootView, acceptText,
          acceptButton, buttonLayout, refuseButton, checkBoxLayout, checkIcon, contentText,
          selectIcon);
    }
    // The first missing id is resolved to its resource name and placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
