/*
 * Binds the item_hotspot_p2p_streaming_host layout: a rounded RelativeLayout root with an arrow
 * image, a name text and a Lottie animation view. The inflate overloads create the view and pass
 * it to bind. bind finds the children by id and fails fast with a NullPointerException naming the
 * first id it cannot find. The root is exposed twice, through getRoot and through the
 * streamingLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHotspotP2pStreamingHostBinding implements ViewBinding {
    @NonNull
    private final RecShapeRelativeLayout rootLayout;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView nameText;

    /**
     * Holds the same object as the root; bind assigns the root view here instead of looking one
     * up.
     */
    @NonNull
    public final RecShapeRelativeLayout streamingLayout;

    @NonNull
    public final LottieAnimationView streamingAnimation;

    private ItemHotspotP2pStreamingHostBinding(@NonNull RecShapeRelativeLayout rootLayout, @NonNull ImageView arrowIcon, @NonNull TextView nameText, @NonNull RecShapeRelativeLayout streamingLayout, @NonNull LottieAnimationView streamingAnimation) {
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.nameText = nameText;
        this.streamingLayout = streamingLayout;
        this.streamingAnimation = streamingAnimation;
    }

    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemHotspotP2pStreamingHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotspotP2pStreamingHostBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns this layout's root, not the parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.item_hotspot_p2p_streaming_host, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotspotP2pStreamingHostBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.p2pStreamingArrowImgV;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, R.id.p2pStreamingArrowImgV);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.p2pStreamingNameT;
            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.p2pStreamingNameT);
            if (nameText == null) {
                break missingId;
            }

            // No lookup and no change to id happen here. The root itself becomes streamingLayout,
            // so a root that is not a RecShapeRelativeLayout throws ClassCastException before the
            // animation lookup.
            RecShapeRelativeLayout streamingLayout = (RecShapeRelativeLayout) rootView;

            id = R.id.p2pStreamingV;
            LottieAnimationView streamingAnimation = ViewBindings.findChildViewById(rootView, R.id.p2pStreamingV);
            if (streamingAnimation == null) {
                break missingId;
            }

            // Reached only when the arrow, name and animation views were all found.
            return new ItemHotspotP2pStreamingHostBinding((RecShapeRelativeLayout) rootView, arrowIcon,
                    nameText, streamingLayout, streamingAnimation);
        }
        // Example: if the animation view is missing, id was last set to R.id.p2pStreamingV, and
        // that resource's name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
