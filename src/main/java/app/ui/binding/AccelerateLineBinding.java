/*
 * Binds the accelerate-line screen layout. `inflate` builds the view tree and `bind` finds the
 * list and the title bar inside it. The result is one object with typed references: callers use
 * `getRoot` as the screen content and reach the children through the final public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class AccelerateLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvLine;

    /**
     * Holds a nested binding for the title bar view, so the title bar's own children come through
     * this object without a second lookup by the caller.
     */
    @NonNull
    public final ViewCommonTitleBarBinding titleBarV;

    private AccelerateLineBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLine,
            @NonNull ViewCommonTitleBarBinding titleBarV) {
        this.rootView = rootView;
        this.rvLine = rvLine;
        this.titleBarV = titleBarV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccelerateLineBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, so a failed lookup can report the first view that is
        // missing.
        int id;
        id = R.id.rv_line;
        RecyclerView rvLine = ViewBindings.findChildViewById(rootView, R.id.rv_line);
        if (rvLine != null) {
            id = R.id.titleBarV;
            View titleBarV = ViewBindings.findChildViewById(rootView, R.id.titleBarV);
            if (titleBarV != null) {
                // The nested `bind` throws on its own if the title bar view lacks one of its
                // required children.
                ViewCommonTitleBarBinding titleBarVBinding = ViewCommonTitleBarBinding.bind(titleBarV);
                // The cast requires the root to be a `LinearLayout`; any other root type throws
                // `ClassCastException` here.
                return new AccelerateLineBinding((LinearLayout) rootView, rvLine, titleBarVBinding);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccelerateLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccelerateLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses `parent` to build layout params, but it
        // returns the new root itself, which `bind` needs; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_ljb_accelerate_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
