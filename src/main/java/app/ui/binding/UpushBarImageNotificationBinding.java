/*
 * Binds a notification-bar layout whose LinearLayout root holds a single image, exposed as
 * notificationBarImage. inflate inflates the layout and passes the root to bind. bind resolves the
 * image by id and throws with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class UpushBarImageNotificationBinding implements ViewBinding {
    @NonNull
    public final ImageView notificationBarImage;

    @NonNull
    private final LinearLayout rootView;

    private UpushBarImageNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView notificationBarImage) {
        this.rootView = rootView;
        this.notificationBarImage = notificationBarImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the view is added to parent below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.upush_bar_image_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpushBarImageNotificationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // With one required child, id can only name notification_bar_image when the block is
            // left early.
            id = R.id.notification_bar_image;
            ImageView notificationBarImage = ViewBindings.findChildViewById(rootView, id);
            if (notificationBarImage == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type throws ClassCastException
            // instead of the missing-id error.
            return new UpushBarImageNotificationBinding((LinearLayout) rootView, notificationBarImage);
        }
        // Runs only after the break above, and names the image's resource id in the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
