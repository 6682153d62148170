/*
 * Holds typed references to the views of the activity_select_collection layout, so callers can
 * reach them without repeated lookups. Control runs from inflate(inflater) to inflate(inflater,
 * parent, attach), then to bind(root), then to the private constructor, and each step hands the
 * same root view down. bind looks up nine views in a fixed order and stops with a
 * NullPointerException at the first one that is absent. A binding object therefore exists only
 * when every field is non-null. The instance keeps no other state, and its final fields never
 * change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * ActivitySelectCollection的ViewBinding实现
 */
public final class ActivitySelectCollectionBinding implements ViewBinding {
    /**
     * Same object that was passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecShapeTextView shapeTextView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout titleBarLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView detailText;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivitySelectCollectionBinding(@NonNull RelativeLayout rootLayout,
                                           @NonNull ConstraintLayout constraintLayout,
                                           @NonNull RecShapeTextView shapeTextView,
                                           @NonNull LinearLayout contentLayout,
                                           @NonNull LinearLayout titleBarLayout,
                                           @NonNull LinearLayout bottomLayout,
                                           @NonNull RecyclerView recyclerView,
                                           @NonNull TextView labelText,
                                           @NonNull TextView titleText,
                                           @NonNull TextView detailText) {
        this.rootLayout = rootLayout;
        this.constraintLayout = constraintLayout;
        this.shapeTextView = shapeTextView;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    /**
     * Returns the root stored at construction, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the returned root is detached; the caller must attach it before
     * it can be shown.
     */
    @NonNull
    public static ActivitySelectCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCollectionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflating with attach set to false and then calling addView below lets the parent supply
        // layout parameters while attachment happens only when asked. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_select_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCollectionBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
        // Several IDs here are integer literals; the lookup matches the integer exactly, so the
        // layout must carry views with exactly those ID values. A missing view throws a
        // NullPointerException whose message holds that ID's resource name.
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, 2131362358);
        if (constraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131362358));
        }

        RecShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, 2131363063);
        if (shapeTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131363063));
        }

        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131363359);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131363359));
        }

        LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
        if (titleBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.ly_title_bar));
        }

        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131363478);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131363478));
        }

        // This ID, like the one for titleText, is read from another module's R class; only its
        // integer value matters, so the layout's view must resolve to that same value.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
                com.android.puy.puymvpjava.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(com.android.puy.puymvpjava.R.id.recyclerView));
        }

        TextView labelText = ViewBindings.findChildViewById(rootView, 2131364759);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131364759));
        }

        TextView titleText = ViewBindings.findChildViewById(rootView, androidx.media3.cast.R.id.textTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(androidx.media3.cast.R.id.textTitle));
        }

        TextView detailText = ViewBindings.findChildViewById(rootView, 2131364916);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131364916));
        }

        // The cast throws ClassCastException when the view passed in is not a RelativeLayout, for
        // example when bind is given a child view instead of the layout root.
        return new ActivitySelectCollectionBinding((RelativeLayout) rootView,
                constraintLayout, shapeTextView, contentLayout, titleBarLayout,
                bottomLayout, recyclerView, labelText, titleText, detailText);
    }
}
