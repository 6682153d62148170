/*
 * Binds layout_skeleton_discount_details, a RelativeLayout root with a bottom LinearLayout, a back
 * ImageView and a title RelativeLayout, all required. bind resolves them in that order and throws,
 * naming the first missing id, rather than return a partial binding. inflate inflates detached,
 * attaches on request and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class SkeletonDiscountDetailsBinding implements ViewBinding {
    /**
     * The root is held as a RelativeLayout, so bind accepts only a view of that type as the root.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView skeletonBackImage;

    @NonNull
    public final RelativeLayout titleLayout;

    private SkeletonDiscountDetailsBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView skeletonBackImage,
            @NonNull RelativeLayout titleLayout) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.skeletonBackImage = skeletonBackImage;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static SkeletonDiscountDetailsBinding bind(@NonNull View rootView) {
        // id follows each lookup, so if bottomLyt is found but skeletonBackImgV is not, the
        // exception names skeletonBackImgV and titleLyt is never checked.
        int id = R.id.bottomLyt;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout != null) {
            id = R.id.skeletonBackImgV;
            ImageView skeletonBackImage = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBackImage != null) {
                id = R.id.titleLyt;
                RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                if (titleLayout != null) {
                    // The root is cast only after all three children were found; another root type
                    // throws a ClassCastException here.
                    return new SkeletonDiscountDetailsBinding((RelativeLayout) rootView, bottomLayout, skeletonBackImage, titleLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SkeletonDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; the view is not attached at this point.
        View root = inflater.inflate(R.layout.layout_skeleton_discount_details, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
