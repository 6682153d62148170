/*
 * Binds a LinearLayout-rooted layout that has one required child TextView. inflate or
 * inflateAttach inflates the layout. bind checks for that child before building the binding and
 * throws with its resource name if it is absent.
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

/**
 * View binding for the layout {@code layout_state_ljb_game_offline_router}.
 */
public final class GameOfflineRouterBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final TextView goToViewSolutionT;

    private GameOfflineRouterBinding(@NonNull LinearLayout root, @NonNull TextView goToViewSolutionT) {
        this.root = root;
        this.goToViewSolutionT = goToViewSolutionT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameOfflineRouterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static GameOfflineRouterBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated without attaching, so the parent, if given, supplies only layout params.
        // addView below does the attach and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_state_ljb_game_offline_router, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameOfflineRouterBinding bind(@NonNull View rootView) {

        int id;

        // With a single lookup, reaching the throw means goToViewSolutionT was not found under
        // rootView.
        missingId: {
            id = R.id.goToViewSolutionT;
            TextView goToViewSolutionT = ViewBindings.findChildViewById(rootView, id);
            if(goToViewSolutionT == null) {
                break missingId;
            }
            return new GameOfflineRouterBinding((LinearLayout) rootView, goToViewSolutionT);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
