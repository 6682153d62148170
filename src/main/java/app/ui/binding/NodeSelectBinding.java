/*
 * Gives typed, non-null access to the RelativeLayout root and 28 child views of the
 * activity_node_select layout, among them four RecyclerViews, two QyButtons, a ShadowLayout and a
 * RotationImageView. Both inflate overloads inflate the layout and pass its root to bind, which
 * can also be called on a root inflated elsewhere. bind resolves all 28 children by ID, in the
 * order the fields are declared, before building anything. A caller therefore gets either every
 * view or an exception naming the first ID that could not be found.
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

import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyButton;
import widget.RotationImageView;

/**
 * The constructor is private, so bind is the only way to get an instance; each call creates a new
 * one with fresh lookups.
 */
public final class NodeSelectBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as the RelativeLayout that bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutMultiZoneService;

  @NonNull
  public final QyButton buttonRefresh;

  @NonNull
  public final QyButton confirmBtn;

  /**
   * Bound from the ID confirmBtnSLy; field names do not always mirror IDs, so check bind when
   * matching a field to the layout.
   */
  @NonNull
  public final ShadowLayout confirmShadowLayout;

  @NonNull
  public final ImageView imageGameDelayClose;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final LinearLayout lyError;

  @NonNull
  public final LinearLayout lyGameAreaClothing;

  @NonNull
  public final LinearLayout lyGameMode;

  @NonNull
  public final LinearLayout lyGameNode;

  @NonNull
  public final LinearLayout lyGameNodeDelay;

  /**
   * Declared as plain View, so whatever view class carries mainBgV in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View mainBgView;

  @NonNull
  public final LinearLayout mainContentLy;

  @NonNull
  public final LinearLayout nodeRefresh;

  @NonNull
  public final RecyclerView recyclerViewGameArea;

  @NonNull
  public final RecyclerView recyclerViewGameAreaSecond;

  @NonNull
  public final RecyclerView recyclerViewGameMode;

  @NonNull
  public final RecyclerView recyclerViewGameNode;

  @NonNull
  public final RelativeLayout relClose;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final RelativeLayout relInfo;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final RotationImageView rotationImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout secondArea;

  @NonNull
  public final RelativeLayout space;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textRefresh;

  private NodeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutMultiZoneService, @NonNull QyButton buttonRefresh,
      @NonNull QyButton confirmBtn, @NonNull ShadowLayout confirmShadowLayout,
      @NonNull ImageView imageGameDelayClose, @NonNull ImageView imageHelp,
      @NonNull LinearLayout lyError, @NonNull LinearLayout lyGameAreaClothing,
      @NonNull LinearLayout lyGameMode, @NonNull LinearLayout lyGameNode,
      @NonNull LinearLayout lyGameNodeDelay, @NonNull View mainBgView,
      @NonNull LinearLayout mainContentLy, @NonNull LinearLayout nodeRefresh,
      @NonNull RecyclerView recyclerViewGameArea,
      @NonNull RecyclerView recyclerViewGameAreaSecond,
      @NonNull RecyclerView recyclerViewGameMode, @NonNull RecyclerView recyclerViewGameNode,
      @NonNull RelativeLayout relClose, @NonNull RelativeLayout relContent,
      @NonNull RelativeLayout relInfo, @NonNull RelativeLayout relTitle,
      @NonNull RotationImageView rotationImage, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout secondArea, @NonNull RelativeLayout space,
      @NonNull TextView textError, @NonNull TextView textRefresh) {
    this.rootView = rootView;
    this.aboutMultiZoneService = aboutMultiZoneService;
    this.buttonRefresh = buttonRefresh;
    this.confirmBtn = confirmBtn;
    this.confirmShadowLayout = confirmShadowLayout;
    this.imageGameDelayClose = imageGameDelayClose;
    this.imageHelp = imageHelp;
    this.lyError = lyError;
    this.lyGameAreaClothing = lyGameAreaClothing;
    this.lyGameMode = lyGameMode;
    this.lyGameNode = lyGameNode;
    this.lyGameNodeDelay = lyGameNodeDelay;
    this.mainBgView = mainBgView;
    this.mainContentLy = mainContentLy;
    this.nodeRefresh = nodeRefresh;
    this.recyclerViewGameArea = recyclerViewGameArea;
    this.recyclerViewGameAreaSecond = recyclerViewGameAreaSecond;
    this.recyclerViewGameMode = recyclerViewGameMode;
    this.recyclerViewGameNode = recyclerViewGameNode;
    this.relClose = relClose;
    this.relContent = relContent;
    this.relInfo = relInfo;
    this.relTitle = relTitle;
    this.rotationImage = rotationImage;
    this.scrollView = scrollView;
    this.secondArea = secondArea;
    this.space = space;
    this.textError = textError;
    this.textRefresh = textRefresh;
  }

  /**
   * Returns the concrete RelativeLayout, a narrower type than the View that ViewBinding declares,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters derived from one and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which makes it return the layout root itself rather than
    // the parent. Attaching is done afterwards by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_node_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every lookup first writes its ID into id, so at a break id names exactly the failed view.
    // For example, if rel_close is missing, the 18 lookups before it succeed, id equals
    // R.id.rel_close at the break, and rel_content through text_refresh are never searched.
    missingId: {
      id = R.id.aboutMultiZoneService;
      // findChildViewById walks the root's children and searches within each, so it matches
      // descendants but never the root itself. A match of the wrong class fails with
      // ClassCastException at this assignment.
      TextView aboutMultiZoneService = ViewBindings.findChildViewById(rootView, id);
      if (aboutMultiZoneService == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      QyButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      QyButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtnSLy;
      ShadowLayout confirmShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmShadowLayout == null) {
        break missingId;
      }

      id = R.id.imageGameDelayClose;
      ImageView imageGameDelayClose = ViewBindings.findChildViewById(rootView, id);
      if (imageGameDelayClose == null) {
        break missingId;
      }

      id = R.id.imageHelp;
      ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.ly_error;
      LinearLayout lyError = ViewBindings.findChildViewById(rootView, id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.ly_game_area_clothing;
      LinearLayout lyGameAreaClothing = ViewBindings.findChildViewById(rootView, id);
      if (lyGameAreaClothing == null) {
        break missingId;
      }

      id = R.id.ly_game_mode;
      LinearLayout lyGameMode = ViewBindings.findChildViewById(rootView, id);
      if (lyGameMode == null) {
        break missingId;
      }

      id = R.id.ly_game_node;
      LinearLayout lyGameNode = ViewBindings.findChildViewById(rootView, id);
      if (lyGameNode == null) {
        break missingId;
      }

      id = R.id.lyGameNodeDelay;
      LinearLayout lyGameNodeDelay = ViewBindings.findChildViewById(rootView, id);
      if (lyGameNodeDelay == null) {
        break missingId;
      }

      id = R.id.mainBgV;
      // No cast narrower than View applies here, so this lookup can fail only by returning null.
      View mainBgView = ViewBindings.findChildViewById(rootView, id);
      if (mainBgView == null) {
        break missingId;
      }

      id = R.id.mainContentLy;
      LinearLayout mainContentLy = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLy == null) {
        break missingId;
      }

      id = R.id.node_refresh;
      LinearLayout nodeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (nodeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_area;
      RecyclerView recyclerViewGameArea = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGameArea == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_area_second;
      RecyclerView recyclerViewGameAreaSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGameAreaSecond == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_mode;
      RecyclerView recyclerViewGameMode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGameMode == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_node;
      RecyclerView recyclerViewGameNode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGameNode == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      id = R.id.rel_content;
      RelativeLayout relContent = ViewBindings.findChildViewById(rootView, id);
      if (relContent == null) {
        break missingId;
      }

      id = R.id.relInfo;
      RelativeLayout relInfo = ViewBindings.findChildViewById(rootView, id);
      if (relInfo == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.rotation_image;
      RotationImageView rotationImage = ViewBindings.findChildViewById(rootView, id);
      if (rotationImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondArea;
      RelativeLayout secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.space;
      RelativeLayout space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_refresh;
      TextView textRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textRefresh == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; swapping two arguments of
      // the same type, such as the four RecyclerViews, would still compile but bind the wrong
      // views.
      return new NodeSelectBinding((RelativeLayout) rootView, aboutMultiZoneService, buttonRefresh,
          confirmBtn, confirmShadowLayout, imageGameDelayClose, imageHelp, lyError,
          lyGameAreaClothing, lyGameMode, lyGameNode, lyGameNodeDelay, mainBgView, mainContentLy,
          nodeRefresh, recyclerViewGameArea, recyclerViewGameAreaSecond, recyclerViewGameMode,
          recyclerViewGameNode, relClose, relContent, relInfo, relTitle, rotationImage, scrollView,
          secondArea, space, textError, textRefresh);
    }
    // getResourceName yields the package-qualified name of the ID, so the message identifies the
    // view by its layout name rather than an integer. The label missingId and this local variable
    // can share a name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException for a layout that lacks any of the 28 IDs; a root of the
    // wrong type instead throws ClassCastException at the cast above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
