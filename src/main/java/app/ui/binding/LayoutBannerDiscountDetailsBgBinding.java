/*
 * Binds a discount details banner background layout: a picture ImageView and a play ImageView
 * under a RelativeLayout root. Both inflate overloads end in bind. bind looks up picImgV and then
 * playImgV, casts the root only once both are found, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class LayoutBannerDiscountDetailsBgBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView picImg;

    @NonNull
    public final ImageView playImg;

    private LayoutBannerDiscountDetailsBgBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView picImg, @NonNull ImageView playImg) {
        this.rootView = rootView;
        this.picImg = picImg;
        this.playImg = playImg;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerDiscountDetailsBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the detached root is added through
     * parent.addView before binding.
     */
    @NonNull
    public static LayoutBannerDiscountDetailsBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_banner_discount_details_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerDiscountDetailsBgBinding bind(@NonNull View rootView) {
        int id;
        // id follows each lookup, so a null result leaves the block with the missing view's id.
        // For example, with picImgV found and playImgV absent, the message carries the resource
        // name of R.id.playImgV.
        missingId: {
            id = R.id.picImgV;
            ImageView picImg = ViewBindings.findChildViewById(rootView, R.id.picImgV);
            if (picImg != null) {
                id = R.id.playImgV;
                ImageView playImg = ViewBindings.findChildViewById(rootView, R.id.playImgV);
                if (playImg != null) {
                    return new LayoutBannerDiscountDetailsBgBinding((RelativeLayout) rootView, picImg, playImg);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
