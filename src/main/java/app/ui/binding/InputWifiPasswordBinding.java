/*
 * Binds the Wi-Fi password input dialog: a LinearLayout root with a password EditText, a hint text
 * and two TextViews used as confirm and cancel buttons. inflate and inflateWithParent inflate the
 * dialog layout and pass its root to bind. bind looks up the four children in order, then either
 * builds the binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class InputWifiPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView hintText;

    /**
     * Declared as TextView, so the confirm and cancel buttons get only TextView behaviour through
     * this binding.
     */
    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView cancelButton;

    /**
     * Private; every instance is made by bind after all four lookups succeed.
     */
    private InputWifiPasswordBinding(@NonNull LinearLayout rootLayout, @NonNull EditText passwordInput,
                                     @NonNull TextView hintText, @NonNull TextView confirmButton,
                                     @NonNull TextView cancelButton) {
        this.rootLayout = rootLayout;
        this.passwordInput = passwordInput;
        this.hintText = hintText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the root is returned detached and without container layout
        // params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static InputWifiPasswordBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is handled separately, so inflate
        // returns the dialog's own root.
        View root = inflater.inflate(R.layout.dialog_input_wifi_password, parent, false);
        if (attachToParent) {
            // Callers passing attachToParent as true must also pass a non-null parent, as addView
            // is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputWifiPasswordBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first missing one, report its resource name.
        int id;
        missingId: {
            // id always holds the ID of the lookup in progress, so a break reports that view; if
            // hint_text is absent, for example, the message names hint_text and confirm_button is
            // never searched.
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, R.id.password_input);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new InputWifiPasswordBinding((LinearLayout) rootView, passwordInput, hintText, confirmButton,
                    cancelButton);
        }
        // Only reached by a break; the numeric ID is turned into its resource name so the message
        // says which view is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
