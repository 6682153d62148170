/*
 * Binds the activity_discount_comment_list layout, a LinearLayout root holding a title bar, a
 * refresh layout with a loading header and a recycler list, and separate no-data and no-network
 * panels. Both inflate overloads inflate the layout unattached, attach it when asked, and delegate
 * to bind. bind resolves eleven children by id, takes the content field from the root itself, and
 * fails on the first child it cannot find. All fields are final and non-null, set once by the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import widget.ClassicsHeader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscountCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final RecShapeTextView commentNoDataBtnT;

  @NonNull
  public final TextView commentNoDataInfoT;

  @NonNull
  public final RelativeLayout commentNoDataRy;

  @NonNull
  public final ImageView commentNoDataSofaImgV;

  @NonNull
  public final ImageView commentNoNetImgV;

  @NonNull
  public final RelativeLayout commentNoNetRy;

  @NonNull
  public final ClassicsHeader loadingHeader;

  @NonNull
  public final LinearLayout lyTitleBar;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private DiscountCommentListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExtra,
      @NonNull RecShapeTextView commentNoDataBtnT, @NonNull TextView commentNoDataInfoT,
      @NonNull RelativeLayout commentNoDataRy, @NonNull ImageView commentNoDataSofaImgV,
      @NonNull ImageView commentNoNetImgV, @NonNull RelativeLayout commentNoNetRy,
      @NonNull ClassicsHeader loadingHeader, @NonNull LinearLayout lyTitleBar,
      @NonNull LinearLayout lyContent, @NonNull XRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivExtra = ivExtra;
    this.commentNoDataBtnT = commentNoDataBtnT;
    this.commentNoDataInfoT = commentNoDataInfoT;
    this.commentNoDataRy = commentNoDataRy;
    this.commentNoDataSofaImgV = commentNoDataSofaImgV;
    this.commentNoNetImgV = commentNoNetImgV;
    this.commentNoNetRy = commentNoNetRy;
    this.loadingHeader = loadingHeader;
    this.lyTitleBar = lyTitleBar;
    this.lyContent = lyContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-generated layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs.
    // Attaching, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.activity_discount_comment_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCommentListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the id of the first
    // view that was not found. Lookups after that point are skipped.
    missingId: {
      id = R.id.iv_extra;
      // Returns null when no descendant of rootView has this id. That null drives the break below.
      ImageView ivExtra = ViewBindings.findChildViewById(rootView, id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.commentNoDataBtnT;
      RecShapeTextView commentNoDataBtnT = ViewBindings.findChildViewById(rootView, id);
      if (commentNoDataBtnT == null) {
        break missingId;
      }

      id = R.id.commentNoDataInfoT;
      TextView commentNoDataInfoT = ViewBindings.findChildViewById(rootView, id);
      if (commentNoDataInfoT == null) {
        break missingId;
      }

      id = R.id.commentNoDataRy;
      RelativeLayout commentNoDataRy = ViewBindings.findChildViewById(rootView, id);
      if (commentNoDataRy == null) {
        break missingId;
      }

      id = R.id.commentNoDataSofaImgV;
      ImageView commentNoDataSofaImgV = ViewBindings.findChildViewById(rootView, id);
      if (commentNoDataSofaImgV == null) {
        break missingId;
      }

      id = R.id.commentNoNetImgV;
      ImageView commentNoNetImgV = ViewBindings.findChildViewById(rootView, id);
      if (commentNoNetImgV == null) {
        break missingId;
      }

      id = R.id.commentNoNetRy;
      RelativeLayout commentNoNetRy = ViewBindings.findChildViewById(rootView, id);
      if (commentNoNetRy == null) {
        break missingId;
      }

      id = R.id.loadingHeader;
      // The loading header is looked up like any other child and is typed as the widget package's
      // ClassicsHeader, so the view found under this id must be of that type.
      ClassicsHeader loadingHeader = ViewBindings.findChildViewById(rootView, id);
      if (loadingHeader == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout lyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitleBar == null) {
        break missingId;
      }

      // Uses the root itself rather than a search, so this step can never cause a break. It would
      // throw ClassCastException if the root were not a LinearLayout.
      LinearLayout lyContent = (LinearLayout) rootView;

      // This id comes from the com.android.puy.puymvpjava R class, not the app R class used for
      // every other view, so the layout must contain a view with that id.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. rootView is cast again here for the root
      // field.
      return new DiscountCommentListBinding((LinearLayout) rootView, ivExtra, commentNoDataBtnT,
          commentNoDataInfoT, commentNoDataRy, commentNoDataSofaImgV, commentNoNetImgV,
          commentNoNetRy, loadingHeader, lyTitleBar, lyContent, recyclerView, refreshLayout);
    }
    // Converts the id left by the break into its package:id/name form, for example the name for
    // commentNoNetRy when that panel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view. The caller gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
