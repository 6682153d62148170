/*
 * Binds fragment_steam_deck_four, a LinearLayout root holding one text view and one image view,
 * and exposes both as fields. inflate builds the tree and passes its root to bind, which throws a
 * NullPointerException naming the id if either child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSteamDeckFourBinding implements ViewBinding {
    /**
     * This is the layout root, and it must be a LinearLayout because bind casts it without a
     * check.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final ImageView image;

    private FragmentSteamDeckFourBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
                                         @NonNull ImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSteamDeckFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSteamDeckFourBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root that bind expects. A given
        // parent only supplies layout params, and attaching happens below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_four,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSteamDeckFourBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The lookups run in this order, so if both views are missing the error names button,
            // not image.
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.button);
            if (textView == null) {
                id = R.id.button;
                break missingId;
            }
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.image);
            if (img == null) {
                id = com.lihang.R.id.image;
                break missingId;
            }
            // This line is reached only when both lookups succeed. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentSteamDeckFourBinding((LinearLayout) rootView, textView, img);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
