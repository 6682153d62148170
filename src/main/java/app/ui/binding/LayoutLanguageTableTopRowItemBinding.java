/*
 * Gives typed access to an inflated layout_language_table_top_row_item tree: a FrameLayout root
 * holding a TextView and an ImageView. The inflate overloads load the layout and pass its root to
 * bind. bind finds both children by id, notSupportedTv first, and constructs the instance only if
 * both exist. Otherwise it throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * <p>View binding for the
 * <i>layout_language_table_top_row_item</i> layout.
 */
public final class LayoutLanguageTableTopRowItemBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. It is cast to FrameLayout only after both lookups
     * succeed, so a root of another type fails with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView notSupportedTv;

    @NonNull
    public final ImageView supportedIv;

    private LayoutLanguageTableTopRowItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView notSupportedTv, @NonNull ImageView supportedIv) {
        this.rootView = rootView;
        this.notSupportedTv = notSupportedTv;
        this.supportedIv = supportedIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLanguageTableTopRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters; addView attaches the
     * root when requested. A null parent with attachToParent true throws a NullPointerException.
     */
    @NonNull
    public static LayoutLanguageTableTopRowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_language_table_top_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLanguageTableTopRowItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If both children are missing, the break happens at the first check with id equal to
        // notSupportedTv, so supportedIv is never searched or reported.
        missingId: {
            id = R.id.notSupportedTv;
            TextView notSupportedTv = ViewBindings.findChildViewById(rootView, id);
            if (notSupportedTv == null) {
                break missingId;
            }

            id = R.id.supportedIv;
            ImageView supportedIv = ViewBindings.findChildViewById(rootView, id);
            if (supportedIv == null) {
                break missingId;
            }

            return new LayoutLanguageTableTopRowItemBinding((FrameLayout) rootView, notSupportedTv,
                    supportedIv);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
