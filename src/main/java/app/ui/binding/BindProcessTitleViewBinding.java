/*
 * Wraps the layout_bind_process_title_view tree behind final fields: a LinearLayout root with two
 * images and a plain View. inflateAttached inflates the layout and optionally attaches it. bind
 * then finds the three children by id in order and throws a NullPointerException naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class BindProcessTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View divider;

  private BindProcessTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull View divider) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindProcessTitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the failing view. With
    // imageFirst and imageSecond found but viewLine missing, the message names viewLine's
    // resource.
    missingId: {
      id = R.id.imageFirst;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.imageFirst);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.imageSecond);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View divider = ViewBindings.findChildViewById(rootView, R.id.viewLine);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException even after every lookup succeeds.
      return new BindProcessTitleViewBinding((LinearLayout) rootView, firstImage, secondImage,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BindProcessTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static BindProcessTitleViewBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; inflate avoids this by always
    // passing false.
    View root = inflater.inflate(R.layout.layout_bind_process_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
