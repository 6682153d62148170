/*
 * Exposes the popup_agreement layout's root RecShapeConstraintLayout along with an agree button, a
 * content text and a title text. inflate builds the view tree and passes it to bind. bind looks up
 * the three children one after another and builds the holder only when all are present. If a child
 * is missing, bind throws an exception naming that child's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RecShapeConstraintLayout;

public final class PopupAgreementBinding implements ViewBinding {

  @NonNull
  private final RecShapeConstraintLayout rootView;

  @NonNull
  public final RecShapeTextView agreeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so a holder exists only after bind has found every child.
   */
  private PopupAgreementBinding(@NonNull RecShapeConstraintLayout rootView,
      @NonNull RecShapeTextView agreeButton, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public RecShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // btnAgree is searched first. If several children are absent, the exception names the
      // earliest one in this sequence.
      id = R.id.btnAgree;
      RecShapeTextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The title id comes from a different R class than the other two. The lookup matches only a
      // child in this tree whose id has that exact integer value.
      id = com.sobot.chat.R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RecShapeConstraintLayout, otherwise this cast throws after all three
      // lookups succeeded.
      return new PopupAgreementBinding((RecShapeConstraintLayout) rootView, agreeButton, contentText,
          titleText);
    }
    // The value of id here is the one set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
