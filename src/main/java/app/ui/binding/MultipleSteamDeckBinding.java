/*
 * Binds the dialog_multiple_steam_deck layout, whose RecShapeLinearLayout root holds one required
 * LinearLayout, deviceListLy. inflate always ends in bind, which returns the binding or throws
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultipleSteamDeckBinding implements ViewBinding {
    /**
     * The root is typed as RecShapeLinearLayout, so bind only accepts a root of that type.
     */
    @NonNull
    private final RecShapeLinearLayout rootView;

    @NonNull
    public final LinearLayout deviceListLayout;

    private MultipleSteamDeckBinding(@NonNull RecShapeLinearLayout rootView,
            @NonNull LinearLayout deviceListLayout) {
        this.rootView = rootView;
        this.deviceListLayout = deviceListLayout;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultipleSteamDeckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultipleSteamDeckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's root as the returned view, so bind receives it rather than the
        // parent.
        View root = inflater.inflate(R.layout.dialog_multiple_steam_deck, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultipleSteamDeckBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.deviceListLy;
            // Searches only below the root; a root whose own id is deviceListLy does not satisfy
            // this lookup.
            LinearLayout deviceListLayout = ViewBindings.findChildViewById(rootView, R.id.deviceListLy);
            if (deviceListLayout != null) {
                // Casts the root; any root that is not a RecShapeLinearLayout raises
                // ClassCastException even when the child was found.
                return new MultipleSteamDeckBinding((RecShapeLinearLayout) rootView, deviceListLayout);
            }
            break missingId;
        }
        // With only one lookup, id here always holds R.id.deviceListLy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
