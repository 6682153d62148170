/*
 * Binds an item layout whose LinearLayout root contains one RollTextView. bind needs a single
 * lookup, because the root is used directly rather than searched for. It returns the binding or
 * throws naming the missing text view's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RollTextView;

public final class NoticeTxtItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RollTextView textContent;

    private NoticeTxtItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
                                 @NonNull RollTextView textContent) {
        this.root = root;
        this.layout = layout;
        this.textContent = textContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoticeTxtItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeTxtItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item's own root, which bind casts.
        View root = inflater.inflate(R.layout.view_notice_txt_item, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeTxtItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before id is ever assigned.
            LinearLayout layout = (LinearLayout) rootView;
            id = R.id.text_content;
            // findChildViewById searches below the root, which is why the root itself was taken
            // directly above.
            RollTextView textContent = (RollTextView) ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }
            // The root is passed twice, so getRoot() and the public layout field return the same
            // view.
            return new NoticeTxtItemBinding(layout, layout, textContent);
        }
        // Reached only when the RollTextView lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
