/*
 * Binds the trophy description dialog layout to typed fields: inflate builds the view tree from
 * the layout resource, then bind looks up the description and title text views by ID and wraps
 * them with the root. Callers holding an already inflated view can call bind directly. Any missing
 * child view ends binding with an exception naming its resource ID.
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
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View binding for the trophy description dialog layout.
 */
public final class TrophyDescDialogBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  private TrophyDescDialogBinding(@NonNull RecShapeLinearLayout root,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.root = root;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrophyDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrophyDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the single addView below is the only place the root
    // joins the parent.
    View root = inflater.inflate(R.layout.dialog_trophy_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrophyDescDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched, which
    // the code after the block turns into a resource name.
    missingId: {
      id = R.id.descT;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RecShapeLinearLayout; any other root
      // type throws ClassCastException here.
      return new TrophyDescDialogBinding((RecShapeLinearLayout) rootView, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
