/*
 * Binds the item_node_game_area layout: two arrow images, a flag image, two RelativeLayouts, two
 * Space views and two text views, each exposed as a final field. inflate builds the tree and
 * passes its root to bind, which finds nine children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The root is reused as rootLyt, so
 * rootView and rootLyt point to the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNodeGameAreaBinding implements ViewBinding {
    /**
     * This is the layout root, also exposed publicly as rootLyt. bind requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageArrowNormal;

    @NonNull
    public final ImageView imageArrowPress;

    @NonNull
    public final ImageView imageFlagImgV;

    @NonNull
    public final RelativeLayout relSelect;

    @NonNull
    public final RelativeLayout relSelectPress;

    /**
     * This is the same object as the private root view, not a separate child.
     */
    @NonNull
    public final LinearLayout rootLyt;

    @NonNull
    public final Space spaceEnd;

    @NonNull
    public final Space spaceStart;

    /**
     * 大区名称
     */
    @NonNull
    public final TextView textNameOne;

    /**
     * 大区名称
     */
    @NonNull
    public final TextView textNameTwo;

    /**
     * The constructor is private, and bind calls it only after every lookup has succeeded.
     */
    private ItemNodeGameAreaBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView imageArrowNormal,
                                    @NonNull ImageView imageArrowPress,
                                    @NonNull ImageView imageFlagImgV, @NonNull RelativeLayout relSelect,
                                    @NonNull RelativeLayout relSelectPress,
                                    @NonNull LinearLayout rootLyt, @NonNull Space spaceEnd,
                                    @NonNull Space spaceStart, @NonNull TextView textNameOne,
                                    @NonNull TextView textNameTwo) {
        this.rootView = rootView;
        this.imageArrowNormal = imageArrowNormal;
        this.imageArrowPress = imageArrowPress;
        this.imageFlagImgV = imageFlagImgV;
        this.relSelect = relSelect;
        this.relSelectPress = relSelectPress;
        this.rootLyt = rootLyt;
        this.spaceEnd = spaceEnd;
        this.spaceStart = spaceStart;
        this.textNameOne = textNameOne;
        this.textNameTwo = textNameTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNodeGameAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNodeGameAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself, which bind needs. A
        // non-null parent still provides the layout params for it.
        View root = inflater.inflate(R.layout.item_node_game_area, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers passing true must
        // supply the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNodeGameAreaBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Each miss stores its id and breaks past the return to the throw below. Underscored
        // resources such as image_arrow_normal are reported under those resource names, not under
        // the camel-case field names.
        missingId: {
            ImageView imageArrowNormal = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow_normal);
            if (imageArrowNormal == null) {
                id = R.id.image_arrow_normal;
                break missingId;
            }
            ImageView imageArrowPress = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow_press);
            if (imageArrowPress == null) {
                id = R.id.image_arrow_press;
                break missingId;
            }
            ImageView imageFlagImgV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageFlagImgV);
            if (imageFlagImgV == null) {
                id = R.id.imageFlagImgV;
                break missingId;
            }
            RelativeLayout relSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_select);
            if (relSelect == null) {
                id = R.id.rel_select;
                break missingId;
            }
            RelativeLayout relSelectPress = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_select_press);
            if (relSelectPress == null) {
                id = R.id.rel_select_press;
                break missingId;
            }
            // This casts the root itself, before spaceEnd and the later lookups run. A root of
            // another type fails here with ClassCastException before those views are checked.
            LinearLayout rootLyt = (LinearLayout) rootView;
            // spaceEnd is looked up before spaceStart, so if both are missing the error names
            // spaceEnd.
            Space spaceEnd = (Space) ViewBindings.findChildViewById(rootView, R.id.spaceEnd);
            if (spaceEnd == null) {
                id = R.id.spaceEnd;
                break missingId;
            }
            Space spaceStart = (Space) ViewBindings.findChildViewById(rootView, R.id.spaceStart);
            if (spaceStart == null) {
                id = R.id.spaceStart;
                break missingId;
            }
            TextView textNameOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_name_one);
            if (textNameOne == null) {
                id = R.id.text_name_one;
                break missingId;
            }
            TextView textNameTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_name_two);
            if (textNameTwo == null) {
                id = R.id.text_name_two;
                break missingId;
            }
            // rootLyt fills both the root parameter and the rootLyt field.
            return new ItemNodeGameAreaBinding(rootLyt, imageArrowNormal, imageArrowPress,
                    imageFlagImgV, relSelect, relSelectPress, rootLyt, spaceEnd, spaceStart,
                    textNameOne, textNameTwo);
        }
        // For example, a missing text_name_two leaves id set to R.id.text_name_two and produces a
        // message ending in :id/text_name_two. An id not found in the resources throws
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
