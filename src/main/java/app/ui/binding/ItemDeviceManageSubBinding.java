/*
 * Binds a device-management list item whose root is a ConstraintLayout, exposing its nine required
 * children as final fields. The inflate overloads inflate the item layout and pass the root to
 * bind, which also serves callers holding an already inflated view, such as a recycled row. bind
 * checks the children one at a time and throws NullPointerException naming the first absent id, so
 * a successfully returned binding has every field set. getRoot gives back the ConstraintLayout for
 * adding to a list or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDeviceManageSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView blackDevText;

  /**
   * A Guideline only positions other children inside the ConstraintLayout, yet it is bound and
   * required like the visible views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView joinDateText;

  @NonNull
  public final TextView joinHertzText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView speedDwText;

  @NonNull
  public final TextView speedUpText;

  private ItemDeviceManageSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TextView blackDevText, @NonNull Guideline guideLine, @NonNull ImageView iconImg,
      @NonNull TextView joinDateText, @NonNull TextView joinHertzText, @NonNull TextView nameText,
      @NonNull TextView speedDwText, @NonNull TextView speedUpText) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.blackDevText = blackDevText;
    this.guideLine = guideLine;
    this.iconImg = iconImg;
    this.joinDateText = joinDateText;
    this.joinHertzText = joinHertzText;
    this.nameText = nameText;
    this.speedDwText = speedDwText;
    this.speedUpText = speedUpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManageSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a parent: no parent layout params are generated and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManageSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attachment is decided
    // separately below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_manage_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManageSubBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id whose view was not
    // found.
    int id;
    // Every failed lookup leaves this block early; only a run where all nine lookups succeed
    // reaches the constructor call.
    missingId: {
      id = R.id.arrowImgV;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.blackDevT;
      TextView blackDevText = ViewBindings.findChildViewById(rootView, id);
      if (blackDevText == null) {
        break missingId;
      }

      id = R.id.guideLineV;
      // Looked up by the same descendant search as the text and image views, so the Guideline must
      // carry this id in the layout.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iconImgV;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.joinDateT;
      TextView joinDateText = ViewBindings.findChildViewById(rootView, id);
      if (joinDateText == null) {
        break missingId;
      }

      id = R.id.joinHertzT;
      TextView joinHertzText = ViewBindings.findChildViewById(rootView, id);
      if (joinHertzText == null) {
        break missingId;
      }

      id = R.id.nameT;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.speedDwT;
      TextView speedDwText = ViewBindings.findChildViewById(rootView, id);
      if (speedDwText == null) {
        break missingId;
      }

      id = R.id.speedUpT;
      TextView speedUpText = ViewBindings.findChildViewById(rootView, id);
      if (speedUpText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a layout with another root type
      // fails here with ClassCastException.
      return new ItemDeviceManageSubBinding((ConstraintLayout) rootView, arrowImg, blackDevText,
          guideLine, iconImg, joinDateText, joinHertzText, nameText, speedDwText, speedUpText);
    }
    // Builds the error from the resource name of the id left in id, e.g. a missing name view is
    // reported by its name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
