/*
 * Holds typed references to the views of one screen layout, among them a line chart, a recycler
 * view, a slide-up bottom layout and three arrow-percent sections, so callers use fields instead
 * of repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up each required id in a fixed order and wraps the three arrow-percent sections in their own
 * ArrowPercentBinding. Only then does it call the private constructor, so an instance never exists
 * with a missing view. The first id not found stops the lookups and is reported by resource name
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import views.SlideBottomLayout;

import widget.DisabledTouchRecyclerView;
import widget.LjbConnectionStatusView;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the binding's life; each points at a view inside the tree returned by getRoot.
 */
public final class ActivityLjbAccelerateDetailsBinding implements ViewBinding {
  /**
   * The top-level view that bind received, kept private and exposed through getRoot typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecShapeButton finishButton;

  @NonNull
  public final RelativeLayout accFinishLayout;

  @NonNull
  public final RecShapeLinearLayout areaLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final LinearLayout arrowPercentList;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView bottomSwitchImage;

  @NonNull
  public final RelativeLayout chatTitleLayout;

  @NonNull
  public final ShadowLayout connectLayout;

  @NonNull
  public final ImageView customerServiceView;

  /**
   * Nested binding over the view found at delay_lyt, giving access to the views inside that
   * section rather than only the section's root.
   */
  @NonNull
  public final ArrowPercentBinding delayLayout;

  @NonNull
  public final FrameLayout switchOpenLayout;

  @NonNull
  public final RoundedImageView gameIconView;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final ImageView imageTopBg;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LjbConnectionStatusView connectionStatusView;

  /**
   * Nested binding like delayLayout, built from the view at packet_loss_lyt.
   */
  @NonNull
  public final ArrowPercentBinding packetLossLayout;

  @NonNull
  public final DisabledTouchRecyclerView recyclerView;

  @NonNull
  public final SlideBottomLayout slideBottomLayout;

  /**
   * Nested binding like delayLayout, built from the view at summary_lyt.
   */
  @NonNull
  public final ArrowPercentBinding summaryLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * stores the references without checking them again.
   */
  private ActivityLjbAccelerateDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull RecShapeButton finishButton, @NonNull RelativeLayout accFinishLayout,
      @NonNull RecShapeLinearLayout areaLayout, @NonNull TextView areaText,
      @NonNull LinearLayout arrowPercentList, @NonNull ImageView backView,
      @NonNull ImageView bottomSwitchImage, @NonNull RelativeLayout chatTitleLayout,
      @NonNull ShadowLayout connectLayout, @NonNull ImageView customerServiceView,
      @NonNull ArrowPercentBinding delayLayout, @NonNull FrameLayout switchOpenLayout,
      @NonNull RoundedImageView gameIconView, @NonNull TextView gameNameText,
      @NonNull ImageView imageTopBg, @NonNull LineChart lineChart,
      @NonNull LjbConnectionStatusView connectionStatusView,
      @NonNull ArrowPercentBinding packetLossLayout,
      @NonNull DisabledTouchRecyclerView recyclerView, @NonNull SlideBottomLayout slideBottomLayout,
      @NonNull ArrowPercentBinding summaryLayout, @NonNull LinearLayout titleLayout) {
    this.root = root;
    this.finishButton = finishButton;
    this.accFinishLayout = accFinishLayout;
    this.areaLayout = areaLayout;
    this.areaText = areaText;
    this.arrowPercentList = arrowPercentList;
    this.backView = backView;
    this.bottomSwitchImage = bottomSwitchImage;
    this.chatTitleLayout = chatTitleLayout;
    this.connectLayout = connectLayout;
    this.customerServiceView = customerServiceView;
    this.delayLayout = delayLayout;
    this.switchOpenLayout = switchOpenLayout;
    this.gameIconView = gameIconView;
    this.gameNameText = gameNameText;
    this.imageTopBg = imageTopBg;
    this.lineChart = lineChart;
    this.connectionStatusView = connectionStatusView;
    this.packetLossLayout = packetLossLayout;
    this.recyclerView = recyclerView;
    this.slideBottomLayout = slideBottomLayout;
    this.summaryLayout = summaryLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the exact view passed to bind, which is an ancestor of every view held in the public
   * fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root element of the layout are
   * not applied and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityLjbAccelerateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLjbAccelerateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build LayoutParams from it
    // without adding the view; inflating with attach true would return the parent rather than the
    // new root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_ljb_accelerate_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLjbAccelerateDetailsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, so leaving the
    // block always means the id stored last was not found.
    missingId: {
      id = R.id.acc_finish_btn;
      // If acc_finish_btn is absent, break leaves id at R.id.acc_finish_btn and the exception
      // names that resource; none of the later ids are looked up.
      RecShapeButton finishButton = ViewBindings.findChildViewById(rootView, R.id.acc_finish_btn);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.acc_finish_lyt;
      RelativeLayout accFinishLayout = ViewBindings.findChildViewById(rootView, R.id.acc_finish_lyt);
      if (accFinishLayout == null) {
        break missingId;
      }

      id = R.id.area_lyt;
      RecShapeLinearLayout areaLayout = ViewBindings.findChildViewById(rootView, R.id.area_lyt);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.area_text_view;
      TextView areaText = ViewBindings.findChildViewById(rootView, R.id.area_text_view);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.arrow_percent_list_lyt;
      LinearLayout arrowPercentList = ViewBindings.findChildViewById(rootView, R.id.arrow_percent_list_lyt);
      if (arrowPercentList == null) {
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, R.id.back_view);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bottom_switch_img_view;
      ImageView bottomSwitchImage = ViewBindings.findChildViewById(rootView, R.id.bottom_switch_img_view);
      if (bottomSwitchImage == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      RelativeLayout chatTitleLayout = ViewBindings.findChildViewById(rootView, R.id.chatTitle);
      if (chatTitleLayout == null) {
        break missingId;
      }

      id = R.id.connect_lyt;
      ShadowLayout connectLayout = ViewBindings.findChildViewById(rootView, R.id.connect_lyt);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.customer_service_view;
      ImageView customerServiceView = ViewBindings.findChildViewById(rootView, R.id.customer_service_view);
      if (customerServiceView == null) {
        break missingId;
      }

      id = R.id.delay_lyt;
      // Looked up as a plain View because the section is stored as a nested binding, created on
      // the next step, rather than as the view itself.
      View delayLayout = ViewBindings.findChildViewById(rootView, R.id.delay_lyt);
      if (delayLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so ArrowPercentBinding.bind never receives null from
      // this method.
      ArrowPercentBinding binding_delayLayout = ArrowPercentBinding.bind(delayLayout);

      id = R.id.flSwitchOpen;
      FrameLayout switchOpenLayout = ViewBindings.findChildViewById(rootView, R.id.flSwitchOpen);
      if (switchOpenLayout == null) {
        break missingId;
      }

      id = R.id.game_icon_view;
      RoundedImageView gameIconView = ViewBindings.findChildViewById(rootView, R.id.game_icon_view);
      if (gameIconView == null) {
        break missingId;
      }

      id = R.id.game_name_view;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, R.id.game_name_view);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.imageTopBg;
      ImageView imageTopBg = ViewBindings.findChildViewById(rootView, R.id.imageTopBg);
      if (imageTopBg == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, R.id.line_chart);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ljbConnectionStatusView;
      LjbConnectionStatusView connectionStatusView = ViewBindings.findChildViewById(rootView, R.id.ljbConnectionStatusView);
      if (connectionStatusView == null) {
        break missingId;
      }

      id = R.id.packet_loss_lyt;
      View packetLossLayout = ViewBindings.findChildViewById(rootView, R.id.packet_loss_lyt);
      if (packetLossLayout == null) {
        break missingId;
      }
      ArrowPercentBinding binding_packetLossLayout = ArrowPercentBinding.bind(packetLossLayout);

      // This id constant comes from another package's R class; the same constant is used for both
      // the search and the reported name, so the message matches what was searched.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      DisabledTouchRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, com.android.puy.puymvpjava.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slide_bottom_lyt;
      SlideBottomLayout slideBottomLayout = ViewBindings.findChildViewById(rootView, R.id.slide_bottom_lyt);
      if (slideBottomLayout == null) {
        break missingId;
      }

      id = R.id.summary_lyt;
      View summaryLayout = ViewBindings.findChildViewById(rootView, R.id.summary_lyt);
      if (summaryLayout == null) {
        break missingId;
      }
      ArrowPercentBinding binding_summaryLayout = ArrowPercentBinding.bind(summaryLayout);

      id = R.id.title_lyt;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_lyt);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, and only after all child lookups have succeeded.
      return new ActivityLjbAccelerateDetailsBinding((ConstraintLayout) rootView, finishButton,
          accFinishLayout, areaLayout, areaText, arrowPercentList, backView, bottomSwitchImage,
          chatTitleLayout, connectLayout, customerServiceView, binding_delayLayout, switchOpenLayout,
          gameIconView, gameNameText, imageTopBg, lineChart, connectionStatusView,
          binding_packetLossLayout, recyclerView, slideBottomLayout, binding_summaryLayout,
          titleLayout);
    }
    // Reached only through break; getResourceName turns the numeric id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
