/*
 * Gives typed access to an inflated item_game_library_type tree: a LinearLayout root, two
 * RelativeLayouts, a Space and two TextViews. The inflate overloads load the layout and pass its
 * root to bind. bind finds the five children by id in a fixed order and constructs the instance
 * only when none is missing. Otherwise it throws a NullPointerException with the first missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * <p>View binding for the
 * <i>item_game_library_type</i> layout.
 */
public final class ItemGameLibraryTypeBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. It is cast to LinearLayout only after all five
     * lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout relSelect;

    @NonNull
    public final RelativeLayout relSelectPress;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView textNameOne;

    @NonNull
    public final TextView textNameTwo;

    /**
     * Private, so every instance comes through bind with each reference already checked to be
     * non-null.
     */
    private ItemGameLibraryTypeBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout relSelect, @NonNull RelativeLayout relSelectPress,
            @NonNull Space space, @NonNull TextView textNameOne, @NonNull TextView textNameTwo) {
        this.rootView = rootView;
        this.relSelect = relSelect;
        this.relSelectPress = relSelectPress;
        this.space = space;
        this.textNameOne = textNameOne;
        this.textNameTwo = textNameTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameLibraryTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters, then attaches with
     * addView when asked. A null parent with attachToParent true throws a NullPointerException
     * from addView.
     */
    @NonNull
    public static ItemGameLibraryTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_library_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameLibraryTypeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // For example, if rel_select and rel_select_press are found but space is not, id still
        // equals space at the break. The message names space, and the two text views are never
        // searched.
        missingId: {
            id = R.id.rel_select;
            RelativeLayout relSelect = ViewBindings.findChildViewById(rootView, id);
            if (relSelect == null) {
                break missingId;
            }

            id = R.id.rel_select_press;
            RelativeLayout relSelectPress = ViewBindings.findChildViewById(rootView, id);
            if (relSelectPress == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.text_name_one;
            TextView textNameOne = ViewBindings.findChildViewById(rootView, id);
            if (textNameOne == null) {
                break missingId;
            }

            id = R.id.text_name_two;
            TextView textNameTwo = ViewBindings.findChildViewById(rootView, id);
            if (textNameTwo == null) {
                break missingId;
            }

            // relSelect and relSelectPress share a type, as do the two TextViews, so the argument
            // order alone keeps each field bound to its own id.
            return new ItemGameLibraryTypeBinding((LinearLayout) rootView, relSelect,
                    relSelectPress, space, textNameOne, textNameTwo);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
