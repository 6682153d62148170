/*
 * Binds the dialog_join_vip_hint layout, whose root is a RecShapeLinearLayout, to a TextView and a
 * RecShapeButton. inflate builds the tree and passes the root to bind, which finds both children,
 * and the private constructor stores them. getRoot returns the root with its concrete type. An
 * absent id makes bind throw a NullPointerException naming it, with cancelT checked first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JoinVipHintBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Bound from R.id.goToJoinVipBtn.
   */
  @NonNull
  public final RecShapeButton joinVipButton;

  private JoinVipHintBinding(@NonNull RecShapeLinearLayout rootView,
                             @NonNull TextView cancelText, @NonNull RecShapeButton joinVipButton) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.joinVipButton = joinVipButton;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinVipHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView does so afterwards, so a true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static JoinVipHintBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_join_vip_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinVipHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelT;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.goToJoinVipBtn;
      RecShapeButton joinVipButton = ViewBindings.findChildViewById(rootView, id);
      if (joinVipButton == null) {
        break missingId;
      }

      // The root is cast to RecShapeLinearLayout only after both lookups succeed.
      return new JoinVipHintBinding((RecShapeLinearLayout) rootView, cancelText, joinVipButton);
    }
    // Runs only after a break. getResourceName turns the stored int back into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
