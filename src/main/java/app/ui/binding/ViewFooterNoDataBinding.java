/*
 * Binds view_footer_no_data, a LinearLayout root with one required message TextView, msgStrT. It
 * can be used on its own through inflate or, as LoadMoreViewBinding does, by binding an included
 * view that is already inflated.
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

public final class ViewFooterNoDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView messageText;

    private ViewFooterNoDataBinding(@NonNull LinearLayout rootLayout, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @NonNull
    public static ViewFooterNoDataBinding bind(@NonNull View rootView) {
        // With a single required view there is no id variable to track; the missing-view message
        // always names msgStrT.
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.msgStrT);
        if (messageText != null) {
            return new ViewFooterNoDataBinding((LinearLayout) rootView, messageText);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.msgStrT)));
        }
    }

    @NonNull
    public static ViewFooterNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFooterNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation with parent used only for layout params; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_footer_no_data, parent, false);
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
