package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import coil.base.R;

import com.cy.necessaryview.shapeview.RecShapeTextView;

/**
 * Binding for the dialog_file_same layout: the root plus four child views. Instances come only
 * from bind, which returns only once every lookup is non-null, so each field is non-null.
 */
public final class DialogFileSameBinding implements x0.c_2 {
  @c.m0_2
  private final ConstraintLayout rootView;

  @c.m0_2
  public final TextView contentText;

  @c.m0_2
  public final RecShapeTextView confirmButton;

  @c.m0_2
  public final RecShapeTextView cancelButton;

  @c.m0_2
  public final TextView titleText;

  private DialogFileSameBinding(@c.m0_2 ConstraintLayout rootView, @c.m0_2 TextView contentText,
      @c.m0_2 RecShapeTextView confirmButton, @c.m0_2 RecShapeTextView cancelButton,
      @c.m0_2 TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
  }

  @Override
  @c.m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static DialogFileSameBinding inflate(@c.m0_2 LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static DialogFileSameBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout root itself rather than parent.
    // Parent only supplies layout params here.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_file_same, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static DialogFileSameBinding bind(@c.m0_2 View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    // Lookups run in field order. The first null result breaks out, so the error names the
    // earliest missing view and later views are never looked up.
    missingId: {
      id = 2131362234;
      TextView contentText = (TextView) x0.d_2.a(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131362235;
      RecShapeTextView confirmButton = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362353;
      RecShapeTextView cancelButton = (RecShapeTextView) x0.d_2.a(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) x0.d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogFileSameBinding((ConstraintLayout) rootView, contentText, confirmButton,
          cancelButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
