/*
 * Binds a tab item of the recommended game list: a frame layout root holding a single name text
 * view. inflate builds the tree and bind finds the text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class RecommendGameListTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  private RecommendGameListTabItemBinding(@NonNull FrameLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGameListTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendGameListTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, which is attached on the next lines.
    // The parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recommend_game_list_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGameListTabItemBinding bind(@NonNull View rootView) {
    // If nameTv is missing, bind throws NullPointerException with the id's full resource name
    // instead of returning a binding.
    TextView name = ViewBindings.findChildViewById(rootView, R.id.nameTv);
    if (name == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nameTv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // If the layout's root is not a FrameLayout or a subclass of one, this cast throws
    // ClassCastException.
    return new RecommendGameListTabItemBinding((FrameLayout) rootView, name);
  }
}
