/*
 * Binds a LinearLayout-rooted layout with one required TextView. bind looks it up and either
 * builds the binding or throws, naming the missing id.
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

/**
 * View binding for the layout {@code toast_black_recover}.
 */
public final class ToastBlackRecoverBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final TextView msgT;

    private ToastBlackRecoverBinding(@NonNull LinearLayout root, @NonNull TextView msgT) {
        this.root = root;
        this.msgT = msgT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToastBlackRecoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static ToastBlackRecoverBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated detached, with the parent supplying only layout params. When attach is true,
        // addView is called on parent, so parent must then be non-null.
        View root = inflater.inflate(R.layout.toast_black_recover, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastBlackRecoverBinding bind(@NonNull View rootView) {

        int id;

        missingId: {
            id = R.id.msgT;
            // Searches rootView's descendants. If msgT is absent, id still holds R.id.msgT and the
            // throw below names it.
            TextView msgT = ViewBindings.findChildViewById(rootView, id);
            if(msgT == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout, as getRoot declares.
            return new ToastBlackRecoverBinding((LinearLayout) rootView, msgT);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
