/*
 * Holds typed references to the text view and the image view of the third steam deck fragment
 * layout under a LinearLayout root. The layout id comes from the app's R class, while the child
 * ids come from the imported androidx.media3.cast.R and com.lihang.R classes. bind checks buttonT
 * and then imageV, and throws a NullPointerException naming the first one missing.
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

public final class FragmentSteamDeckThreeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buttonT;

    @NonNull
    public final ImageView imageV;

    private FragmentSteamDeckThreeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView buttonT, @NonNull ImageView imageV) {
        this.rootView = rootView;
        this.buttonT = buttonT;
        this.imageV = imageV;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSteamDeckThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and added to parent only when attachToParent is true, which
     * then requires parent to be non-null.
     */
    @NonNull
    public static FragmentSteamDeckThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_steam_deck_three,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSteamDeckThreeBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a null result breaks out of the block with the id
        // of the missing view. For example, if the button is found but the image is not, the
        // message names the resource of com.lihang.R.id.image.
        missingId: {
            id = R.id.button;
            TextView buttonT = ViewBindings.findChildViewById(rootView, R.id.button);
            if (buttonT != null) {
                id = com.lihang.R.id.image;
                ImageView imageV = ViewBindings.findChildViewById(rootView, com.lihang.R.id.image);
                if (imageV != null) {
                    return new FragmentSteamDeckThreeBinding((LinearLayout) rootView, buttonT, imageV);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
