/*
 * Binds the fragment_speedup_guide_step2 layout, whose root is a ScrollView, to a constraint
 * barrier, a card, a CompatiblePagView, link, navigation and on/off controls, and two titles.
 * Inflate expands the layout detached, may add it to a parent, and hands the root to bind. Bind
 * checks eleven child ids in order, throws naming the first missing one, and only then calls the
 * private constructor. The barrier's id comes from the imported library R class; every other id
 * names the app's R class in full.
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

public final class FragmentSpeedupGuideStep2Binding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * A ConstraintLayout helper that positions sibling views instead of drawing content; it is still
   * a required child and is found by id like the rest.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView guideCard;

  @NonNull
  public final CompatiblePagView guidePag;

  @NonNull
  public final TextView issueLink;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView nextPreButton;

  /**
   * The off control is a single text view, while the on control below is a layout whose label is
   * the separate onButtonText. Text for the on control is therefore set through onButtonText, not
   * onButton.
   */
  @NonNull
  public final RecShapeTextView offButton;

  @NonNull
  public final RecShapeLinearLayout onButton;

  @NonNull
  public final TextView onButtonText;

  @NonNull
  public final TextView stepSubTitle;

  @NonNull
  public final TextView stepTitle;

  private FragmentSpeedupGuideStep2Binding(@NonNull ScrollView root, @NonNull Barrier barrier,
      @NonNull CardView guideCard, @NonNull CompatiblePagView guidePag,
      @NonNull TextView issueLink, @NonNull TextView nextButton, @NonNull TextView nextPreButton,
      @NonNull RecShapeTextView offButton, @NonNull RecShapeLinearLayout onButton,
      @NonNull TextView onButtonText, @NonNull TextView stepSubTitle,
      @NonNull TextView stepTitle) {
    this.root = root;
    this.barrier = barrier;
    this.guideCard = guideCard;
    this.guidePag = guidePag;
    this.issueLink = issueLink;
    this.nextButton = nextButton;
    this.nextPreButton = nextPreButton;
    this.offButton = offButton;
    this.onButton = onButton;
    this.onButtonText = onButtonText;
    this.stepSubTitle = stepSubTitle;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * Precondition: rootView must be a ScrollView; it is cast only in the return, after all lookups
   * pass. Each findChildViewById call searches beneath rootView for one id.
   */
  @NonNull
  public static FragmentSpeedupGuideStep2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This id comes from the imported com.lxj.xpopup R class, unlike every later lookup, which
      // names the app's R explicitly; changing the import changes which constant is looked up.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The constant is guideCardV while the field is guideCard; the lookup depends on the id
      // written in the layout, not on the field name.
      id = com.qeeyou.apps.android.onlinetreasure.R.id.guideCardV;
      CardView guideCard = ViewBindings.findChildViewById(rootView, id);
      if (guideCard == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.guidePagV;
      CompatiblePagView guidePag = ViewBindings.findChildViewById(rootView, id);
      if (guidePag == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.issueLink;
      TextView issueLink = ViewBindings.findChildViewById(rootView, id);
      if (issueLink == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.nextPreBtn;
      TextView nextPreButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPreButton == null) {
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

      // Constructor arguments are positional and several share the TextView type, so a reordering
      // would still compile but wire the wrong view.
      return new FragmentSpeedupGuideStep2Binding((ScrollView) rootView, barrier, guideCard,
          guidePag, issueLink, nextButton, nextPreButton, offButton, onButton, onButtonText,
          stepSubTitle, stepTitle);
    }
    // Reached only through break. For example, if the nextPreBtn lookup returned null, id is that
    // constant and the message ends with its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSpeedupGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedupGuideStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root is returned and bind's cast holds; parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_speedup_guide_step2, parent,
        false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
