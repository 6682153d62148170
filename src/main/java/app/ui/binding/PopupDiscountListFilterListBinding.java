/*
 * Binds a filter popup for a discount list: a FrameLayout root with a close image, confirm and
 * reset controls, a height-capped recycler list and a title. The inflate overloads inflate the
 * popup layout and pass the root to bind, which looks up the five children in a fixed order. A
 * binding is constructed only after all five lookups succeed; the first failure throws a
 * NullPointerException naming that id. getRoot returns the FrameLayout, the view the popup content
 * is built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.MaxHeightProRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupDiscountListFilterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecShapeTextView confirmButton;

  /**
   * Typed as MaxHeightProRecyclerView, so the view with this id in the layout must be that class,
   * not a plain RecyclerView.
   */
  @NonNull
  public final MaxHeightProRecyclerView list;

  @NonNull
  public final RecShapeTextView resetButton;

  @NonNull
  public final TextView titleText;

  private PopupDiscountListFilterListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImage, @NonNull RecShapeTextView confirmButton,
      @NonNull MaxHeightProRecyclerView list, @NonNull RecShapeTextView resetButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.list = list;
    this.resetButton = resetButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiscountListFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so nothing is added anywhere and no parent layout
    // params are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiscountListFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when supplied, is used for layout params only; attachToParent true then requires
    // it to be non-null for addView.
    View root = inflater.inflate(R.layout.popup_discount_list_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiscountListFilterListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can report it after a break.
    int id;
    // Checks run close, confirm, list, reset, title; e.g. a layout lacking both the list and the
    // title reports only the list's id, because the list is checked first.
    missingId: {
      id = R.id.closeIv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      RecShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.listRv;
      // The generic lookup returns the declared type, so a view of another class under this id
      // would only fail with ClassCastException when assigned.
      MaxHeightProRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      RecShapeTextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PopupDiscountListFilterListBinding((FrameLayout) rootView, closeImage,
          confirmButton, list, resetButton, titleText);
    }
    // Reached only by a break; the message carries the resource name of the id that failed, and
    // getResourceName throws if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
