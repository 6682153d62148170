/*
 * Binds the sort popup layout, whose root is a shaped linear layout, and exposes four shaped text
 * views as typed final fields. Either inflate overload builds the view tree and hands it to bind.
 * bind looks the four children up in order and constructs the binding only when every one is
 * found, otherwise throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class PlatformTrophySortPopBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RecShapeLinearLayout, so the layout's root
   * must be that type.
   */
  @NonNull
  private final RecShapeLinearLayout root;

  @NonNull
  public final RecShapeTextView sortCancel;

  @NonNull
  public final RecShapeTextView sortForCherish;

  @NonNull
  public final RecShapeTextView sortForGetDate;

  @NonNull
  public final RecShapeTextView sortForType;

  private PlatformTrophySortPopBinding(@NonNull RecShapeLinearLayout root,
      @NonNull RecShapeTextView sortCancel, @NonNull RecShapeTextView sortForCherish,
      @NonNull RecShapeTextView sortForGetDate, @NonNull RecShapeTextView sortForType) {
    this.root = root;
    this.sortCancel = sortCancel;
    this.sortForCherish = sortForCherish;
    this.sortForGetDate = sortForGetDate;
    this.sortForType = sortForType;
  }

  @Override
  @NonNull
  public RecShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlatformTrophySortPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformTrophySortPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_platform_trophy_sort_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformTrophySortPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return, so the throw below runs only after a failed
    // lookup.
    missingId: {
      id = R.id.sortCancelT;
      RecShapeTextView sortCancel = ViewBindings.findChildViewById(rootView, id);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortForCherishT;
      RecShapeTextView sortForCherish = ViewBindings.findChildViewById(rootView, id);
      if (sortForCherish == null) {
        break missingId;
      }

      id = R.id.sortForGetDateT;
      RecShapeTextView sortForGetDate = ViewBindings.findChildViewById(rootView, id);
      if (sortForGetDate == null) {
        break missingId;
      }

      id = R.id.sortForTypeT;
      RecShapeTextView sortForType = ViewBindings.findChildViewById(rootView, id);
      if (sortForType == null) {
        break missingId;
      }

      return new PlatformTrophySortPopBinding((RecShapeLinearLayout) rootView, sortCancel,
          sortForCherish, sortForGetDate, sortForType);
    }
    // For example, if sortForGetDateT is absent, the first two lookups succeed, id still holds
    // sortForGetDateT when the break fires, sortForTypeT is never searched, and getResourceName
    // turns that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
