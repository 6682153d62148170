/*
 * Wraps the big_toast_fail layout, a LinearLayout root holding one required message TextView. Both
 * inflate overloads end in bind, which looks the text view up and throws if it is absent, so a
 * caller either gets a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class BigToastFailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView messageText;

    private BigToastFailBinding(@NonNull LinearLayout rootLayout, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @NonNull
    public static BigToastFailBinding bind(@NonNull View rootView) {
        // findChildViewById searches the views below the root, not the root itself, and returns
        // null when none carries text_msg, which sends control to the throw.
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.text_msg);
        if (messageText != null) {
            return new BigToastFailBinding((LinearLayout) rootView, messageText);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_msg)));
        }
    }

    @NonNull
    public static BigToastFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BigToastFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // the parent without attaching; the view is added separately below only when the caller
        // asks for it.
        View root = inflater.inflate(R.layout.big_toast_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
