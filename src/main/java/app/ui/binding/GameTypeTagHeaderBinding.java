/*
 * Binds the game-type tag header layout, a LinearLayout root containing three RecyclerViews found
 * by the action, language and time IDs. inflate builds the tree detached from any parent, adds it
 * only when attachToParent is true, then delegates to bind. bind resolves the three lists in a
 * fixed order and stops at the first one missing. A returned binding therefore always has all
 * three list fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class GameTypeTagHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final RecyclerView timeList;

  private GameTypeTagHeaderBinding(@NonNull LinearLayout root, @NonNull RecyclerView actionList,
      @NonNull RecyclerView languageList, @NonNull RecyclerView timeList) {
    this.root = root;
    this.actionList = actionList;
    this.languageList = languageList;
    this.timeList = timeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameTypeTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the XML root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameTypeTagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root itself, which the cast in bind
    // depends on. Attachment is done separately below.
    View root = inflater.inflate(R.layout.layout_header_game_type_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameTypeTagHeaderBinding bind(@NonNull View rootView) {
    // Lookups run action, then language, then time, and each failure throws at once. If both the
    // language and time lists were absent, the exception would name only the language ID.
    RecyclerView actionList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_action);
    if (actionList == null) {
      // The message is built from getResourceName, so it names the missing view's full resource
      // name rather than a raw integer.
      int missingId = R.id.recycler_view_action;
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(missingId)));
    }
    RecyclerView languageList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_language);
    if (languageList == null) {
      int missingId = R.id.recycler_view_language;
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(missingId)));
    }
    RecyclerView timeList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_time);
    if (timeList == null) {
      int missingId = R.id.recycler_view_time;
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(missingId)));
    }
    // The cast requires the layout root to be a LinearLayout; a different root type throws
    // ClassCastException.
    return new GameTypeTagHeaderBinding((LinearLayout) rootView, actionList, languageList, timeList);
  }
}
