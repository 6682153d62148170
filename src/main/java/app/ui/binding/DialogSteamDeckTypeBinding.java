/*
 * Binds the dialog_steam_deck_type layout, rooted at a RecShapeLinearLayout, to two ImageViews, a
 * title TextView and two RecShapeRelativeLayout containers. Instances come from the inflate
 * overloads or from bind on an already inflated view. bind performs the five lookups in a fixed
 * order and aborts at the first missing ID, so it never returns a binding with a null field.
 * getRoot returns the concrete RecShapeLinearLayout type, so callers can use it without a cast.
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
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogSteamDeckTypeBinding implements ViewBinding {
  @NonNull
  private final RecShapeLinearLayout rootView;

  @NonNull
  public final ImageView commandSelectImgV;

  @NonNull
  public final ImageView downloadSelectImgV;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecShapeRelativeLayout typeForCommandRy;

  @NonNull
  public final RecShapeRelativeLayout typeForDownloadRy;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DialogSteamDeckTypeBinding(@NonNull RecShapeLinearLayout rootView,
      @NonNull ImageView commandSelectImgV, @NonNull ImageView downloadSelectImgV,
      @NonNull TextView title, @NonNull RecShapeRelativeLayout typeForCommandRy,
      @NonNull RecShapeRelativeLayout typeForDownloadRy) {
    this.rootView = rootView;
    this.commandSelectImgV = commandSelectImgV;
    this.downloadSelectImgV = downloadSelectImgV;
    this.title = title;
    this.typeForCommandRy = typeForCommandRy;
    this.typeForDownloadRy = typeForDownloadRy;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSteamDeckTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; placing the root in a hierarchy is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSteamDeckTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the object returned by the inflater is the
    // RecShapeLinearLayout root that bind later casts.
    View root = inflater.inflate(R.layout.dialog_steam_deck_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSteamDeckTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. If both ImageViews are missing, only commandSelectImgV
      // is reported, because the block exits at the first failure.
      ImageView commandSelectImgV = ViewBindings.findChildViewById(rootView, R.id.commandSelectImgV);

      id = R.id.commandSelectImgV;
      if (commandSelectImgV == null) {
        break missingId;
      }

      ImageView downloadSelectImgV = ViewBindings.findChildViewById(rootView, R.id.downloadSelectImgV);

      id = R.id.downloadSelectImgV;
      if (downloadSelectImgV == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      id = R.id.title;
      if (title == null) {
        break missingId;
      }

      RecShapeRelativeLayout typeForCommandRy = ViewBindings.findChildViewById(rootView, R.id.typeForCommandRy);

      id = R.id.typeForCommandRy;
      if (typeForCommandRy == null) {
        break missingId;
      }

      // This container has the same type as the one above but a distinct ID, so it needs its own
      // lookup and check.
      RecShapeRelativeLayout typeForDownloadRy = ViewBindings.findChildViewById(rootView, R.id.typeForDownloadRy);

      id = R.id.typeForDownloadRy;
      if (typeForDownloadRy == null) {
        break missingId;
      }

      // The root must be a RecShapeLinearLayout, or this cast throws after all five lookups have
      // passed.
      return new DialogSteamDeckTypeBinding((RecShapeLinearLayout) rootView, commandSelectImgV,
          downloadSelectImgV, title, typeForCommandRy, typeForDownloadRy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name; a missing title, for example, gives a name ending in
    // id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
