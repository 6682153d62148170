/*
 * Binds the node-selection panel layout under a LinearLayout root. It exposes an about-service
 * text, a RecyclerView for game areas, close, content, title and space containers, and a save
 * button. inflate builds the layout and calls bind, which looks the seven views up in a fixed
 * order and throws NullPointerException naming the first id it cannot find. Field names differ
 * from their ids: aboutService comes from aboutMultiZoneService, gameAreaList from
 * recycler_view_game_area and titleBar from rel_title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MobileSelectNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView aboutService;

  /**
   * bind only finds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView gameAreaList;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecShapeTextView save;

  @NonNull
  public final RelativeLayout space;

  private MobileSelectNodeBinding(@NonNull LinearLayout root, @NonNull TextView aboutService,
      @NonNull RecyclerView gameAreaList, @NonNull RelativeLayout close,
      @NonNull RelativeLayout content, @NonNull RelativeLayout titleBar,
      @NonNull RecShapeTextView save, @NonNull RelativeLayout space) {
    this.root = root;
    this.aboutService = aboutService;
    this.gameAreaList = gameAreaList;
    this.close = close;
    this.content = content;
    this.titleBar = titleBar;
    this.save = save;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MobileSelectNodeBinding bind(@NonNull View rootView) {
    int id;
    // Single exit for failed lookups: break lands on the throw with id naming the missing view.
    // For example, a layout that has the two views before rel_close but lacks rel_close reports
    // rel_close.
    missingId: {
      id = R.id.aboutMultiZoneService;
      TextView aboutService = (TextView) ViewBindings.findChildViewById(rootView, R.id.aboutMultiZoneService);
      if (aboutService == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_area;
      // The cast fails with ClassCastException, not the NullPointerException below, if this id
      // belongs to a view that is not a RecyclerView.
      RecyclerView gameAreaList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_game_area);
      if (gameAreaList == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout close = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_close);
      if (close == null) {
        break missingId;
      }

      id = R.id.rel_content;
      RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout titleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_title);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.save;
      RecShapeTextView save = (RecShapeTextView) ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.space;
      RelativeLayout space = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; every other argument has passed
      // its null check.
      return new MobileSelectNodeBinding((LinearLayout) rootView, aboutService, gameAreaList,
          close, content, titleBar, save, space);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static MobileSelectNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileSelectNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is this layout's root. parent, when given, only
    // supplies layout params until addView below, which requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mobile_select_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
