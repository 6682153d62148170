/*
 * Binds dialog_plugin_updated_info, a RelativeLayout root with a close image, a shaped content
 * container, a title, a shaped title hint and an info text, into a typed holder. inflate creates
 * the views and delegates to bind. bind checks the five children in sequence and builds the holder
 * only if every one is found. Otherwise it throws a NullPointerException that names the first
 * absent id, so code that receives a binding can use all of its fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class PluginUpdatedInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImgV;

  @NonNull
  public final RecShapeLinearLayout contentLy;

  @NonNull
  public final TextView infoT;

  @NonNull
  public final RecShapeTextView titleHintT;

  @NonNull
  public final TextView titleT;

  private PluginUpdatedInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImgV, @NonNull RecShapeLinearLayout contentLy,
      @NonNull TextView infoT, @NonNull RecShapeTextView titleHintT, @NonNull TextView titleT) {
    this.rootView = rootView;
    this.closeImgV = closeImgV;
    this.contentLy = contentLy;
    this.infoT = infoT;
    this.titleHintT = titleHintT;
    this.titleT = titleT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginUpdatedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginUpdatedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so this returns the dialog root, with parent used only for its
    // layout params. If attachToParent is true, the following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plugin_updated_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginUpdatedInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, so on exit from this block it always names the failed
    // view. For example, with closeImgV and contentLy found but infoT absent, the message names
    // infoT.
    missingId: {
      id = R.id.closeImgV;
      ImageView closeImgV = ViewBindings.findChildViewById(rootView, id);
      if (closeImgV == null) {
        break missingId;
      }

      id = R.id.contentLy;
      RecShapeLinearLayout contentLy = ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.infoT;
      TextView infoT = ViewBindings.findChildViewById(rootView, id);
      if (infoT == null) {
        break missingId;
      }

      id = R.id.titleHintT;
      RecShapeTextView titleHintT = ViewBindings.findChildViewById(rootView, id);
      if (titleHintT == null) {
        break missingId;
      }

      id = R.id.titleT;
      TextView titleT = ViewBindings.findChildViewById(rootView, id);
      if (titleT == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException here
      // after all five lookups succeed.
      return new PluginUpdatedInfoBinding((RelativeLayout) rootView, closeImgV, contentLy, infoT,
          titleHintT, titleT);
    }
    // The name comes back in package:type/entry form, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
