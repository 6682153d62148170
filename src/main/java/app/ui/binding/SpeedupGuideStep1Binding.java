/*
 * Binds fragment_speedup_guide_step1, whose root is a ScrollView, to ten required children, among
 * them a Barrier, a CardView, a CompatiblePagView and several text and shaped views. inflate and
 * inflateAndAttach inflate the layout against an optional parent, add it only when asked, and call
 * bind. bind checks the children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The imported R is the library's class, so app resources are qualified
 * with the app's R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lxj.xpopup.R;

import widget.CompatiblePagView;

public final class SpeedupGuideStep1Binding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind fills it by casting, so the bound view must be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Barrier is a View subclass from ConstraintLayout, so it is found by id like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView guideCardV;

  @NonNull
  public final CompatiblePagView guidePagV;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView nextPreBtn;

  @NonNull
  public final RecShapeTextView offButton;

  /**
   * A shaped layout rather than a text view. Its label is held separately in onButtonText.
   */
  @NonNull
  public final RecShapeLinearLayout onButton;

  @NonNull
  public final TextView onButtonText;

  @NonNull
  public final TextView stepSubTitle;

  @NonNull
  public final TextView stepTitle;

  /**
   * The constructor only stores its arguments. Seven of them are TextView-typed, and the call in
   * bind must keep this order, because swapping two of them still compiles.
   */
  private SpeedupGuideStep1Binding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull CardView guideCardV, @NonNull CompatiblePagView guidePagV,
      @NonNull TextView nextButton, @NonNull TextView nextPreBtn,
      @NonNull RecShapeTextView offButton, @NonNull RecShapeLinearLayout onButton,
      @NonNull TextView onButtonText, @NonNull TextView stepSubTitle, @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideCardV = guideCardV;
    this.guidePagV = guidePagV;
    this.nextButton = nextButton;
    this.nextPreBtn = nextPreBtn;
    this.offButton = offButton;
    this.onButton = onButton;
    this.onButtonText = onButtonText;
    this.stepSubTitle = stepSubTitle;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedupGuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without container layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SpeedupGuideStep1Binding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with the app's R because the unqualified R in this file is the
    // imported library class.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_speedup_guide_step1, parent,
        false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedupGuideStep1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still on that view. For example, if guidePagV is
    // missing after barrier and guideCardV are found, the error names R.id.guidePagV.
    missingId: {
      // The barrier id is read from the imported com.lxj.xpopup.R, while every later id is
      // qualified with the app's R. The error message resolves either kind through rootView's
      // resources.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.guideCardV;
      CardView guideCardV = ViewBindings.findChildViewById(rootView, id);
      if (guideCardV == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.guidePagV;
      CompatiblePagView guidePagV = ViewBindings.findChildViewById(rootView, id);
      if (guidePagV == null) {
        break missingId;
      }

      // nextButton and nextPreBtn are both plain TextViews, found in that order.
      id = com.qeeyou.apps.android.onlinetreasure.R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.nextPreBtn;
      TextView nextPreBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextPreBtn == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.offButton;
      RecShapeTextView offButton = ViewBindings.findChildViewById(rootView, id);
      if (offButton == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.onButton;
      RecShapeLinearLayout onButton = ViewBindings.findChildViewById(rootView, id);
      if (onButton == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.onButtonText;
      TextView onButtonText = ViewBindings.findChildViewById(rootView, id);
      if (onButtonText == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.stepSubTitle;
      TextView stepSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSubTitle == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups succeed, so a wrong root type surfaces
      // here as ClassCastException.
      return new SpeedupGuideStep1Binding((ScrollView) rootView, barrier, guideCardV, guidePagV,
          nextButton, nextPreBtn, offButton, onButton, onButtonText, stepSubTitle, stepTitle);
    }
    // getResourceName converts the id left by the break into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
