/*
 * Gives typed access to the layout_qy_edit_view layout: a LinearLayout root holding an EditText,
 * two ImageViews, three TextViews and a divider view. bind looks the seven children up by id in a
 * fixed order and constructs the binding only when every one is present. The first absent id ends
 * the search and is named in a NullPointerException. The inflate overloads inflate the layout and
 * pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class EditViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Looked up first, so a layout without edit_view reports that id whatever else is missing.
     */
    @NonNull
    public final EditText editView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ImageView imageInfo;

    @NonNull
    public final TextView textPasswordError;

    @NonNull
    public final TextView textPhone86;

    @NonNull
    public final TextView textSecondary;

    /**
     * Typed as a plain View, so any view class with id view_line is accepted.
     */
    @NonNull
    public final View viewLine;

    private EditViewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull EditText editView,
            @NonNull ImageView imageIcon,
            @NonNull ImageView imageInfo,
            @NonNull TextView textPasswordError,
            @NonNull TextView textPhone86,
            @NonNull TextView textSecondary,
            @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.editView = editView;
        this.imageIcon = imageIcon;
        this.imageInfo = imageInfo;
        this.textPasswordError = textPasswordError;
        this.textPhone86 = textPhone86;
        this.textSecondary = textSecondary;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EditViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent drops the root's layout_ attributes until the view is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Passing false keeps the inflater returning the layout root, which bind needs; the parent
        // serves only for layout params.
        View root = inflater.inflate(R.layout.layout_qy_edit_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if text_phone86 and view_line are both absent, the first four lookups succeed,
        // the fifth breaks out with id text_phone86, and view_line is never checked.
        missingId: {
            id = R.id.edit_view;
            // findChildViewById is generic, so a view with this id that is not an EditText fails
            // with ClassCastException rather than with the missing-view exception.
            EditText editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            id = R.id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.image_info;
            ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) {
                break missingId;
            }

            id = R.id.text_password_error;
            TextView textPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (textPasswordError == null) {
                break missingId;
            }

            id = R.id.text_phone86;
            TextView textPhone86 = ViewBindings.findChildViewById(rootView, id);
            if (textPhone86 == null) {
                break missingId;
            }

            id = R.id.text_secondary;
            TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout root is not a LinearLayout.
            return new EditViewBinding((LinearLayout) rootView, editView, imageIcon, imageInfo,
                    textPasswordError, textPhone86, textSecondary, viewLine);
        }
        // getResourceName converts the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
