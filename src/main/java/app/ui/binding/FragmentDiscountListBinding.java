/*
 * Wraps a RelativeLayout root holding twelve required children: three RecyclerViews, a
 * SmartRefreshLayout, a loading RelativeLayout, two LinearLayouts, two TextViews, two ImageViews
 * and a plain View. Every instance comes from bind, called either directly on an existing root or
 * by an inflate overload after inflating the layout. bind resolves the twelve ids one after
 * another and builds the object only if every one is found. The constructor only stores the
 * references, so the fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDiscountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView menuImage;

  /**
   * Typed as plain View because its lookup does no cast, so any view class carrying that id is
   * accepted.
   */
  @NonNull
  public final View lineArea;

  @NonNull
  public final RelativeLayout loadingSkeleton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewArea;

  @NonNull
  public final RecyclerView recyclerViewTitle;

  /**
   * The refresh container is bound like any other child; no refresh listener or state is set up
   * here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView selectNumText;

  private FragmentDiscountListBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull ImageView backImage, @NonNull ImageView menuImage, @NonNull View lineArea,
      @NonNull RelativeLayout loadingSkeleton, @NonNull LinearLayout titleLayout,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewArea,
      @NonNull RecyclerView recyclerViewTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView selectNumText) {
    this.rootView = rootView;
    this.title = title;
    this.backImage = backImage;
    this.menuImage = menuImage;
    this.lineArea = lineArea;
    this.loadingSkeleton = loadingSkeleton;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewArea = recyclerViewArea;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.footerLayout = footerLayout;
    this.selectNumText = selectNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes produce no LayoutParams, so a caller attaching
   * it later has to provide them.
   */
  @NonNull
  public static FragmentDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root, which bind needs, rather
    // than the parent; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_discount_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountListBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    // Order affects only the error: title is checked first and selectNumText last. If
    // refreshLayout and footerLayout are both absent, the message names refreshLayout and
    // footerLayout is never searched.
    missingId: {
      // Some ids here are numeric literals rather than R fields; lookup and error reporting treat
      // them like any other id, so each must equal an id present under the root.
      id = 2131362537;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362990;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.image_menu;
      ImageView menuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.lineArea;
      // No cast is applied, unlike the other lookups, which is why the lineArea field is a plain
      // View.
      View lineArea = ViewBindings.findChildViewById(rootView, id);
      if (lineArea == null) {
        break missingId;
      }

      id = R.id.loadingSkeleton;
      RelativeLayout loadingSkeleton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Taken from the com.android.puy.puymvpjava R class rather than the app's R; the layout must
      // carry this exact id for the lookup to succeed.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewArea;
      RecyclerView recyclerViewArea = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArea == null) {
        break missingId;
      }

      id = R.id.recyclerViewTitle;
      RecyclerView recyclerViewTitle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = 2131363950;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131364105;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.textSelectNum;
      TextView selectNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectNumText == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root throws ClassCastException only
      // after all twelve lookups have passed.
      return new FragmentDiscountListBinding((RelativeLayout) rootView, title, backImage, menuImage,
          lineArea, loadingSkeleton, titleLayout, recyclerView, recyclerViewArea, recyclerViewTitle,
          refreshLayout, footerLayout, selectNumText);
    }
    // Resolves the id left by the failed step into its resource name; a numeric-literal id is
    // named the same way as an R field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
