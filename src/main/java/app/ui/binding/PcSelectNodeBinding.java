/*
 * Binds layout_pc_select_node, a LinearLayout root, into 22 public final view fields, among them
 * buttons, images, nested layouts, four RecyclerViews, a ScrollView and a RotationImageView.
 * inflate and inflateAndAttach inflate the layout, using the optional parent only for layout
 * params. They attach it only when asked and pass the result to bind. bind resolves 21 children by
 * id in a fixed order and takes the root itself as container. The first lookup that returns null
 * stops the walk, and a NullPointerException names that id, so no instance is built with a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyButton;
import widget.RotationImageView;

public final class PcSelectNodeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind fills it from a cast, so the bound view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutMultiZoneService;

  /**
   * Filled from R.id.button_refresh. The other QyButton, saveAndAccButton, comes from
   * R.id.saveAndAccBtn.
   */
  @NonNull
  public final QyButton refreshButton;

  /**
   * Filled from R.id.imageGameDelayClose, and helpImage below from R.id.imageHelp.
   */
  @NonNull
  public final ImageView gameDelayCloseImage;

  @NonNull
  public final ImageView helpImage;

  /**
   * errorLayout, gameNodeLayout and gameNodeDelayLayout come from R.id.ly_error, R.id.ly_game_node
   * and R.id.lyGameNodeDelay.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout gameNodeLayout;

  @NonNull
  public final LinearLayout gameNodeDelayLayout;

  /**
   * Holds the same object as rootView, because bind assigns it from the root cast instead of an id
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Filled from R.id.node_refresh.
   */
  @NonNull
  public final LinearLayout nodeRefreshLayout;

  /**
   * The four recycler fields come from recycler_view_game_area, recycler_view_game_mode,
   * recycler_view_game_node and recycler_view_game_second_area, in that lookup order.
   */
  @NonNull
  public final RecyclerView gameAreaRecycler;

  @NonNull
  public final RecyclerView gameModeRecycler;

  @NonNull
  public final RecyclerView gameNodeRecycler;

  @NonNull
  public final RecyclerView gameSecondAreaRecycler;

  /**
   * closeLayout, infoLayout and titleLayout come from R.id.rel_close, R.id.relInfo and
   * R.id.rel_title. contentScroll is a ScrollView even though its id is R.id.rel_content.
   */
  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RotationImageView rotationImage;

  @NonNull
  public final QyButton saveAndAccButton;

  /**
   * Filled from R.id.space and typed as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout spaceLayout;

  /**
   * errorText and refreshText come from R.id.text_error and R.id.text_refresh.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView refreshText;

  /**
   * The constructor only stores its arguments. Many share a type: five LinearLayouts besides the
   * root, four RecyclerViews, four RelativeLayouts and three TextViews. The call in bind must
   * therefore keep this exact order, because swapping two same-typed arguments still compiles.
   */
  private PcSelectNodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutMultiZoneService, @NonNull QyButton refreshButton,
      @NonNull ImageView gameDelayCloseImage, @NonNull ImageView helpImage,
      @NonNull LinearLayout errorLayout, @NonNull LinearLayout gameNodeLayout,
      @NonNull LinearLayout gameNodeDelayLayout, @NonNull LinearLayout container,
      @NonNull LinearLayout nodeRefreshLayout, @NonNull RecyclerView gameAreaRecycler,
      @NonNull RecyclerView gameModeRecycler, @NonNull RecyclerView gameNodeRecycler,
      @NonNull RecyclerView gameSecondAreaRecycler, @NonNull RelativeLayout closeLayout,
      @NonNull ScrollView contentScroll, @NonNull RelativeLayout infoLayout,
      @NonNull RelativeLayout titleLayout, @NonNull RotationImageView rotationImage,
      @NonNull QyButton saveAndAccButton, @NonNull RelativeLayout spaceLayout,
      @NonNull TextView errorText, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.aboutMultiZoneService = aboutMultiZoneService;
    this.refreshButton = refreshButton;
    this.gameDelayCloseImage = gameDelayCloseImage;
    this.helpImage = helpImage;
    this.errorLayout = errorLayout;
    this.gameNodeLayout = gameNodeLayout;
    this.gameNodeDelayLayout = gameNodeDelayLayout;
    this.container = container;
    this.nodeRefreshLayout = nodeRefreshLayout;
    this.gameAreaRecycler = gameAreaRecycler;
    this.gameModeRecycler = gameModeRecycler;
    this.gameNodeRecycler = gameNodeRecycler;
    this.gameSecondAreaRecycler = gameSecondAreaRecycler;
    this.closeLayout = closeLayout;
    this.contentScroll = contentScroll;
    this.infoLayout = infoLayout;
    this.titleLayout = titleLayout;
    this.rotationImage = rotationImage;
    this.saveAndAccButton = saveAndAccButton;
    this.spaceLayout = spaceLayout;
    this.errorText = errorText;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSelectNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static PcSelectNodeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params from that parent
    // without adding it.
    View root = inflater.inflate(R.layout.layout_pc_select_node, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSelectNodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failing view. For example,
    // if only helpImage is absent, the walk stops after aboutMultiZoneService, button_refresh and
    // imageGameDelayClose are found, and id holds R.id.imageHelp.
    missingId: {
      id = R.id.aboutMultiZoneService;
      TextView aboutMultiZoneService = ViewBindings.findChildViewById(rootView, id);
      if (aboutMultiZoneService == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      QyButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.imageGameDelayClose;
      ImageView gameDelayCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (gameDelayCloseImage == null) {
        break missingId;
      }

      id = R.id.imageHelp;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.ly_error;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ly_game_node;
      LinearLayout gameNodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameNodeLayout == null) {
        break missingId;
      }

      id = R.id.lyGameNodeDelay;
      LinearLayout gameNodeDelayLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameNodeDelayLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not change id, so a later failure still
      // reports its own id. A root that is not a LinearLayout throws ClassCastException here,
      // before node_refresh is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.node_refresh;
      LinearLayout nodeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodeRefreshLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so each assignment casts the found view. A view of the wrong
      // class under one of these ids throws ClassCastException rather than the missing-view
      // exception.
      id = R.id.recycler_view_game_area;
      RecyclerView gameAreaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameAreaRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_mode;
      RecyclerView gameModeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameModeRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_node;
      RecyclerView gameNodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameNodeRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_second_area;
      RecyclerView gameSecondAreaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameSecondAreaRecycler == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      // R.id.rel_content must be a ScrollView for this assignment to succeed.
      id = R.id.rel_content;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.relInfo;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rotation_image;
      RotationImageView rotationImage = ViewBindings.findChildViewById(rootView, id);
      if (rotationImage == null) {
        break missingId;
      }

      id = R.id.saveAndAccBtn;
      QyButton saveAndAccButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAndAccButton == null) {
        break missingId;
      }

      id = R.id.space;
      RelativeLayout spaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.text_refresh;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, with the root passed both as
      // rootView and as container.
      return new PcSelectNodeBinding((LinearLayout) rootView, aboutMultiZoneService, refreshButton,
          gameDelayCloseImage, helpImage, errorLayout, gameNodeLayout, gameNodeDelayLayout,
          container, nodeRefreshLayout, gameAreaRecycler, gameModeRecycler, gameNodeRecycler,
          gameSecondAreaRecycler, closeLayout, contentScroll, infoLayout, titleLayout,
          rotationImage, saveAndAccButton, spaceLayout, errorText, refreshText);
    }
    // The message carries the resource name of whichever id ended the walk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
