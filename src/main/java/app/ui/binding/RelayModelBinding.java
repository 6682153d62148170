/*
 * Binds the activity_relay_model layout, a RelativeLayout root, to a RotationImageView, four
 * LinearLayouts and a RecyclerView. inflate builds the tree, and bind looks up the six views in a
 * fixed order and passes them to the private constructor, which stores them. One LinearLayout is
 * found by a numeric literal instead of an R.id constant. Any absent id stops bind with a
 * NullPointerException naming it, so no binding is built with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RotationImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelayModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from R.id.ly_title_bar.
   */
  @NonNull
  public final LinearLayout fourthLayout;

  /**
   * Bound from R.id.ly_content2.
   */
  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Bound through the numeric id used in bind, not through an R.id constant.
   */
  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Bound from R.id.iv_refresh.
   */
  @NonNull
  public final RotationImageView rotationImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order matches bind's lookups. The four LinearLayout parameters share a type, so
   * reordering them in the call in bind would put views in the wrong fields without a compile
   * error.
   */
  private RelayModelBinding(@NonNull RelativeLayout rootView,
                            @NonNull RotationImageView rotationImage,
                            @NonNull LinearLayout contentLayout,
                            @NonNull LinearLayout titleBarLayout,
                            @NonNull LinearLayout thirdLayout,
                            @NonNull LinearLayout fourthLayout,
                            @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rotationImage = rotationImage;
    this.contentLayout = contentLayout;
    this.titleBarLayout = titleBarLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelayModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelayModelBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and addView attaches afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_relay_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelayModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_refresh;
      RotationImageView rotationImage = ViewBindings.findChildViewById(rootView, id);
      if (rotationImage == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This lookup uses a raw integer id but fails the same way as the others. The message then
      // comes from getResourceName resolving that integer, which throws
      // Resources.NotFoundException instead if no resource has that id.
      id = 2131363361;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.ly_content2;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups have returned non-null.
      return new RelayModelBinding((RelativeLayout) rootView, rotationImage, contentLayout, titleBarLayout, thirdLayout, fourthLayout, recyclerView);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
