/*
 * Turns the view_host_device_list_footer layout into typed references to a hint area, two hint
 * texts and a goToAllDeviceT text, all below a LinearLayout root. bind checks the four ids in
 * order and either returns a binding with no null field or throws naming the first absent id.
 * inflate always ends by calling bind on the root it just made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class HostDeviceListFooterBinding implements ViewBinding {
    /**
     * The root that bind received, cast to LinearLayout; callers add it to the screen or show it
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout accHintAreaLayout;

    @NonNull
    public final TextView curAccHintText;

    @NonNull
    public final TextView goToAllDeviceText;

    @NonNull
    public final TextView maxAccHintText;

    private HostDeviceListFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout accHintAreaLayout, @NonNull TextView curAccHintText,
            @NonNull TextView goToAllDeviceText, @NonNull TextView maxAccHintText) {
        this.rootView = rootView;
        this.accHintAreaLayout = accHintAreaLayout;
        this.curAccHintText = curAccHintText;
        this.goToAllDeviceText = goToAllDeviceText;
        this.maxAccHintText = maxAccHintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostDeviceListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the layout's root rather than the parent, then
     * attaches by hand when asked. attachToParent set to true requires a non-null parent.
     */
    @NonNull
    public static HostDeviceListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_host_device_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostDeviceListFooterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // id always names the view whose lookup runs next, which is what the error path
            // reports.
            id = R.id.accHintAreaLy;
            LinearLayout accHintAreaLayout = ViewBindings.findChildViewById(rootView, R.id.accHintAreaLy);
            if (accHintAreaLayout != null) {
                id = R.id.curAccHintT;
                TextView curAccHintText = ViewBindings.findChildViewById(rootView, R.id.curAccHintT);
                if (curAccHintText != null) {
                    id = R.id.goToAllDeviceT;
                    TextView goToAllDeviceText = ViewBindings.findChildViewById(rootView, R.id.goToAllDeviceT);
                    if (goToAllDeviceText != null) {
                        id = R.id.maxAccHintT;
                        TextView maxAccHintText = ViewBindings.findChildViewById(rootView, R.id.maxAccHintT);
                        if (maxAccHintText != null) {
                            // Reached only when all four children were found; the root itself must
                            // be a LinearLayout or the cast fails.
                            return new HostDeviceListFooterBinding((LinearLayout) rootView, accHintAreaLayout,
                                    curAccHintText, goToAllDeviceText, maxAccHintText);
                        }
                    }
                }
            }
            break missingId;
        }
        // If maxAccHintT is the only one absent, the first three checks pass, id holds
        // R.id.maxAccHintT and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
