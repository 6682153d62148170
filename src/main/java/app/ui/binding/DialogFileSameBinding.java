/*
 * Wraps one inflated dialog layout so callers reach its two text views and two RecShapeTextView
 * buttons through typed final fields. Both inflate methods build the view tree and pass its root
 * to bind. Bind looks up the four children in a fixed order, then either calls the private
 * constructor or throws, naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import coil.base.R;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class DialogFileSameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecShapeTextView confirmButton;

  @NonNull
  public final RecShapeTextView cancelButton;

  @NonNull
  public final TextView titleText;

  private DialogFileSameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull RecShapeTextView confirmButton, @NonNull RecShapeTextView cancelButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileSameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root keeps
    // none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileSameBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The view is added by hand just below and only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_file_same, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileSameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if that view is missing.
    int id;
    missingId: {
      // Lookups run in this order and the first null breaks out with id still set. So only the
      // first missing view is reported: with contentText present and confirmButton absent, the
      // message names confirmButton's resource even if later views are missing too.
      id = 2131362234;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131362235;
      RecShapeTextView confirmButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362353;
      RecShapeTextView cancelButton = (RecShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new DialogFileSameBinding((ConstraintLayout) rootView, contentText, confirmButton,
          cancelButton, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
