/*
 * Gives typed access to the views of a progress-style layout rooted in a LinearLayout: a title, a
 * completion tip, two rotating images, a status row and three step rows with their texts. The
 * inflate overloads create the layout unattached, add it to a parent only on request, and call
 * bind. bind resolves each child by id in a fixed order and throws, naming the first id it cannot
 * find. All references are final, so callers change what the views show but never swap the views
 * themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RotationImageView;

public final class LayoutBindSteamDeckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecShapeTextView bindFinishTips;

  @NonNull
  public final RotationImageView firstRotationImage;

  @NonNull
  public final RotationImageView secondRotationImage;

  @NonNull
  public final LinearLayout connectStatusLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Private, so the only way to get an instance is through bind, after every view has passed its
   * null check.
   */
  private LayoutBindSteamDeckBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull RecShapeTextView bindFinishTips, @NonNull RotationImageView firstRotationImage,
      @NonNull RotationImageView secondRotationImage, @NonNull LinearLayout connectStatusLayout,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.root = root;
    this.titleText = titleText;
    this.bindFinishTips = bindFinishTips;
    this.firstRotationImage = firstRotationImage;
    this.secondRotationImage = secondRotationImage;
    this.connectStatusLayout = connectStatusLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBindSteamDeckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindSteamDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's LinearLayout root, which bind
    // casts; attaching to a null parent would fail at addView.
    View root = inflater.inflate(R.layout.layout_bind_steam_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindSteamDeckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      // A literal id is looked up like an R.id field. If it is missing, the failure path passes
      // the literal to getResourceName, which throws Resources.NotFoundException instead of the
      // NullPointerException when the number matches no resource.
      id = 2131362084;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bindFinishTips;
      RecShapeTextView bindFinishTips = ViewBindings.findChildViewById(rootView, id);
      if (bindFinishTips == null) {
        break missingId;
      }

      id = R.id.firstRotationImage;
      RotationImageView firstRotationImage = ViewBindings.findChildViewById(rootView, id);
      if (firstRotationImage == null) {
        break missingId;
      }

      id = R.id.secondRotationImage;
      RotationImageView secondRotationImage = ViewBindings.findChildViewById(rootView, id);
      if (secondRotationImage == null) {
        break missingId;
      }

      // The status row is required like the step rows; if it is missing, bind fails before any of
      // the three step layouts is checked.
      id = R.id.lyConnectStatus;
      LinearLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      // The three step layouts are checked before their texts, so a layout missing a step row
      // reports that row's id even when texts are missing too.
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131364798;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364812;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365289;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with ClassCastException
      // after all children were found.
      return new LayoutBindSteamDeckBinding((LinearLayout) rootView, titleText, bindFinishTips,
          firstRotationImage, secondRotationImage, connectStatusLayout, firstLayout, secondLayout,
          thirdLayout, firstText, secondText, thirdText);
    }
    // The failing id's resource name is folded into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
