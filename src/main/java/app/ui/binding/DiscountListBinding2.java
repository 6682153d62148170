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
import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Binds the discount list fragment layout. All twelve children are required and are checked in
 * field order, so the error always names the first one missing.
 */
public final class DiscountListBinding2 implements c_2 {
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final TextView title;

  @m0_2
  public final ImageView backImage;

  @m0_2
  public final ImageView menuImage;

  @m0_2
  public final View lineArea;

  @m0_2
  public final RelativeLayout loadingSkeleton;

  @m0_2
  public final LinearLayout titleLayout;

  @m0_2
  public final RecyclerView recyclerView;

  @m0_2
  public final RecyclerView recyclerViewArea;

  @m0_2
  public final RecyclerView recyclerViewTitle;

  @m0_2
  public final SmartRefreshLayout refreshLayout;

  @m0_2
  public final LinearLayout footerLayout;

  @m0_2
  public final TextView selectNumText;

  private DiscountListBinding2(@m0_2 RelativeLayout rootView, @m0_2 TextView title,
      @m0_2 ImageView backImage, @m0_2 ImageView menuImage, @m0_2 View lineArea,
      @m0_2 RelativeLayout loadingSkeleton, @m0_2 LinearLayout titleLayout,
      @m0_2 RecyclerView recyclerView, @m0_2 RecyclerView recyclerViewArea,
      @m0_2 RecyclerView recyclerViewTitle, @m0_2 SmartRefreshLayout refreshLayout,
      @m0_2 LinearLayout footerLayout, @m0_2 TextView selectNumText) {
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
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DiscountListBinding2 inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DiscountListBinding2 inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DiscountListBinding2 bind(@m0_2 View rootView) {
    // A missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Several ids here are literal numbers. Each must equal the id of the matching child in the
      // layout, or the lookup misses and the error reports the name that number resolves to.
      id = 2131362537;
      TextView title = (TextView) d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362990;
      ImageView backImage = (ImageView) d_2.a(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // Some field names differ from their ids: menuImage uses image_menu and titleLayout uses
      // ly_title. Search by id when editing the layout.
      id = R.id.image_menu;
      ImageView menuImage = (ImageView) d_2.a(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.lineArea;
      View lineArea = d_2.a(rootView, id);
      if (lineArea == null) {
        break missingId;
      }

      id = R.id.loadingSkeleton;
      RelativeLayout loadingSkeleton = (RelativeLayout) d_2.a(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout titleLayout = (LinearLayout) d_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The main list uses an id from another package's R class, so the layout must use that same
      // id value.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewArea;
      RecyclerView recyclerViewArea = (RecyclerView) d_2.a(rootView, id);
      if (recyclerViewArea == null) {
        break missingId;
      }

      id = R.id.recyclerViewTitle;
      RecyclerView recyclerViewTitle = (RecyclerView) d_2.a(rootView, id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      // Another literal id. The view found must be a SmartRefreshLayout, or the cast throws
      // ClassCastException.
      id = 2131363950;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) d_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // footerLayout is found by a literal id only, so renaming the footer id in the layout leaves
      // this line unchanged and makes the lookup miss.
      id = 2131364105;
      LinearLayout footerLayout = (LinearLayout) d_2.a(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.textSelectNum;
      TextView selectNumText = (TextView) d_2.a(rootView, id);
      if (selectNumText == null) {
        break missingId;
      }

      // All twelve lookups have succeeded at this point. The root must still be a RelativeLayout
      // for the cast to pass.
      return new DiscountListBinding2((RelativeLayout) rootView, title, backImage, menuImage,
          lineArea, loadingSkeleton, titleLayout, recyclerView, recyclerViewArea, recyclerViewTitle,
          refreshLayout, footerLayout, selectNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
