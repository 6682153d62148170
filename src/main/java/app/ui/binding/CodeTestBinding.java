/*
 * Binds the code-test screen layout: a LinearLayout root that holds a main content view and an
 * included title bar. Both are exposed as typed fields. inflate builds the view tree and passes it
 * to bind. bind resolves both children by id and wraps the title bar in its own binding, so its
 * inner views are reached through titleBar.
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

public final class CodeTestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout mainView;

    @NonNull
    public final ViewCommonTitleBarBinding titleBar;

    @NonNull
    private final LinearLayout rootView;

    private CodeTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainView,
            @NonNull ViewCommonTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodeTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; attaching happens on the next lines, and only
        // when it is asked for.
        View root = inflater.inflate(R.layout.activity_code_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodeTestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.mainView;
            LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.titleBarV;
            // Held as a plain View because it is the root of an included layout; it is handed to
            // that layout's binding class below rather than stored raw.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always gets a real view.
            ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

            return new CodeTestBinding((LinearLayout) rootView, mainView, binding_titleBar);
        }
        // Reached only by a break, with id set to whichever of the two lookups returned null
        // first, e.g. mainView when both are missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
