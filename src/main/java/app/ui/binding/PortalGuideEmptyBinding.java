/*
 * Binds the ps_portal_guide_empty layout, a ConstraintLayout root holding one required Lottie
 * animation view. inflate always ends in bind, which returns the binding or throws naming the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class PortalGuideEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set once by bind and never null, since bind throws rather than build a binding without it.
     */
    @NonNull
    public final LottieAnimationView imgLottieView;

    private PortalGuideEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView imgLottieView) {
        this.rootView = rootView;
        this.imgLottieView = imgLottieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortalGuideEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortalGuideEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as the layout's root, which bind searches and casts.
        View root = inflater.inflate(R.layout.ps_portal_guide_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalGuideEmptyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ImgLottieV;
            // The id is ImgLottieV with a capital I, and it must match the layout's id exactly for
            // the lookup to succeed.
            LottieAnimationView imgLottieView = ViewBindings.findChildViewById(rootView, R.id.ImgLottieV);
            if (imgLottieView != null) {
                // The cast requires the root to be a ConstraintLayout.
                return new PortalGuideEmptyBinding((ConstraintLayout) rootView, imgLottieView);
            }
            break missingId;
        }
        // Only one lookup exists, so id always holds R.id.ImgLottieV here and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
