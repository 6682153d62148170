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

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the views of the layout_mobile_select_node layout. All fields are non-null once bind
 * returns.
 */
public final class MobileSelectNodeBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final TextView aboutService;

  @m0_2
  public final RecyclerView gameAreaList;

  @m0_2
  public final RelativeLayout close;

  @m0_2
  public final RelativeLayout content;

  @m0_2
  public final RelativeLayout titleBar;

  @m0_2
  public final RecShapeTextView save;

  @m0_2
  public final RelativeLayout space;

  private MobileSelectNodeBinding(@m0_2 LinearLayout root, @m0_2 TextView aboutService,
      @m0_2 RecyclerView gameAreaList, @m0_2 RelativeLayout close,
      @m0_2 RelativeLayout content, @m0_2 RelativeLayout titleBar,
      @m0_2 RecShapeTextView save, @m0_2 RelativeLayout space) {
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
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static MobileSelectNodeBinding bind(@m0_2 View rootView) {
    // Set ahead of each lookup so the exception reports the resource name of the view that came
    // back null.
    int id;
    missingId: {
      // Field names differ from their ids: aboutService uses aboutMultiZoneService, gameAreaList
      // uses recycler_view_game_area, close uses rel_close, content uses rel_content and titleBar
      // uses rel_title.
      id = R.id.aboutMultiZoneService;
      TextView aboutService = (TextView) d_2.a(rootView, R.id.aboutMultiZoneService);
      if (aboutService == null) {
        break missingId;
      }

      id = R.id.recycler_view_game_area;
      RecyclerView gameAreaList = (RecyclerView) d_2.a(rootView, R.id.recycler_view_game_area);
      if (gameAreaList == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout close = (RelativeLayout) d_2.a(rootView, R.id.rel_close);
      if (close == null) {
        break missingId;
      }

      id = R.id.rel_content;
      RelativeLayout content = (RelativeLayout) d_2.a(rootView, R.id.rel_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout titleBar = (RelativeLayout) d_2.a(rootView, R.id.rel_title);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.save;
      RecShapeTextView save = (RecShapeTextView) d_2.a(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.space;
      RelativeLayout space = (RelativeLayout) d_2.a(rootView, R.id.space);
      if (space == null) {
        break missingId;
      }

      // Several arguments are RelativeLayouts, so their order here must match the constructor
      // exactly.
      return new MobileSelectNodeBinding((LinearLayout) rootView, aboutService, gameAreaList,
          close, content, titleBar, save, space);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @m0_2
  public static MobileSelectNodeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the unattached root. When attachToParent is true, parent
   * must be non-null for addView.
   */
  @m0_2
  public static MobileSelectNodeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_select_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
