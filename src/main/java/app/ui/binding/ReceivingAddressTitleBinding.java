/*
 * Binds item_receiving_address_title into final public fields. It is a LinearLayout root with two
 * images, two plain line views, a RelativeLayout and a text. bind looks up six ids in a fixed
 * order and throws a NullPointerException naming the first absent one. inflate and inflateAttached
 * inflate the layout and then bind its root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ReceivingAddressTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ImageView selectNoImage;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineStart;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ReceivingAddressTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectImage, @NonNull ImageView selectNoImage, @NonNull View lineEnd,
      @NonNull View lineStart, @NonNull RelativeLayout contentLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.selectNoImage = selectNoImage;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivingAddressTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which id is reported when several are missing. With both line_end
    // and text_name absent, the break happens at line_end, so only that name appears in the
    // message.
    missingId: {
      id = R.id.image_select;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, R.id.image_select);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.image_select_no;
      ImageView selectNoImage = ViewBindings.findChildViewById(rootView, R.id.image_select_no);
      if (selectNoImage == null) {
        break missingId;
      }

      id = R.id.line_end;
      View lineEnd = ViewBindings.findChildViewById(rootView, R.id.line_end);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.line_start;
      View lineStart = ViewBindings.findChildViewById(rootView, R.id.line_start);
      if (lineStart == null) {
        break missingId;
      }

      // contentLayout is a child found under rel_content rather than the root. If the view found
      // there is not a RelativeLayout, the assignment throws ClassCastException instead of
      // reaching the missing-id path.
      id = R.id.rel_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.rel_content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (nameText == null) {
        break missingId;
      }

      // All six views exist at this point; the root must still be a LinearLayout or the cast
      // throws.
      return new ReceivingAddressTitleBinding((LinearLayout) rootView, selectImage, selectNoImage,
          lineEnd, lineStart, contentLayout, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReceivingAddressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ReceivingAddressTitleBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root is detached, and the caller must add it to a
    // container itself.
    View root = inflater.inflate(R.layout.item_receiving_address_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
