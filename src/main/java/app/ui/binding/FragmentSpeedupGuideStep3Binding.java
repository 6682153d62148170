/*
 * Inflates fragment_speedup_guide_step3 and binds twenty required child views under a ScrollView
 * root. The children include a guide card and animation view, a proxy server panel whose host and
 * port each have a title, value text, hint and loading spinner, and paired success and waiting
 * buttons with their texts. inflate hands the tree to bind. bind looks up each id in field order
 * and stops at the first one it cannot find. Because a missing view throws instead of leaving a
 * null field, code holding an instance can use any field without checking it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CompatiblePagView;
import widget.RotationImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class FragmentSpeedupGuideStep3Binding implements ViewBinding {
  /**
   * Only the constructor sets this field. getRoot returns it as a ScrollView, so callers get the
   * concrete type without casting.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final CardView guideCardV;

  @NonNull
  public final CompatiblePagView guidePagV;

  @NonNull
  public final RecShapeTextView offButton;

  @NonNull
  public final ConstraintLayout proxyServerGroup;

  /**
   * The host and port views form two matching groups of four: title, value, hint and loading
   * spinner.
   */
  @NonNull
  public final TextView proxyServerHost;

  @NonNull
  public final TextView proxyServerHostHint;

  @NonNull
  public final RotationImageView proxyServerHostLoading;

  @NonNull
  public final TextView proxyServerHostTitle;

  @NonNull
  public final TextView proxyServerPort;

  @NonNull
  public final TextView proxyServerPortHint;

  @NonNull
  public final RotationImageView proxyServerPortLoading;

  @NonNull
  public final TextView proxyServerPortTitle;

  @NonNull
  public final TextView proxyServerSettings;

  @NonNull
  public final TextView stepSubTitle;

  @NonNull
  public final TextView stepTitle;

  /**
   * The success and waiting controls are separate views, each paired with its own config text. The
   * waiting one also has a RotationImageView of its own.
   */
  @NonNull
  public final RecShapeLinearLayout successButton;

  @NonNull
  public final TextView successConfigText;

  @NonNull
  public final RecShapeLinearLayout waitingButton;

  @NonNull
  public final TextView waitingConfigText;

  @NonNull
  public final RotationImageView waitingLoading;

  /**
   * All twenty children plus the root arrive in the order bind passes them. Many parameters share
   * the TextView type, so swapping two in either place would still compile but would set the wrong
   * fields.
   */
  private FragmentSpeedupGuideStep3Binding(@NonNull ScrollView root,
      @NonNull CardView guideCardV, @NonNull CompatiblePagView guidePagV,
      @NonNull RecShapeTextView offButton, @NonNull ConstraintLayout proxyServerGroup,
      @NonNull TextView proxyServerHost, @NonNull TextView proxyServerHostHint,
      @NonNull RotationImageView proxyServerHostLoading, @NonNull TextView proxyServerHostTitle,
      @NonNull TextView proxyServerPort, @NonNull TextView proxyServerPortHint,
      @NonNull RotationImageView proxyServerPortLoading, @NonNull TextView proxyServerPortTitle,
      @NonNull TextView proxyServerSettings, @NonNull TextView stepSubTitle,
      @NonNull TextView stepTitle, @NonNull RecShapeLinearLayout successButton,
      @NonNull TextView successConfigText, @NonNull RecShapeLinearLayout waitingButton,
      @NonNull TextView waitingConfigText, @NonNull RotationImageView waitingLoading) {
    this.root = root;
    this.guideCardV = guideCardV;
    this.guidePagV = guidePagV;
    this.offButton = offButton;
    this.proxyServerGroup = proxyServerGroup;
    this.proxyServerHost = proxyServerHost;
    this.proxyServerHostHint = proxyServerHostHint;
    this.proxyServerHostLoading = proxyServerHostLoading;
    this.proxyServerHostTitle = proxyServerHostTitle;
    this.proxyServerPort = proxyServerPort;
    this.proxyServerPortHint = proxyServerPortHint;
    this.proxyServerPortLoading = proxyServerPortLoading;
    this.proxyServerPortTitle = proxyServerPortTitle;
    this.proxyServerSettings = proxyServerSettings;
    this.stepSubTitle = stepSubTitle;
    this.stepTitle = stepTitle;
    this.successButton = successButton;
    this.successConfigText = successConfigText;
    this.waitingButton = waitingButton;
    this.waitingConfigText = waitingConfigText;
    this.waitingLoading = waitingLoading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSpeedupGuideStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the ScrollView comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedupGuideStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. The addView below is the
    // only attach, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_speedup_guide_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedupGuideStep3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The twenty lookups run in the same order as the fields. Each sets id before the lookup so
      // that a break leaves the failing id behind.
      id = R.id.guideCardV;
      CardView guideCardV = ViewFinder.findDescendantById(rootView, id);
      if (guideCardV == null) {
        break missingId;
      }

      id = R.id.guidePagV;
      CompatiblePagView guidePagV = ViewFinder.findDescendantById(rootView, id);
      if (guidePagV == null) {
        break missingId;
      }

      id = R.id.offButton;
      RecShapeTextView offButton = ViewFinder.findDescendantById(rootView, id);
      if (offButton == null) {
        break missingId;
      }

      id = R.id.proxyServerGroup;
      ConstraintLayout proxyServerGroup = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerGroup == null) {
        break missingId;
      }

      // The four host views come first, then the same four for the port. A layout that drops only
      // the hint or spinner of one group still fails the whole bind.
      id = R.id.proxyServerHost;
      TextView proxyServerHost = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerHost == null) {
        break missingId;
      }

      id = R.id.proxyServerHostHint;
      TextView proxyServerHostHint = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerHostHint == null) {
        break missingId;
      }

      id = R.id.proxyServerHostLoading;
      RotationImageView proxyServerHostLoading = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerHostLoading == null) {
        break missingId;
      }

      id = R.id.proxyServerHostTitle;
      TextView proxyServerHostTitle = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerHostTitle == null) {
        break missingId;
      }

      // Worked case: if proxyServerPortHint is absent, the first nine lookups succeed, id becomes
      // R.id.proxyServerPortHint, the null check breaks out, and the constructor call is skipped.
      id = R.id.proxyServerPort;
      TextView proxyServerPort = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerPort == null) {
        break missingId;
      }

      id = R.id.proxyServerPortHint;
      TextView proxyServerPortHint = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerPortHint == null) {
        break missingId;
      }

      id = R.id.proxyServerPortLoading;
      RotationImageView proxyServerPortLoading = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerPortLoading == null) {
        break missingId;
      }

      id = R.id.proxyServerPortTitle;
      TextView proxyServerPortTitle = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerPortTitle == null) {
        break missingId;
      }

      id = R.id.proxyServerSettings;
      TextView proxyServerSettings = ViewFinder.findDescendantById(rootView, id);
      if (proxyServerSettings == null) {
        break missingId;
      }

      id = R.id.stepSubTitle;
      TextView stepSubTitle = ViewFinder.findDescendantById(rootView, id);
      if (stepSubTitle == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewFinder.findDescendantById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // The last five lookups cover the success and waiting buttons and their texts, ending with
      // the waiting spinner. Each is as mandatory as the others.
      id = R.id.successButton;
      RecShapeLinearLayout successButton = ViewFinder.findDescendantById(rootView, id);
      if (successButton == null) {
        break missingId;
      }

      id = R.id.successConfigText;
      TextView successConfigText = ViewFinder.findDescendantById(rootView, id);
      if (successConfigText == null) {
        break missingId;
      }

      id = R.id.waitingButton;
      RecShapeLinearLayout waitingButton = ViewFinder.findDescendantById(rootView, id);
      if (waitingButton == null) {
        break missingId;
      }

      id = R.id.waitingConfigText;
      TextView waitingConfigText = ViewFinder.findDescendantById(rootView, id);
      if (waitingConfigText == null) {
        break missingId;
      }

      id = R.id.waitingLoading;
      RotationImageView waitingLoading = ViewFinder.findDescendantById(rootView, id);
      if (waitingLoading == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The root must be a ScrollView, or
      // this cast throws ClassCastException.
      return new FragmentSpeedupGuideStep3Binding((ScrollView) rootView, guideCardV, guidePagV,
          offButton, proxyServerGroup, proxyServerHost, proxyServerHostHint, proxyServerHostLoading,
          proxyServerHostTitle, proxyServerPort, proxyServerPortHint, proxyServerPortLoading,
          proxyServerPortTitle, proxyServerSettings, stepSubTitle, stepTitle, successButton,
          successConfigText, waitingButton, waitingConfigText, waitingLoading);
    }
    // id is the first missing view in lookup order. If several are absent, only the earliest is
    // named and the rest stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
