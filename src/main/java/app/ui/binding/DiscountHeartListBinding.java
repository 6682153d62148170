/*
 * Collects the views of the discount list screen: a back image, filter and sort texts, a title bar
 * row, a refresh layout, a RecyclerView and a result-count text. inflate builds
 * R.layout.activity_discount_heart_list and passes it to bind. bind checks ten children by id in a
 * fixed order, then builds the binding through the private constructor. contentLayout is not
 * looked up but is the root itself, so it and getRoot return the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DiscountHeartListBinding implements ViewBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecShapeTextView discountNowText;

  @NonNull
  public final RecShapeTextView filterNsText;

  @NonNull
  public final RecShapeTextView filterPs4Text;

  @NonNull
  public final RecShapeTextView filterPs5Text;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Same object as rootView, kept as its own field so callers can reach the root under this name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView resultNumInfoText;

  @NonNull
  public final RecShapeTextView sortAddDateText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Parameter order must match the argument order in bind. Several parameters are
   * RecShapeTextView, so swapping two would still compile and wire the wrong filter text to a
   * field.
   */
  private DiscountHeartListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull RecShapeTextView discountNowT, @NonNull RecShapeTextView filterNsT,
      @NonNull RecShapeTextView filterPs4T, @NonNull RecShapeTextView filterPs5T,
      @NonNull LinearLayout lyTitleBar, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView resultNumInfoT, @NonNull RecShapeTextView sortAddDateText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.discountNowText = discountNowT;
    this.filterNsText = filterNsT;
    this.filterPs4Text = filterPs4T;
    this.filterPs5Text = filterPs5T;
    this.titleBarLayout = lyTitleBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.resultNumInfoText = resultNumInfoT;
    this.sortAddDateText = sortAddDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountHeartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountHeartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built without attaching. When attachToParent is true the view is added to parent afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_discount_heart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountHeartListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.backImage);
      if (backImage == null) {
        id = R.id.backImage;
        break missingId;
      }

      RecShapeTextView discountNowT = ViewBindings.findChildViewById(rootView, R.id.discountNowT);
      if (discountNowT == null) {
        id = R.id.discountNowT;
        break missingId;
      }

      RecShapeTextView filterNsT = ViewBindings.findChildViewById(rootView, R.id.filterNsT);
      if (filterNsT == null) {
        id = R.id.filterNsT;
        break missingId;
      }

      RecShapeTextView filterPs4T = ViewBindings.findChildViewById(rootView, R.id.filterPs4T);
      if (filterPs4T == null) {
        id = R.id.filterPs4T;
        break missingId;
      }

      RecShapeTextView filterPs5T = ViewBindings.findChildViewById(rootView, R.id.filterPs5T);
      if (filterPs5T == null) {
        id = R.id.filterPs5T;
        break missingId;
      }

      LinearLayout lyTitleBar = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
      if (lyTitleBar == null) {
        id = R.id.ly_title_bar;
        break missingId;
      }

      // The root cast happens here, before the remaining lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException even if later children are also missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // This id comes from the puymvpjava module's R class rather than the app's, and that same id
      // is the one reported if the lookup fails.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
          com.android.puy.puymvpjava.R.id.recyclerView);
      if (recyclerView == null) {
        id = com.android.puy.puymvpjava.R.id.recyclerView;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      TextView resultNumInfoT = ViewBindings.findChildViewById(rootView, R.id.resultNumInfoT);
      if (resultNumInfoT == null) {
        id = R.id.resultNumInfoT;
        break missingId;
      }

      RecShapeTextView sortAddDateT = ViewBindings.findChildViewById(rootView, R.id.sortAddDateT);
      if (sortAddDateT == null) {
        id = R.id.sortAddDateT;
        break missingId;
      }

      return new DiscountHeartListBinding((LinearLayout) rootView, backImage, discountNowT, filterNsT, filterPs4T, filterPs5T, lyTitleBar, contentLayout, recyclerView, refreshLayout, resultNumInfoT, sortAddDateT);
    }
    // Reached only through a break, so id holds the first missing child in the order above.
    // getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
