/*
 * Gives typed access to the root and four child views of the dialog_input_device_name layout. Both
 * inflate methods end in bind, and bind can also take a view inflated elsewhere. bind builds the
 * object only when every child is found, so all public fields are non-null for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * ViewBinding for {@code res/layout/dialog_input_device_name.xml}.
 */
public final class DialogInputDeviceNameBinding  implements ViewBinding  {
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public  final TextView cancelText;

  @NonNull
  public  final EditText nameInput;

  @NonNull
  public  final TextView sureText;

  @NonNull
  public  final TextView titleText;

  /**
   * Reached only from bind, once all four lookups have succeeded.
   */
  private DialogInputDeviceNameBinding(@NonNull RecShapeLinearLayout root, @NonNull TextView
      cancelText, @NonNull EditText nameInput, @NonNull TextView sureText, @NonNull TextView
      titleText) {
    this.root = root;
    this.cancelText = cancelText;
    this.nameInput = nameInput;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInputDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching, so the root is attached by hand. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_input_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputDeviceNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id still set to the lookup that failed. The return inside the
    // block runs only when all four views exist.
    missingId: {
      id = R.id.cancelT;
      TextView cancelText = ViewBindings.findChildViewById(rootView, R.id.cancelT);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.nameE;
      EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.nameE);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.sureT;
      TextView sureText = ViewBindings.findChildViewById(rootView, R.id.sureT);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a RecShapeLinearLayout. Any other root
      // type throws ClassCastException rather than the missing-view error.
      return new DialogInputDeviceNameBinding((RecShapeLinearLayout) rootView, cancelText,
          nameInput, sureText, titleText);
    }
    // getResourceName turns the int into its package:type/entry form, so a missing nameE gives a
    // message ending in id/nameE.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
