/*
 * Inflates or wraps the ad dialog layout and exposes its RelativeLayout root and three required
 * child views as typed fields. inflate delegates to inflateWithParent, which inflates the layout,
 * attaches it if asked, and hands the root to bind. bind is the one place that resolves children
 * and builds an instance, and it stops at the first child it cannot find.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class AdDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RoundedImageView roundedImage;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private, so every instance comes from bind after all three children were found, which is
     * what lets the fields be marked non-null.
     */
    private AdDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView,
                            @NonNull RoundedImageView roundedImage, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.roundedImage = roundedImage;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is never
        // attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static AdDialogBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind always receives the view it expects, while a non-null parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.dialog_ad, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdDialogBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first missing one, report its resource name.
        int id;
        missingId: {
            // id is set before each lookup so that when a break leaves the block it still holds
            // the ID that was not found; for example, if only ll_content is absent, the message
            // names ll_content.
            id = R.id.ad_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.ad_image_view);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.rounded_image;
            RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, R.id.rounded_image);
            if (roundedImage == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.ll_content);
            if (contentLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a RelativeLayout.
            return new AdDialogBinding((RelativeLayout) rootView, imageView, roundedImage, contentLayout);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
