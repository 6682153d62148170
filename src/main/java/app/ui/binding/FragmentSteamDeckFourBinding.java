package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Holds the views of fragment_steam_deck_four; only bind constructs it, after every required child
 * was found.
 */
public final class FragmentSteamDeckFourBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final TextView button;

    @m0_2
    public final ImageView image;

    private FragmentSteamDeckFourBinding(@m0_2 LinearLayout rootView, @m0_2 TextView button,
                                         @m0_2 ImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentSteamDeckFourBinding inflate(@m0_2 LayoutInflater inflater) {
        // No parent is given, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentSteamDeckFourBinding inflate(@m0_2 LayoutInflater inflater,
                                                       @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view below instead; passing
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_four,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static FragmentSteamDeckFourBinding bind(@m0_2 View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The button id comes from the androidx.media3.cast R class; the layout's view must
            // carry that same id.
            TextView textView = (TextView) d_2.a(rootView, R.id.button);
            if (textView == null) {
                id = R.id.button;
                break missingId;
            }
            ImageView img = (ImageView) d_2.a(rootView, com.lihang.R.id.image);
            if (img == null) {
                id = com.lihang.R.id.image;
                break missingId;
            }
            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new FragmentSteamDeckFourBinding((LinearLayout) rootView, textView, img);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
