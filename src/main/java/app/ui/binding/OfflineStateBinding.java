/*
 * Binds the `layout_state_ljb_game_offline_ljb` layout: three text views inside a `LinearLayout`
 * root. `bind` checks the three ids in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws with the first missing id. Callers place `getRoot` in their hierarchy
 * and attach listeners or text to the three fields.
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

public final class OfflineStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView goToViewSolutionT;

    @NonNull
    public final TextView ljbOfflineNetSetT;

    @NonNull
    public final TextView ljbOfflineWifiT;

    /**
     * Private, so every instance comes from `bind` with all three text views already checked for
     * non-null.
     */
    private OfflineStateBinding(@NonNull LinearLayout rootView,
            @NonNull TextView goToViewSolutionT, @NonNull TextView ljbOfflineNetSetT,
            @NonNull TextView ljbOfflineWifiT) {
        this.rootView = rootView;
        this.goToViewSolutionT = goToViewSolutionT;
        this.ljbOfflineNetSetT = ljbOfflineNetSetT;
        this.ljbOfflineWifiT = ljbOfflineWifiT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineStateBinding bind(@NonNull View rootView) {
        // `id` tracks the lookup in progress, so the failure path can name the exact view that was
        // missing.
        int id;
        id = R.id.goToViewSolutionT;
        // The order is `goToViewSolutionT`, `ljbOfflineNetSetT`, `ljbOfflineWifiT`. If the first
        // two are both absent, only `goToViewSolutionT` is reported.
        TextView goToViewSolutionT = ViewBindings.findChildViewById(rootView, R.id.goToViewSolutionT);
        if (goToViewSolutionT != null) {
            id = R.id.ljbOfflineNetSetT;
            TextView ljbOfflineNetSetT = ViewBindings.findChildViewById(rootView, R.id.ljbOfflineNetSetT);
            if (ljbOfflineNetSetT != null) {
                id = R.id.ljbOfflineWifiT;
                TextView ljbOfflineWifiT = ViewBindings.findChildViewById(rootView, R.id.ljbOfflineWifiT);
                if (ljbOfflineWifiT != null) {
                    // The root must be a `LinearLayout`; any other type throws
                    // `ClassCastException` after all three lookups have succeeded.
                    return new OfflineStateBinding((LinearLayout) rootView, goToViewSolutionT, ljbOfflineNetSetT, ljbOfflineWifiT);
                }
            }
        }
        // `getResourceName` gives the readable name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OfflineStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during `inflate` keeps the return value as the layout root, which `bind`
        // relies on.
        View root = inflater.inflate(R.layout.layout_state_ljb_game_offline_ljb, parent, false);
        // attachToParent set to true needs a non-null `parent`.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
