/*
 * Binds a message-notification layout whose root is itself a RecyclerView, so bind looks up no
 * children. inflate and inflateWithParent produce that root and pass it to bind, which checks for
 * null, casts it, and stores the same RecyclerView as both the root and the recyclerView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class MessageNotifyBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Always the same object as rootView, since bind passes one reference for both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private MessageNotifyBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the RecyclerView comes back detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static MessageNotifyBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_notify, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageNotifyBinding bind(@NonNull View rootView) {
        // Explicit check, because without child lookups nothing else here would fail on null;
        // casting null succeeds and would otherwise yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new MessageNotifyBinding(recyclerView, recyclerView);
    }
}
