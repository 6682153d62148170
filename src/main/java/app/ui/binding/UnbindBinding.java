/*
 * Binds the activity_unbing layout to twelve typed child views under a LinearLayout root: one
 * ImageView, four LinearLayouts, six TextViews and one RecShapeTextView. inflate builds the tree
 * detached and passes it to bind, which looks each child up by id in field order. bind either
 * returns a binding with every field filled or throws a NullPointerException naming the first id
 * not found. Field names follow the ids except linearLayout2, which is found by the ly_title_bar
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class UnbindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Bound from the view with id ly_title_bar, not from an id named linearLayout2.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final RecShapeTextView textView8;

    /**
     * Private constructor; bind supplies the root and all twelve views after every lookup
     * succeeds.
     */
    private UnbindBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull RecShapeTextView textView8) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout4 = linearLayout4;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout's own root reaches bind; when attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_unbing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnbindBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in field order, so when several views are absent only the first, such as
        // imageView2, is reported.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = ViewFinder.findDescendantById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewFinder.findDescendantById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewFinder.findDescendantById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            // This lookup uses the ly_title_bar id, so the error message names ly_title_bar, not
            // linearLayout2, when that view is missing.
            id = R.id.ly_title_bar;
            LinearLayout linearLayout2 = ViewFinder.findDescendantById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewFinder.findDescendantById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewFinder.findDescendantById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewFinder.findDescendantById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewFinder.findDescendantById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewFinder.findDescendantById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewFinder.findDescendantById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewFinder.findDescendantById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // The last lookup: reaching the return below means all twelve children were found.
            id = R.id.textView8;
            RecShapeTextView textView8 = ViewFinder.findDescendantById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout; another type fails
            // here with a ClassCastException rather than the message below.
            return new UnbindBinding((LinearLayout) rootView, imageView2, linearLayout, linearLayout1,
                    linearLayout2, linearLayout4, textView, textView2, textView3, textView4,
                    textView6, textView7, textView8);
        }
        // Reached only by a break; id then holds the resource id of the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
