/*
 * Wraps an inflated banner layout whose root is a FrameLayout, and exposes its two border views
 * and two images as typed fields so callers skip repeated id lookups. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent. All fields are final, so a binding keeps the
 * same view references for its whole life. getRoot returns the frame that the caller places on
 * screen, or that inflate has already attached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class BannerDiscountDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View mainBorderView;

    @NonNull
    public final View normalBorderView;

    @NonNull
    public final ImageView picImage;

    @NonNull
    public final ImageView playImage;

    private BannerDiscountDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull View mainBorderView, @NonNull View normalBorderView,
            @NonNull ImageView picImage, @NonNull ImageView playImage) {
        this.rootView = rootView;
        this.mainBorderView = mainBorderView;
        this.normalBorderView = normalBorderView;
        this.picImage = picImage;
        this.playImage = playImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot turn the root's XML layout attributes into layout
        // params, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, so parent only supplies matching layout params; attaching
        // is done by hand below, giving one path whether or not the caller wants the view
        // attached.
        View root = inflater.inflate(R.layout.layout_banner_discount_details_fg, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing child fails the same way in
        // both cases.
        return bind(root);
    }

    @NonNull
    public static BannerDiscountDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Children are checked in field order and the first null ends the search, so if both
            // picImgV and playImgV are absent the error names picImgV.
            id = R.id.mainBorderV;
            View mainBorderView = ViewBindings.findChildViewById(rootView, id);
            if (mainBorderView == null) {
                break missingId;
            }

            id = R.id.normalBorderV;
            View normalBorderView = ViewBindings.findChildViewById(rootView, id);
            if (normalBorderView == null) {
                break missingId;
            }

            id = R.id.picImgV;
            ImageView picImage = ViewBindings.findChildViewById(rootView, id);
            if (picImage == null) {
                break missingId;
            }

            id = R.id.playImgV;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here instead of a missing-id error.
            return new BannerDiscountDetailsBinding((FrameLayout) rootView, mainBorderView,
                    normalBorderView, picImage, playImage);
        }
        // Reached only through a break, so id holds the lookup that failed; getResourceName turns
        // it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
