/*
 * Binds the activity_file_manager_second layout to ten typed view fields. inflate creates the
 * layout and passes its root to bind. bind resolves each child by id in a fixed order and builds
 * the binding only when all ten exist. The first absent id ends the chain with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class FileManagerSecondBinding implements ViewBinding {
    /**
     * Layout root, exposed through getRoot and cast to ConstraintLayout only after every child
     * lookup in bind has succeeded.
     */
    @NonNull private final ConstraintLayout root;

    @NonNull public final LinearLayout topLayout;

    @NonNull public final LinearLayout middleLayout;

    @NonNull public final LinearLayout bottomLayout;

    @NonNull public final LinearLayout titleBarLayout;

    @NonNull public final LinearLayout contentLayout;

    /**
     * The only view whose id comes from a different R class than the app's own. The layout must
     * declare the list under that recyclerView id, or bind throws.
     */
    @NonNull public final RecyclerView recyclerView;

    @NonNull public final RecShapeLinearLayout actionLayout;

    /**
     * firstText, secondText and thirdText are bound to t_1, t_2 and t_3 in that order. Because
     * they share one type, mixing up these ids in bind would compile and fill the wrong fields.
     */
    @NonNull public final TextView firstText;

    @NonNull public final TextView secondText;

    @NonNull public final TextView thirdText;

    /**
     * Private and called only from bind. Five parameters are LinearLayout and three are TextView,
     * so argument order is the only thing keeping each view in its own field.
     */
    private FileManagerSecondBinding(@NonNull final ConstraintLayout root,
            @NonNull final LinearLayout topLayout, @NonNull final LinearLayout middleLayout,
            @NonNull final LinearLayout bottomLayout,
            @NonNull final LinearLayout titleBarLayout,
            @NonNull final LinearLayout contentLayout,
            @NonNull final RecyclerView recyclerView,
            @NonNull final RecShapeLinearLayout actionLayout, @NonNull final TextView firstText,
            @NonNull final TextView secondText, @NonNull final TextView thirdText) {
        this.root = root;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.titleBarLayout = titleBarLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.actionLayout = actionLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FileManagerSecondBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since parent.addView is then called on it.
     */
    @NonNull
    public static FileManagerSecondBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is always false here, so the call returns the layout root that bind needs rather
        // than the parent.
        final View root = inflater.inflate(R.layout.activity_file_manager_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileManagerSecondBinding bind(@NonNull final View rootView) {
        // Updated before each lookup, so after a miss it still holds the missing id for the error
        // message.
        int id;
        id = R.id.ly_top;
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout != null) {
            id = R.id.ly_middle;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout != null) {
                id = R.id.ly_bottom;
                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = R.id.ly_title_bar;
                    LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
                    if (titleBarLayout != null) {
                        id = R.id.content_layout;
                        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = com.android.puy.puymvpjava.R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.ly_bottom_action;
                                RecShapeLinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
                                if (actionLayout != null) {
                                    id = R.id.t_1;
                                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                    if (firstText != null) {
                                        id = R.id.t_2;
                                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                        if (secondText != null) {
                                            id = R.id.t_3;
                                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdText != null) {

                                                // Reached only when all ten lookups succeeded. A
                                                // root that is not a ConstraintLayout fails here
                                                // with a ClassCastException.
                                                return new FileManagerSecondBinding(
                                                        (ConstraintLayout) rootView,
                                                        topLayout,
                                                        middleLayout,
                                                        bottomLayout,
                                                        titleBarLayout,
                                                        contentLayout,
                                                        recyclerView,
                                                        actionLayout,
                                                        firstText,
                                                        secondText,
                                                        thirdText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ly_top through content_layout are found but the recyclerView id is
        // absent, the message names that recyclerView resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
