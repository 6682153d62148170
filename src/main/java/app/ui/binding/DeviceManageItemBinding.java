/*
 * Binds the device-manage list item: a LinearLayout root holding an expand icon, a number text, a
 * title text and a nested LinearLayout for a sub-list. inflate and inflateWithParent both end in
 * bind, which looks up the four children in a fixed order and either builds the binding or throws,
 * naming the first child that is missing. All fields are final, so a binding keeps pointing at the
 * same view objects for as long as it lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DeviceManageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView expandImage;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final LinearLayout subListLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Private; only bind calls it, and only after each child lookup returned a non-null view.
     */
    private DeviceManageItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView expandImage,
                                    @NonNull TextView numberText, @NonNull LinearLayout subListLayout,
                                    @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.expandImage = expandImage;
        this.numberText = numberText;
        this.subListLayout = subListLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DeviceManageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching give a detached root with no container layout params,
        // which suits callers that add the view themselves.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DeviceManageItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching is done separately below, so the
        // returned root is the item's own LinearLayout.
        View root = inflater.inflate(R.layout.item_device_manage_main, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceManageItemBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first missing one, report its resource name.
        int id;
        missingId: {
            // id is updated before each lookup so that a break leaves it holding the failed ID;
            // for example, if expandImgV and numberT are found but subListLy is not, the exception
            // names subListLy and titleT is never searched.
            id = R.id.expandImgV;
            ImageView expandImage = ViewBindings.findChildViewById(rootView, R.id.expandImgV);
            if (expandImage == null) {
                break missingId;
            }

            id = R.id.numberT;
            TextView numberText = ViewBindings.findChildViewById(rootView, R.id.numberT);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.subListLy;
            LinearLayout subListLayout = ViewBindings.findChildViewById(rootView, R.id.subListLy);
            if (subListLayout == null) {
                break missingId;
            }

            id = R.id.titleT;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new DeviceManageItemBinding((LinearLayout) rootView, expandImage, numberText, subListLayout,
                    titleText);
        }
        // Only reached by a break out of the labeled block; the resource name makes the failing
        // view readable in the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
