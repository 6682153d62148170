/*
 * Binds the layout_admin_pw_view layout, which holds two EditText fields, an icon and a title
 * text, and exposes each as a field. inflate builds the tree and passes its root to bind, which
 * looks up the four children by integer ids and throws a NullPointerException naming the first one
 * that is absent. The root itself serves as contentLyt.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAdminPwViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText pwInput;

    @NonNull
    public final EditText pwConfirmInput;

    @NonNull
    public final ImageView iconImage;

    /**
     * This is the same object as the private root view, not a looked-up child.
     */
    @NonNull
    public final LinearLayout contentLyt;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor is private and bind is its only caller. bind passes the root as both
     * rootView and contentLyt.
     */
    private LayoutAdminPwViewBinding(@NonNull LinearLayout rootView, @NonNull EditText pwInput,
                                     @NonNull EditText pwConfirmInput, @NonNull ImageView iconImage,
                                     @NonNull LinearLayout contentLyt, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.pwInput = pwInput;
        this.pwConfirmInput = pwConfirmInput;
        this.iconImage = iconImage;
        this.contentLyt = contentLyt;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdminPwViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdminPwViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the result as the layout root that bind expects. Attaching is done
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_admin_pw_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdminPwViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // The lookups use integer literals. On a failure each literal is stored in id, so the
        // reported name comes from the same number that was searched.
        missingId: {
            EditText pwInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362524);
            if (pwInput == null) {
                id = 2131362524;
                break missingId;
            }
            EditText pwConfirmInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362527);
            if (pwConfirmInput == null) {
                id = 2131362527;
                break missingId;
            }
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362974);
            if (iconImage == null) {
                id = 2131362974;
                break missingId;
            }
            // The cast comes before titleText is checked, so a root that is not a LinearLayout
            // throws ClassCastException even when titleText is also missing.
            LinearLayout contentLyt = (LinearLayout) rootView;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364772);
            if (titleText == null) {
                id = 2131364772;
                break missingId;
            }
            return new LayoutAdminPwViewBinding(contentLyt, pwInput, pwConfirmInput,
                    iconImage, contentLyt, titleText);
        }
        // getResourceName turns the stored id into package:type/entry text. An id these resources
        // do not define makes it throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
