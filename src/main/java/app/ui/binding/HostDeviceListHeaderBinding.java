package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding class used to access views in <b>view_host_device_list_header.xml</b> file.
 */
public final class HostDeviceListHeaderBinding implements ViewBinding {
    /**
     * Both fields hold the same FrameLayout. The layout declares no child views to look up.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout headerLayout;

    private HostDeviceListHeaderBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout headerLayout) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Bind existing view tree by given root view.
     *
     * @param rootView
     *         Root view of the bound view tree.
     * @return <b>HostDeviceListHeaderBinding</b> object instance.
     * @throws NullPointerException If the root view is null.
     */
    @NonNull
    public static HostDeviceListHeaderBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java. Without this check, a null root would be stored in both
        // fields and fail only on later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root other than a FrameLayout fails here with ClassCastException.
        FrameLayout headerLayout = (FrameLayout) rootView;
        return new HostDeviceListHeaderBinding(headerLayout, headerLayout);
    }

    /**
     * Inflate the whole view tree without attach to parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @return <b>HostDeviceListHeaderBinding</b> object instance.
     */
    @NonNull
    public static HostDeviceListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the whole view tree, optionally attaching it to the parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @param attachTo
     *         Whether view will attach to the parent view or not.
     * @return <b>HostDeviceListHeaderBinding</b> object instance.
     */
    @NonNull
    public static HostDeviceListHeaderBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView,
            boolean attachTo) {
        // attachToRoot is false, so inflate returns the layout root. Attaching is done by addView,
        // which needs a non-null parentView whenever attachTo is true.
        View view = inflater.inflate(R.layout.view_host_device_list_header, parentView, false);
        if (attachTo) {
            parentView.addView(view);
        }
        return bind(view);
    }
}
