/*
 * Binds a small layout whose only required child is one text view. bind looks that view up under
 * the given root and throws a NullPointerException naming its id if it is absent; otherwise it
 * wraps the root, cast to LinearLayout, together with that text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class StateLjbGameNonetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView goToSetNetText;

  private StateLjbGameNonetBinding(@NonNull LinearLayout root, @NonNull TextView goToSetNetText) {
    this.root = root;
    this.goToSetNetText = goToSetNetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StateLjbGameNonetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLjbGameNonetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately so bind
    // always gets the new root.
    View root = inflater.inflate(R.layout.layout_state_ljb_game_nonet, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLjbGameNonetBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.goToSetNetT;
      TextView goToSetNetText = ViewBindings.findChildViewById(rootView, R.id.goToSetNetT);
      if (goToSetNetText == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after the lookup succeeds, so a root of another type
      // surfaces here as ClassCastException.
      return new StateLjbGameNonetBinding((LinearLayout) rootView, goToSetNetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
