/*
 * Binds a dialog layout with a LinearLayout root that holds a cancel image, a hot section and a
 * title section, each with its own RecyclerView, a main RecyclerView and two text views, and
 * exposes them as typed fields. inflate inflates the layout and passes the root to bind. bind
 * resolves each of the nine children by id, in a fixed order, and throws with the name of the
 * first missing one. Apart from the root, every field is a view found below it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ReceivingAddressDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView buttonCancelImage;

    @NonNull
    public final LinearLayout cityLayout;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final LinearLayout hotLayout;

    @NonNull
    public final RecyclerView hotRecyclerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewTitle;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    private final LinearLayout rootView;

    /**
     * The parameter order differs from the field declaration order, and bind passes values by
     * position, so any new view must be added at matching positions in both places.
     */
    private ReceivingAddressDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView buttonCancelImage, @NonNull RecyclerView hotRecyclerView,
            @NonNull LinearLayout cityLayout, @NonNull LinearLayout hotLayout,
            @NonNull LinearLayout titleLayout, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerViewTitle, @NonNull TextView cityText,
            @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.buttonCancelImage = buttonCancelImage;
        this.hotRecyclerView = hotRecyclerView;
        this.cityLayout = cityLayout;
        this.hotLayout = hotLayout;
        this.titleLayout = titleLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewTitle = recyclerViewTitle;
        this.cityText = cityText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceivingAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceivingAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens below, and only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_receiving_address_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceivingAddressDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this order and the first null stops the search, so if both ly_city
            // and text_city are absent, the error names ly_city.
            id = R.id.button_cancel;
            ImageView buttonCancelImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelImage == null) {
                break missingId;
            }

            id = R.id.hot_recyclerView;
            RecyclerView hotRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (hotRecyclerView == null) {
                break missingId;
            }

            id = R.id.ly_city;
            LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = R.id.ly_hot;
            LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotLayout == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // This id comes from a different R class than the others; it is still an int resolved
            // under rootView, and it is reported through the same getResourceName path if missing.
            id = com.android.puy.puymvpjava.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerView_title;
            RecyclerView recyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTitle == null) {
                break missingId;
            }

            id = R.id.text_city;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            // This id is written as a number rather than an R field; the lookup, null check and
            // error message treat it like the others.
            id = 2131364854;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException rather than a missing-id error.
            return new ReceivingAddressDialogBinding((LinearLayout) rootView, buttonCancelImage,
                    hotRecyclerView, cityLayout, hotLayout, titleLayout, recyclerView,
                    recyclerViewTitle, cityText, secondaryText);
        }
        // id holds whichever lookup broke out, so the message names that one view even when
        // several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
