/*
 * Gives typed access to the views of a select-all screen with a filter panel: an area list, two
 * RecyclerViews, a title, and the panel's mask and OK and reset buttons. The inflate overloads
 * build the layout unattached, add it to a parent only when asked, and call bind. bind finds each
 * child by id, takes the root itself as the filter root, and throws naming the first id it cannot
 * find. The filter root and getRoot therefore refer to the same RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class LayoutSelectAllViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout areaListLayout;

  @NonNull
  public final LinearLayout filtrateButtonLayout;

  /**
   * Set by bind from the root view rather than by an id, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout filtrateRootLayout;

  @NonNull
  public final LinearLayout filtrateContentLayout;

  @NonNull
  public final ImageView filtrateMask;

  @NonNull
  public final RecShapeTextView filtrateOkButton;

  @NonNull
  public final RecShapeTextView filtrateResetButton;

  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final TextView titleText;

  private LayoutSelectAllViewBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout areaListLayout, @NonNull LinearLayout filtrateButtonLayout,
      @NonNull RelativeLayout filtrateRootLayout, @NonNull LinearLayout filtrateContentLayout,
      @NonNull ImageView filtrateMask, @NonNull RecShapeTextView filtrateOkButton,
      @NonNull RecShapeTextView filtrateResetButton, @NonNull RecyclerView areaRecyclerView,
      @NonNull RecyclerView contentRecyclerView, @NonNull TextView titleText) {
    this.root = root;
    this.areaListLayout = areaListLayout;
    this.filtrateButtonLayout = filtrateButtonLayout;
    this.filtrateRootLayout = filtrateRootLayout;
    this.filtrateContentLayout = filtrateContentLayout;
    this.filtrateMask = filtrateMask;
    this.filtrateOkButton = filtrateOkButton;
    this.filtrateResetButton = filtrateResetButton;
    this.areaRecyclerView = areaRecyclerView;
    this.contentRecyclerView = contentRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSelectAllViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAllViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind to cast; asking to attach with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_select_all_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAllViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves the failing id for the message
    // below.
    missingId: {
      id = R.id.areaListLyt;
      LinearLayout areaListLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaListLayout == null) {
        break missingId;
      }

      id = R.id.filtrateButton;
      LinearLayout filtrateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtrateButtonLayout == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by a cast. It
      // runs after the area list and filter button checks: with both present and a root that is
      // not a RelativeLayout, bind throws ClassCastException here.
      RelativeLayout filtrateRootLayout = (RelativeLayout) rootView;

      id = R.id.filtrateLyContent;
      LinearLayout filtrateContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtrateContentLayout == null) {
        break missingId;
      }

      // The mask is bound like the other panel views; showing and hiding it is left to the caller.
      id = R.id.filtrateMask;
      ImageView filtrateMask = ViewBindings.findChildViewById(rootView, id);
      if (filtrateMask == null) {
        break missingId;
      }

      // The OK button is checked before the reset button, so when both are missing the message
      // names the OK id.
      id = R.id.filtrateOK;
      RecShapeTextView filtrateOkButton = ViewBindings.findChildViewById(rootView, id);
      if (filtrateOkButton == null) {
        break missingId;
      }

      id = R.id.filtrateRest;
      RecShapeTextView filtrateResetButton = ViewBindings.findChildViewById(rootView, id);
      if (filtrateResetButton == null) {
        break missingId;
      }

      // bind only finds the RecyclerViews; it sets no adapter or layout manager, and a
      // RecyclerView without a layout manager lays out no items until the caller adds one.
      id = R.id.recyclerViewArea;
      RecyclerView areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewContent;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as root and as filtrateRootLayout.
      return new LayoutSelectAllViewBinding((RelativeLayout) rootView, areaListLayout,
          filtrateButtonLayout, filtrateRootLayout, filtrateContentLayout, filtrateMask,
          filtrateOkButton, filtrateResetButton, areaRecyclerView, contentRecyclerView, titleText);
    }
    // The resource name of the id that failed goes into the exception text, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
