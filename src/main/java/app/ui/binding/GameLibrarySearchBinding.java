/*
 * Binds the activity_game_library_search layout: a LinearLayout root holding a title bar, an
 * AppBarLayout history tag area inside a CoordinatorLayout, a hot section with its own list and
 * loading image, and a main RecyclerView. inflate builds the tree, and bind resolves twelve
 * required children by ID, failing on the first one that is absent. The title bar is an included
 * layout, so bind wraps it in its own ViewCommonTitleBarBinding and stores that binding rather
 * than the view. Callers use the public fields, and getRoot gives the top LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoRotationImageView;
import widget.TagGroup;

public final class GameLibrarySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout historyTagArea;

  @NonNull
  public final ImageView historyTagDelImage;

  @NonNull
  public final TagGroup historyTagGroup;

  @NonNull
  public final LinearLayout historyTagGroupLayout;

  /**
   * A CoordinatorLayout found by R.id.historyTagHotCly, while historyTagArea is the AppBarLayout
   * found by historyTagAreaLy. How the two nest is set by the layout resource, not by this class.
   */
  @NonNull
  public final CoordinatorLayout historyTagHotArea;

  @NonNull
  public final ImageView hotBackground;

  @NonNull
  public final RecShapeRelativeLayout hotContent;

  /**
   * hotList and mainList are two distinct RecyclerViews, from hotListRcy and mainListRcy; keep the
   * IDs paired with the right fields when editing bind.
   */
  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final AutoRotationImageView hotLoading;

  @NonNull
  public final LinearLayout hotTitle;

  @NonNull
  public final RecyclerView mainList;

  /**
   * A nested binding, not a View: it is built in bind from the view found by R.id.titleBarV, and
   * its children are reached through this object.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  private GameLibrarySearchBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout historyTagArea, @NonNull ImageView historyTagDelImage,
      @NonNull TagGroup historyTagGroup, @NonNull LinearLayout historyTagGroupLayout,
      @NonNull CoordinatorLayout historyTagHotArea, @NonNull ImageView hotBackground,
      @NonNull RecShapeRelativeLayout hotContent, @NonNull RecyclerView hotList,
      @NonNull AutoRotationImageView hotLoading, @NonNull LinearLayout hotTitle,
      @NonNull RecyclerView mainList, @NonNull ViewCommonTitleBarBinding titleBar) {
    this.root = root;
    this.historyTagArea = historyTagArea;
    this.historyTagDelImage = historyTagDelImage;
    this.historyTagGroup = historyTagGroup;
    this.historyTagGroupLayout = historyTagGroupLayout;
    this.historyTagHotArea = historyTagHotArea;
    this.hotBackground = hotBackground;
    this.hotContent = hotContent;
    this.hotList = hotList;
    this.hotLoading = hotLoading;
    this.hotTitle = hotTitle;
    this.mainList = mainList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameLibrarySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the root gets matching layout params. The view is attached by
   * parent.addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static GameLibrarySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_library_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLibrarySearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in id. Lookups run from
    // historyTagAreaLy to titleBarV, so the earliest absent child is the one reported.
    missingId: {
      id = R.id.historyTagAreaLy;
      AppBarLayout historyTagArea = ViewBindings.findChildViewById(rootView, id);
      if (historyTagArea == null) {
        break missingId;
      }

      id = R.id.historyTagDelImgV;
      ImageView historyTagDelImage = ViewBindings.findChildViewById(rootView, id);
      if (historyTagDelImage == null) {
        break missingId;
      }

      id = R.id.historyTagGroup;
      TagGroup historyTagGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyTagGroup == null) {
        break missingId;
      }

      id = R.id.historyTagGroupLy;
      LinearLayout historyTagGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTagGroupLayout == null) {
        break missingId;
      }

      id = R.id.historyTagHotCly;
      CoordinatorLayout historyTagHotArea = ViewBindings.findChildViewById(rootView, id);
      if (historyTagHotArea == null) {
        break missingId;
      }

      id = R.id.hotBgImgV;
      ImageView hotBackground = ViewBindings.findChildViewById(rootView, id);
      if (hotBackground == null) {
        break missingId;
      }

      id = R.id.hotContentRy;
      RecShapeRelativeLayout hotContent = ViewBindings.findChildViewById(rootView, id);
      if (hotContent == null) {
        break missingId;
      }

      id = R.id.hotListRcy;
      RecyclerView hotList = ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.hotLoadingImgV;
      AutoRotationImageView hotLoading = ViewBindings.findChildViewById(rootView, id);
      if (hotLoading == null) {
        break missingId;
      }

      id = R.id.hotTitleLy;
      LinearLayout hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.mainListRcy;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.titleBarV;
      // Typed as a plain View because only its presence is checked here; the included layout's own
      // children are left to ViewCommonTitleBarBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind is never given a null view. Any
      // exception it raises comes from that class, not from the missing-ID path here.
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

      // The cast requires the inflated top view to be a LinearLayout, and the wrapped title bar
      // binding fills the titleBar slot.
      return new GameLibrarySearchBinding((LinearLayout) rootView, historyTagArea,
          historyTagDelImage, historyTagGroup, historyTagGroupLayout, historyTagHotArea,
          hotBackground, hotContent, hotList, hotLoading, hotTitle, mainList, binding_titleBar);
    }
    // Resolves the failed ID to its resource name, in the form package:id/hotListRcy when the hot
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
