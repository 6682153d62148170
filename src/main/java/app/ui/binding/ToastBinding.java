/*
 * Binds the `toast` layout: a `LinearLayout` root with one message text. `inflate` builds it and
 * `bind` finds the text, so callers can set the message and hand `getRoot` to whatever displays
 * it.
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

public final class ToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textMsg;

    private ToastBinding(@NonNull LinearLayout rootView, @NonNull TextView textMsg) {
        this.rootView = rootView;
        this.textMsg = textMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is only one required child, so no id tracking is needed: the failure branch names
     * `text_msg` directly.
     */
    @NonNull
    public static ToastBinding bind(@NonNull View rootView) {
        TextView textMsg = ViewBindings.findChildViewById(rootView, R.id.text_msg);
        if (textMsg == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text_msg);
            // Throwing here means no binding is ever returned without its message view.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a `LinearLayout`, or the cast throws `ClassCastException`.
        return new ToastBinding((LinearLayout) rootView, textMsg);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so `bind` receives the toast root itself; `parent`, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.toast, parent, false);
        // When attachToParent is true, `parent` must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
