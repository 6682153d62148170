/*
 * Binds the layout_float_ball layout, a ConstraintLayout root holding one GifImageView, to a typed
 * field. Inflate expands the layout detached, may add it to a parent, and passes the root to bind,
 * which throws naming the image id if the GIF view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutFloatBallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as GifImageView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final GifImageView gifImage;

  private LayoutFloatBallBinding(@NonNull ConstraintLayout root,
      @NonNull GifImageView gifImage) {
    this.root = root;
    this.gifImage = gifImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFloatBallBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by name.
    int id;
    missingId: {
      // This id comes from the imported com.lihang R class, while the layout itself is inflated
      // from the app's R; the constant must match the id the layout declares.
      id = R.id.image;
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      // The root cast runs only after the image is found, so a missing image is reported before a
      // wrong root type could raise ClassCastException.
      return new LayoutFloatBallBinding((ConstraintLayout) rootView, gifImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(
        com.qeeyou.apps.android.onlinetreasure.R.layout.layout_float_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
