/*
 * Binds the views of a small item layout made up of a logo image, a progress bar and a set of text
 * views. Callers get an instance from inflate, which always ends in bind, or from bind on a view
 * they already have. bind first treats the root itself as the rootLayout field. It then looks up
 * each of the ten child ids in order and throws a NullPointerException naming the first one that
 * is absent. The private constructor is called only when all ten are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class PlatformMeGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, assigned from the cast in bind, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RoundedImageView logoImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleAsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView torphyNum0Text;

  @NonNull
  public final TextView torphyNum1Text;

  @NonNull
  public final TextView torphyNum2Text;

  @NonNull
  public final TextView torphyNum3Text;

  @NonNull
  public final TextView torphyPerText;

  @NonNull
  public final TextView weekInfoText;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private PlatformMeGameItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout,
      @NonNull RoundedImageView logoImage, @NonNull ProgressBar progressBar,
      @NonNull TextView titleAsText, @NonNull TextView titleText, @NonNull TextView torphyNum0Text,
      @NonNull TextView torphyNum1Text, @NonNull TextView torphyNum2Text,
      @NonNull TextView torphyNum3Text, @NonNull TextView torphyPerText,
      @NonNull TextView weekInfoText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.titleAsText = titleAsText;
    this.titleText = titleText;
    this.torphyNum0Text = torphyNum0Text;
    this.torphyNum1Text = torphyNum1Text;
    this.torphyNum2Text = torphyNum2Text;
    this.torphyNum3Text = torphyNum3Text;
    this.torphyPerText = torphyPerText;
    this.weekInfoText = weekInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlatformMeGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformMeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use it for layout parameters while bind
    // still receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.layout_platform_me_game_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformMeGameItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.logoImgV;
      RoundedImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logoImgV);
      if (logoImage == null) {
        break missingId;
      }

      // The progress bar id constant is taken from another package's R class and is used both for
      // the search and for the reported name.
      id = androidx.media3.cast.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, androidx.media3.cast.R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleAsT;
      TextView titleAsText = ViewBindings.findChildViewById(rootView, R.id.titleAsT);
      if (titleAsText == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
      if (titleText == null) {
        break missingId;
      }

      // The four numbered text views are looked up in order 0 to 3; if torphyNum1T and torphyNum3T
      // were both absent, only torphyNum1T would be reported.
      id = R.id.torphyNum0T;
      TextView torphyNum0Text = ViewBindings.findChildViewById(rootView, R.id.torphyNum0T);
      if (torphyNum0Text == null) {
        break missingId;
      }

      id = R.id.torphyNum1T;
      TextView torphyNum1Text = ViewBindings.findChildViewById(rootView, R.id.torphyNum1T);
      if (torphyNum1Text == null) {
        break missingId;
      }

      id = R.id.torphyNum2T;
      TextView torphyNum2Text = ViewBindings.findChildViewById(rootView, R.id.torphyNum2T);
      if (torphyNum2Text == null) {
        break missingId;
      }

      id = R.id.torphyNum3T;
      TextView torphyNum3Text = ViewBindings.findChildViewById(rootView, R.id.torphyNum3T);
      if (torphyNum3Text == null) {
        break missingId;
      }

      id = R.id.torphyPerT;
      TextView torphyPerText = ViewBindings.findChildViewById(rootView, R.id.torphyPerT);
      if (torphyPerText == null) {
        break missingId;
      }

      id = R.id.weekInfoT;
      TextView weekInfoText = ViewBindings.findChildViewById(rootView, R.id.weekInfoT);
      if (weekInfoText == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, so root and rootLayout hold one and the same
      // view.
      return new PlatformMeGameItemBinding((LinearLayout) rootView, rootLayout, logoImage,
          progressBar, titleAsText, titleText, torphyNum0Text, torphyNum1Text, torphyNum2Text,
          torphyNum3Text, torphyPerText, weekInfoText);
    }
    // Reached only through break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
