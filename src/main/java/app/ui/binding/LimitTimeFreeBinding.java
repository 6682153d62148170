/*
 * Wraps a layout whose root is itself an ImageView. bind does no child lookup and exposes that one
 * view both as the root and as imageView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View binding for the layout {@code view_limit_time_free}, whose root is the only view.
 */
public final class LimitTimeFreeBinding implements ViewBinding {
    @NonNull private final ImageView root;
    @NonNull public final ImageView imageView;

    private LimitTimeFreeBinding(@NonNull ImageView root, @NonNull ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static LimitTimeFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static LimitTimeFreeBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.view_limit_time_free, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LimitTimeFreeBinding bind(@NonNull View rootView) {
        // Despite the @NonNull annotation, a null argument is checked here, so it fails with an
        // exception naming rootView rather than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not an ImageView. root and imageView
        // end up as the same object.
        ImageView imageView = (ImageView) rootView;

        return new LimitTimeFreeBinding((ImageView) rootView, imageView);
    }
}
