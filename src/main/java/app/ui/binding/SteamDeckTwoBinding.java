/*
 * Gives typed access to the fragment_steam_deck_two layout: a LinearLayout root holding a TextView
 * used as the button and an ImageView. bind finds the two children by id, the button first, and
 * builds the binding only when both exist. Otherwise a NullPointerException names the first
 * missing id.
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
import androidx.media3.cast.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SteamDeckTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Typed as TextView, so any TextView subclass with this id is accepted.
     */
    @NonNull
    public final TextView button;

    @NonNull
    public final ImageView image;

    private SteamDeckTwoBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView button,
            @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SteamDeckTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root's layout_ attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SteamDeckTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attach stays false so bind receives the layout root; the parent only supplies layout
        // params.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_two,
                parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SteamDeckTwoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Checked only after the button is found, so with both views missing the message names
            // the button's id.
            id = com.lihang.R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new SteamDeckTwoBinding((LinearLayout) rootView, button, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
