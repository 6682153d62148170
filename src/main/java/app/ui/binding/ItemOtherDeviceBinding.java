/*
 * Binds one row layout for another device's entry, with a LinearLayout root, and exposes its
 * images, texts and divider views as final typed fields. inflate inflates the layout and passes
 * the root to bind. bind resolves nine children by id in alphabetical order of their id names,
 * takes the root itself as container and throws with the name of the first missing id. Because the
 * binding holds direct references, a list adapter can reuse one instance per row instead of
 * searching by id on each update.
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

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ItemOtherDeviceBinding implements ViewBinding {
    /**
     * The same object as rootView: bind assigns the root itself here instead of looking up a
     * child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView hideShowImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecShapeTextView infoShowText;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView netStatusImage;

    @NonNull
    public final TextView ipShowText;

    @NonNull
    public final TextView selfShowText;

    @NonNull
    public final View topView;

    /**
     * Returned by getRoot; the same reference as container.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The parameters run in bind's lookup order, not in field declaration order, and values are
     * passed by position, so both lists must change together.
     */
    private ItemOtherDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView hideShowImage,
            @NonNull ImageView iconImage, @NonNull RecShapeTextView infoShowText,
            @NonNull TextView ipShowText, @NonNull LinearLayout container, @NonNull View lineView,
            @NonNull TextView nameText, @NonNull ImageView netStatusImage,
            @NonNull TextView selfShowText, @NonNull View topView) {
        this.rootView = rootView;
        this.hideShowImage = hideShowImage;
        this.iconImage = iconImage;
        this.infoShowText = infoShowText;
        this.ipShowText = ipShowText;
        this.container = container;
        this.lineView = lineView;
        this.nameText = nameText;
        this.netStatusImage = netStatusImage;
        this.selfShowText = selfShowText;
        this.topView = topView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOtherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOtherDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only shapes the layout params; the view is attached below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_other_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOtherDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step sets id before its lookup, so a break leaves id naming the view that was
            // not found.
            id = R.id.hideShowImgV;
            ImageView hideShowImage = ViewBindings.findChildViewById(rootView, id);
            if (hideShowImage == null) {
                break missingId;
            }

            id = R.id.iconImgV;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.infoShowT;
            RecShapeTextView infoShowText = ViewBindings.findChildViewById(rootView, id);
            if (infoShowText == null) {
                break missingId;
            }

            id = R.id.ipShowT;
            TextView ipShowText = ViewBindings.findChildViewById(rootView, id);
            if (ipShowText == null) {
                break missingId;
            }

            // The root is the container, so it needs no lookup or null check; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            // After the container step, id still holds ipShowT until it is reassigned here; that
            // cannot leak into the message because the container step never breaks.
            id = R.id.lineV;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nameT;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.netStatusImgV;
            ImageView netStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (netStatusImage == null) {
                break missingId;
            }

            id = R.id.selfShowT;
            TextView selfShowText = ViewBindings.findChildViewById(rootView, id);
            if (selfShowText == null) {
                break missingId;
            }

            id = R.id.topV;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // container and the first argument are the same object, passed twice so that both the
            // field and getRoot return it.
            return new ItemOtherDeviceBinding((LinearLayout) rootView, hideShowImage, iconImage,
                    infoShowText, ipShowText, container, lineView, nameText, netStatusImage, selfShowText,
                    topView);
        }
        // Only a break reaches this line; e.g. if nameT and topV are both missing, the search
        // stops at nameT and that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
