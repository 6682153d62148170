/*
 * Binds the item_small_tool layout: a RelativeLayout root holding an icon frame, several image
 * views, a red-point container and a label text. inflate builds the tree unattached, adds it to
 * the parent when asked, and calls bind. bind fetches the children one at a time in a fixed order.
 * The first absent view stops the search and is reported by resource name in a
 * NullPointerException, so a returned binding has all its fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSmallToolBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout iconFrame;

    @NonNull
    public final ImageView experimentIcon;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView regularIcon;

    @NonNull
    public final ImageView newIcon;

    @NonNull
    public final RecShapeRelativeLayout redPointLayout;

    @NonNull
    public final TextView labelText;

    private ItemSmallToolBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout iconFrame, @NonNull ImageView experimentIcon, @NonNull ImageView iconImage, @NonNull ImageView regularIcon, @NonNull ImageView newIcon, @NonNull RecShapeRelativeLayout redPointLayout, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconFrame = iconFrame;
        this.experimentIcon = experimentIcon;
        this.iconImage = iconImage;
        this.regularIcon = regularIcon;
        this.newIcon = newIcon;
        this.redPointLayout = redPointLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSmallToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmallToolBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the item root rather than the parent; the parent
        // still provides the root's layout params.
        View root = inflater.inflate(R.layout.item_small_tool, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmallToolBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // All lookups share this block; each one sets id before searching so that a break leaves
        // id on the failing view.
        missingId: {
            id = R.id.iconImgFy;
            FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, R.id.iconImgFy);
            if (iconFrame == null) {
                break missingId;
            }

            id = R.id.imageExperiment;
            ImageView experimentIcon = ViewBindings.findChildViewById(rootView, R.id.imageExperiment);
            if (experimentIcon == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.imageIcon);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.imageIconRegular;
            ImageView regularIcon = ViewBindings.findChildViewById(rootView, R.id.imageIconRegular);
            if (regularIcon == null) {
                break missingId;
            }

            id = R.id.imageNew;
            ImageView newIcon = ViewBindings.findChildViewById(rootView, R.id.imageNew);
            if (newIcon == null) {
                break missingId;
            }

            id = R.id.redPoint;
            RecShapeRelativeLayout redPointLayout = ViewBindings.findChildViewById(rootView, R.id.redPoint);
            if (redPointLayout == null) {
                break missingId;
            }

            // The label is looked up by a literal id instead of an R field; a failure is still
            // reported through getResourceName like the others.
            id = 2131364775;
            TextView labelText = ViewBindings.findChildViewById(rootView, 2131364775);
            if (labelText == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; throws ClassCastException if the root is
            // not a RelativeLayout.
            return new ItemSmallToolBinding((RelativeLayout) rootView, iconFrame, experimentIcon,
                    iconImage, regularIcon, newIcon, redPointLayout, labelText);
        }
        // Example: if the view for R.id.imageNew is missing, the four lookups before it succeed
        // and id is left at R.id.imageNew. The red point and label are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
