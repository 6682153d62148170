/*
 * Wraps a dialog layout whose root is a RelativeLayout and gives direct references to seven of its
 * descendant views. Instances come only from inflate or bind: inflate builds the view tree from
 * the layout resource and passes its root to bind, which resolves each required view by ID and
 * either constructs the binding or throws. All fields are final and set once, so a binding stays
 * tied to the one tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding Class
 */
public final class DialogNoAgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecShapeRelativeLayout buttonCutOver;

  @NonNull
  public final RecShapeRelativeLayout buttonExit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView msgInfoText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecShapeLinearLayout shapeLayout;

  /**
   * Private so every instance passes through bind's checks, where each argument has already been
   * found non-null.
   */
  private DialogNoAgeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecShapeRelativeLayout buttonCutOver, @NonNull RecShapeRelativeLayout buttonExit,
      @NonNull ImageView imageView, @NonNull TextView msgInfoText,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecShapeLinearLayout shapeLayout) {
    this.rootView = rootView;
    this.buttonCutOver = buttonCutOver;
    this.buttonExit = buttonExit;
    this.imageView = imageView;
    this.msgInfoText = msgInfoText;
    this.contentLayout = contentLayout;
    this.constraintLayout = constraintLayout;
    this.shapeLayout = shapeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the inflater create layout
    // parameters for that parent while attaching later; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_noage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoAgeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the first view not
    // found, which the exception below reports by resource name.
    int id;
    missingId: {
      id = R.id.buttonCutOver;
      RecShapeRelativeLayout buttonCutOver = ViewBindings.findChildViewById(rootView, id);
      if (buttonCutOver == null) {
        break missingId;
      }

      id = R.id.buttonExit;
      RecShapeRelativeLayout buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.msgInfoT;
      TextView msgInfoText = ViewBindings.findChildViewById(rootView, id);
      if (msgInfoText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.sobot.chat.R.id.view1;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.view2;
      RecShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DialogNoAgeBinding((RelativeLayout) rootView, buttonCutOver, buttonExit, imageView,
          msgInfoText, contentLayout, constraintLayout, shapeLayout);
    }
    // For example, if buttonCutOver exists but buttonExit does not, the block breaks with id equal
    // to R.id.buttonExit and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
