/*
 * Binds the item_all_device row layout, made up of its LinearLayout root plus the label, image and
 * text views found under it by id. The inflate overloads create the row, optionally attach it, and
 * pass it to bind. bind looks the children up in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names it. A returned binding therefore has every field
 * non-null, and the object holds no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAllDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecShapeTextView blacklistText;

    @NonNull
    public final RecShapeRelativeLayout deviceInfoLayout;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView ipText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView selectedIcon;

    private ItemAllDeviceBinding(@NonNull LinearLayout rootLayout, @NonNull RecShapeTextView blacklistText, @NonNull RecShapeRelativeLayout deviceInfoLayout, @NonNull ImageView editIcon, @NonNull ImageView favoriteIcon, @NonNull ImageView iconImage, @NonNull TextView ipText, @NonNull TextView nameText, @NonNull ImageView selectedIcon) {
        this.rootLayout = rootLayout;
        this.blacklistText = blacklistText;
        this.deviceInfoLayout = deviceInfoLayout;
        this.editIcon = editIcon;
        this.favoriteIcon = favoriteIcon;
        this.iconImage = iconImage;
        this.ipText = ipText;
        this.nameText = nameText;
        this.selectedIcon = selectedIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received, cast to LinearLayout.
        return rootLayout;
    }

    @NonNull
    public static ItemAllDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build the root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that the returned view is the row root even when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_all_device, parent, false);
        // If attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllDeviceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Eight lookups run in sequence; each stores its id first so that a break leaves id
        // pointing at the view that was null.
        missingId: {
            id = R.id.blacklistTv;
            RecShapeTextView blacklistText = ViewBindings.findChildViewById(rootView, R.id.blacklistTv);
            if (blacklistText == null) {
                break missingId;
            }

            id = R.id.deviceInfoLyt;
            RecShapeRelativeLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, R.id.deviceInfoLyt);
            if (deviceInfoLayout == null) {
                break missingId;
            }

            id = R.id.editIv;
            ImageView editIcon = ViewBindings.findChildViewById(rootView, R.id.editIv);
            if (editIcon == null) {
                break missingId;
            }

            id = R.id.favoriteIv;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, R.id.favoriteIv);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.iconIv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconIv);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.ipTv;
            TextView ipText = ViewBindings.findChildViewById(rootView, R.id.ipTv);
            if (ipText == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameTv);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.selectedIv;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, R.id.selectedIv);
            if (selectedIcon == null) {
                break missingId;
            }

            // Reached only with all eight views non-null; the root cast throws ClassCastException
            // if the layout's top view is not a LinearLayout.
            return new ItemAllDeviceBinding((LinearLayout) rootView, blacklistText, deviceInfoLayout,
                    editIcon, favoriteIcon, iconImage, ipText, nameText, selectedIcon);
        }
        // Example: with the view for R.id.nameTv missing, the six earlier lookups succeed and id
        // ends as R.id.nameTv. The selected image is never searched, and the message carries the
        // resource name of R.id.nameTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
