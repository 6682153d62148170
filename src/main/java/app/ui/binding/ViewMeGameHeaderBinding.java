/*
 * Binds the view_me_game_header layout, whose root is a LinearLayout, to six views across two
 * sections. One section is a main list with a fold image, a layout and a number label. The other
 * is a recent list with a fold image, a layout and a RecyclerView. The inflate overloads produce
 * the tree and call bind. bind looks up each id in order and creates the binding only when all six
 * exist, otherwise throwing with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * ViewBinding for {@code layout/view_me_game_header.xml}
 */
public final class ViewMeGameHeaderBinding implements ViewBinding {
  /**
   * This is the view given to bind, narrowed to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code R.id.mainListFoldImgV}
   */
  @NonNull
  public final ImageView mainListFoldImage;

  /**
   * {@code R.id.mainListLy}
   */
  @NonNull
  public final LinearLayout mainListLayout;

  /**
   * {@code R.id.mainListNumT}
   */
  @NonNull
  public final TextView mainListNumText;

  /**
   * {@code R.id.recentListFoldImgV}
   */
  @NonNull
  public final ImageView recentListFoldImage;

  /**
   * {@code R.id.recentListLy}
   */
  @NonNull
  public final LinearLayout recentListLayout;

  /**
   * {@code R.id.recentListRcy}
   */
  @NonNull
  public final RecyclerView recentListRecycler;

  /**
   * The constructor is private, so bind is the only caller. Its argument order must match these
   * parameters, because the pairs of ImageViews and LinearLayouts would still compile if swapped.
   */
  private ViewMeGameHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainListFoldImage, @NonNull LinearLayout mainListLayout,
      @NonNull TextView mainListNumText, @NonNull ImageView recentListFoldImage,
      @NonNull LinearLayout recentListLayout, @NonNull RecyclerView recentListRecycler) {
    this.rootView = rootView;
    this.mainListFoldImage = mainListFoldImage;
    this.mainListLayout = mainListLayout;
    this.mainListNumText = mainListNumText;
    this.recentListFoldImage = recentListFoldImage;
    this.recentListLayout = recentListLayout;
    this.recentListRecycler = recentListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams and bind gets the
    // header's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_me_game_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing tree. findChildViewById searches only beneath rootView, and the final
   * cast requires the root to be a LinearLayout.
   */
  @NonNull
  public static ViewMeGameHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The main list ids are checked before the recent list ids. If mainListNumT and
      // recentListRcy are both absent, id holds R.id.mainListNumT at the break and that is the id
      // reported.
      id = R.id.mainListFoldImgV;
      ImageView mainListFoldImage = ViewBindings.findChildViewById(rootView, id);
      if (mainListFoldImage == null) {
        break missingId;
      }

      id = R.id.mainListLy;
      LinearLayout mainListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainListLayout == null) {
        break missingId;
      }

      id = R.id.mainListNumT;
      TextView mainListNumText = ViewBindings.findChildViewById(rootView, id);
      if (mainListNumText == null) {
        break missingId;
      }

      id = R.id.recentListFoldImgV;
      ImageView recentListFoldImage = ViewBindings.findChildViewById(rootView, id);
      if (recentListFoldImage == null) {
        break missingId;
      }

      id = R.id.recentListLy;
      LinearLayout recentListLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentListLayout == null) {
        break missingId;
      }

      // The field type is androidx's RecyclerView, so the view with id recentListRcy must be that
      // class or a subclass, or the assignment throws ClassCastException.
      id = R.id.recentListRcy;
      RecyclerView recentListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentListRecycler == null) {
        break missingId;
      }

      // This line is reached only when all six lookups found a view. The root is cast to
      // LinearLayout here, after the lookups.
      return new ViewMeGameHeaderBinding((LinearLayout) rootView, mainListFoldImage,
          mainListLayout, mainListNumText, recentListFoldImage, recentListLayout, recentListRecycler
          );
    }
    // This point is reached only through break, with id holding the lookup that returned null.
    // getResourceName supplies its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
