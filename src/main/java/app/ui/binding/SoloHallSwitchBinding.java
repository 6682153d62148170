/*
 * Gives typed access to the RecShapeLinearLayout root and four children of the
 * dialog_solo_hall_switch layout: an image, two text views and a ShadowLayout. inflate builds the
 * view tree and passes its root to bind. bind looks up each child by ID and either returns a
 * binding holding all four or throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SoloHallSwitchBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final ImageView commandSelectImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ShadowLayout sureBtnLayout;

  private SoloHallSwitchBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull ImageView commandSelectImage, @NonNull TextView contentText,
      @NonNull TextView secondaryText, @NonNull ShadowLayout sureBtnLayout) {
    this.rootView = rootView;
    this.commandSelectImage = commandSelectImage;
    this.contentText = contentText;
    this.secondaryText = secondaryText;
    this.sureBtnLayout = sureBtnLayout;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoloHallSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor gives it layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloHallSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_solo_hall_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloHallSwitchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // If contentT is missing, commandSelectImgV is found, the break leaves id at R.id.contentT,
    // and secondaryT and sureBtnLayout are skipped.
    missingId: {
      id = R.id.commandSelectImgV;
      // The result is cast to ImageView at this assignment; a view of another class under this ID
      // throws ClassCastException rather than being reported as missing.
      ImageView commandSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (commandSelectImage == null) {
        break missingId;
      }

      id = R.id.contentT;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.secondaryT;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.sureBtnLayout;
      ShadowLayout sureBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureBtnLayout == null) {
        break missingId;
      }

      return new SoloHallSwitchBinding((RecShapeLinearLayout) rootView, commandSelectImage,
          contentText, secondaryText, sureBtnLayout);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
