/*
 * Wraps the inflated feedback layout in an object whose typed fields point at its views, so
 * callers need no repeated lookups. Either inflate overload loads the layout and passes the new
 * root to bind. bind resolves six required descendants in a fixed order and fails on the first one
 * that is absent. The resulting object only holds references, set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.cast.R;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class FeedbackBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout
     * so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    /**
     * Found under the ll_content id, and titleBar below under ly_title_bar; the field names differ
     * from the ids, so search the layout by id when tracing a field.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusText;

    /**
     * Arguments are positional and two share the LinearLayout type, so contentLayout and titleBar
     * must stay in the order bind passes them or the fields silently swap.
     */
    private FeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull EditText editText, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout titleBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent means the root gets no layout params from a container until some caller
     * adds it to one.
     */
    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // params and returns the layout root itself; attaching happens separately below, which
        // keeps bind receiving that root rather than the parent.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_feedback, parent,
                false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so when a lookup returns null and the block is
        // left, id still holds the missing view's id. Example: if the button is found but
        // edit_text is not, id holds edit_text's id and the message names that resource.
        missingId: {
            id = R.id.button;
            Button button = ViewFinder.findDescendantById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_text;
            EditText editText = ViewFinder.findDescendantById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.ll_content;
            LinearLayout contentLayout = ViewFinder.findDescendantById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar;
            LinearLayout titleBar = ViewFinder.findDescendantById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.recycler_view;
            RecyclerView recyclerView = ViewFinder.findDescendantById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.status_text;
            TextView statusText = ViewFinder.findDescendantById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // The cast runs only after all six views are found, and it throws ClassCastException
            // if the layout root is not a LinearLayout.
            return new FeedbackBinding((LinearLayout) rootView, button, editText, contentLayout,
                    titleBar, recyclerView, statusText);
        }
        // Reached only by a break out of the block; the numeric id is turned into its resource
        // name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
