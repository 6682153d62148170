/*
 * Gives typed access to the dialog_switch_config_step layout's root and its seventeen named
 * children. The inflate overloads create the view tree and pass it to bind, which looks up each
 * child by id in declaration order. It constructs the binding only after every lookup succeeds.
 * The first missing id stops the search and is reported by name in a NullPointerException. The
 * fields are final and public, so callers read them directly and can rely on none being null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * ViewBinding for {@code res/layout/dialog_switch_config_step.xml}.
 */
public final class DialogSwitchConfigStepBinding  implements ViewBinding  {
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public  final TextView cancelText;

  @NonNull
  public  final TextView centerHintText;

  /**
   * Typed as plain View, so whatever widget the layout uses for divideLineV matches without a cast
   * failure.
   */
  @NonNull
  public  final View divideLine;

  @NonNull
  public  final LinearLayout hintInfoLayout;

  /**
   * These two fields use the RecShapeTextView type. If the layout declares a plain TextView under
   * either id, assigning the generic lookup result throws ClassCastException.
   */
  @NonNull
  public  final RecShapeTextView hotSpotOpenedText;

  @NonNull
  public  final RecShapeTextView hotSpotUnOpenText;

  @NonNull
  public  final TextView ipSetKeyText;

  @NonNull
  public  final TextView ipSetValText;

  @NonNull
  public  final TextView netErrorText;

  @NonNull
  public  final TextView portSetKeyText;

  @NonNull
  public  final TextView portSetValText;

  @NonNull
  public  final TextView proxySetKeyText;

  @NonNull
  public  final TextView proxySetValText;

  @NonNull
  public  final TextView questionText;

  @NonNull
  public  final TextView remarkInfoText;

  @NonNull
  public  final TextView topTitleText;

  @NonNull
  public  final TextView viewH5Text;

  /**
   * Only bind calls this constructor. Its parameters follow the same order as the lookups there,
   * and the fields are assigned one-to-one.
   */
  private DialogSwitchConfigStepBinding(@NonNull RecShapeLinearLayout root, @NonNull TextView
      cancelText, @NonNull TextView centerHintText, @NonNull View divideLine, @NonNull
      LinearLayout hintInfoLayout, @NonNull RecShapeTextView hotSpotOpenedText, @NonNull
      RecShapeTextView hotSpotUnOpenText, @NonNull TextView ipSetKeyText, @NonNull TextView
      ipSetValText, @NonNull TextView netErrorText, @NonNull TextView portSetKeyText, @NonNull
      TextView portSetValText, @NonNull TextView proxySetKeyText, @NonNull TextView proxySetValText,
      @NonNull TextView questionText, @NonNull TextView remarkInfoText, @NonNull TextView
      topTitleText, @NonNull TextView viewH5Text) {
    this.root = root;
    this.cancelText = cancelText;
    this.centerHintText = centerHintText;
    this.divideLine = divideLine;
    this.hintInfoLayout = hintInfoLayout;
    this.hotSpotOpenedText = hotSpotOpenedText;
    this.hotSpotUnOpenText = hotSpotUnOpenText;
    this.ipSetKeyText = ipSetKeyText;
    this.ipSetValText = ipSetValText;
    this.netErrorText = netErrorText;
    this.portSetKeyText = portSetKeyText;
    this.portSetValText = portSetValText;
    this.proxySetKeyText = proxySetKeyText;
    this.proxySetValText = proxySetValText;
    this.questionText = questionText;
    this.remarkInfoText = remarkInfoText;
    this.topTitleText = topTitleText;
    this.viewH5Text = viewH5Text;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSwitchConfigStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchConfigStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_switch_config_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchConfigStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step sets id before looking up, so after a break, id names exactly the view that was
    // absent. Views later in the order are never searched once one is missing.
    missingId: {
      id = R.id.cancelT;
      TextView cancelText = ViewBindings.findChildViewById(rootView, R.id.cancelT);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.centerHintT;
      TextView centerHintText = ViewBindings.findChildViewById(rootView, R.id.centerHintT);
      if (centerHintText == null) {
        break missingId;
      }

      id = R.id.divideLineV;
      // The lookup result is generic, so the declared local type decides the cast. A View local
      // accepts any widget under this id.
      View divideLine = ViewBindings.findChildViewById(rootView, R.id.divideLineV);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.hintInfoLy;
      // hintInfoLy must be a LinearLayout. A different view group under this id fails with
      // ClassCastException instead of reaching the missing-view report.
      LinearLayout hintInfoLayout = ViewBindings.findChildViewById(rootView, R.id.hintInfoLy);
      if (hintInfoLayout == null) {
        break missingId;
      }

      id = R.id.hotSpotOpenedT;
      // Both hot-spot lookups cast to the shape text view class, so their layout entries must use
      // it or a subclass.
      RecShapeTextView hotSpotOpenedText = ViewBindings.findChildViewById(rootView, R.id.hotSpotOpenedT);
      if (hotSpotOpenedText == null) {
        break missingId;
      }

      id = R.id.hotSpotUnOpenT;
      RecShapeTextView hotSpotUnOpenText = ViewBindings.findChildViewById(rootView, R.id.hotSpotUnOpenT);
      if (hotSpotUnOpenText == null) {
        break missingId;
      }

      id = R.id.ipSetKeyT;
      TextView ipSetKeyText = ViewBindings.findChildViewById(rootView, R.id.ipSetKeyT);
      if (ipSetKeyText == null) {
        break missingId;
      }

      id = R.id.ipSetValT;
      TextView ipSetValText = ViewBindings.findChildViewById(rootView, R.id.ipSetValT);
      if (ipSetValText == null) {
        break missingId;
      }

      id = R.id.netErrorT;
      TextView netErrorText = ViewBindings.findChildViewById(rootView, R.id.netErrorT);
      if (netErrorText == null) {
        break missingId;
      }

      id = R.id.portSetKeyT;
      TextView portSetKeyText = ViewBindings.findChildViewById(rootView, R.id.portSetKeyT);
      if (portSetKeyText == null) {
        break missingId;
      }

      id = R.id.portSetValT;
      TextView portSetValText = ViewBindings.findChildViewById(rootView, R.id.portSetValT);
      if (portSetValText == null) {
        break missingId;
      }

      id = R.id.proxySetKeyT;
      TextView proxySetKeyText = ViewBindings.findChildViewById(rootView, R.id.proxySetKeyT);
      if (proxySetKeyText == null) {
        break missingId;
      }

      id = R.id.proxySetValT;
      TextView proxySetValText = ViewBindings.findChildViewById(rootView, R.id.proxySetValT);
      if (proxySetValText == null) {
        break missingId;
      }

      id = R.id.questionT;
      TextView questionText = ViewBindings.findChildViewById(rootView, R.id.questionT);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.remarkInfoT;
      TextView remarkInfoText = ViewBindings.findChildViewById(rootView, R.id.remarkInfoT);
      if (remarkInfoText == null) {
        break missingId;
      }

      id = R.id.topTitleT;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, R.id.topTitleT);
      if (topTitleText == null) {
        break missingId;
      }

      id = R.id.viewH5T;
      // The last lookup. Passing it means all seventeen children were found and the constructor
      // can run.
      TextView viewH5Text = ViewBindings.findChildViewById(rootView, R.id.viewH5T);
      if (viewH5Text == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RecShapeLinearLayout. getRoot
      // returns this same object.
      return new DialogSwitchConfigStepBinding((RecShapeLinearLayout) rootView, cancelText,
          centerHintText, divideLine, hintInfoLayout, hotSpotOpenedText, hotSpotUnOpenText,
          ipSetKeyText, ipSetValText, netErrorText, portSetKeyText, portSetValText, proxySetKeyText,
          proxySetValText, questionText, remarkInfoText, topTitleText, viewH5Text);
    }
    // Reached only via a break. For example, if proxySetValT is missing, the message ends in
    // id/proxySetValT and questionT and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
