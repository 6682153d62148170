/*
 * Binds the receiving-address form: a LinearLayout root with name, phone and address inputs, their
 * row layouts, two labels and a save area. inflate and inflateWithParent inflate the form and pass
 * its root to bind. bind resolves the nine children in a fixed order and either builds the binding
 * or throws, naming the first ID it could not find. The fields are final, so a binding refers to
 * the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class ReceivingAddressBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which returns the concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final LinearLayout nameRow;

    @NonNull
    public final LinearLayout phoneRow;

    @NonNull
    public final LinearLayout addressRow;

    @NonNull
    public final RelativeLayout saveLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView addressLabel;

    /**
     * Private; reached only from bind once all nine lookups returned non-null views.
     */
    private ReceivingAddressBinding(@NonNull LinearLayout rootLayout, @NonNull EditText nameInput,
                                    @NonNull EditText phoneInput, @NonNull EditText addressInput,
                                    @NonNull LinearLayout nameRow, @NonNull LinearLayout phoneRow,
                                    @NonNull LinearLayout addressRow, @NonNull RelativeLayout saveLayout,
                                    @NonNull TextView nameLabel, @NonNull TextView addressLabel) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.nameRow = nameRow;
        this.phoneRow = phoneRow;
        this.addressRow = addressRow;
        this.saveLayout = saveLayout;
        this.nameLabel = nameLabel;
        this.addressLabel = addressLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ReceivingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is detached and has no
        // container layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ReceivingAddressBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the form's own root; a non-null parent
        // still provides layout params.
        View root = inflater.inflate(R.layout.activity_receiving_address, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceivingAddressBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first missing one, report its resource name.
        int id;
        missingId: {
            // id is assigned before each lookup so that a break leaves it naming the view not
            // found; if only phone_input is missing, the message names phone_input and the rest
            // are never searched.
            id = R.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.phone_input;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, R.id.phone_input);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.address_input;
            EditText addressInput = ViewBindings.findChildViewById(rootView, R.id.address_input);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.name_row;
            LinearLayout nameRow = ViewBindings.findChildViewById(rootView, R.id.name_row);
            if (nameRow == null) {
                break missingId;
            }

            // The phoneRow field is filled from the view with ID body_layout, so a missing
            // body_layout is what the exception reports for this step.
            id = R.id.body_layout;
            LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, R.id.body_layout);
            if (phoneRow == null) {
                break missingId;
            }

            id = R.id.ly_address;
            LinearLayout addressRow = ViewBindings.findChildViewById(rootView, R.id.ly_address);
            if (addressRow == null) {
                break missingId;
            }

            // The save area is a RelativeLayout, unlike the LinearLayout rows before it; a view of
            // another type under this ID fails the assignment.
            id = R.id.save_layout;
            RelativeLayout saveLayout = ViewBindings.findChildViewById(rootView, R.id.save_layout);
            if (saveLayout == null) {
                break missingId;
            }

            id = R.id.name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, R.id.name_label);
            if (nameLabel == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means every field is set.
            id = R.id.address_label;
            TextView addressLabel = ViewBindings.findChildViewById(rootView, R.id.address_label);
            if (addressLabel == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException; arguments
            // follow the constructor's parameter order.
            return new ReceivingAddressBinding((LinearLayout) rootView, nameInput, phoneInput, addressInput, nameRow,
                    phoneRow, addressRow, saveLayout, nameLabel, addressLabel);
        }
        // Only reached by a break out of the labeled block; getResourceName gives the
        // package:type/name form of the failed ID.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
