/*
 * Binds the view_header_discount_comment_list layout. Either inflate overload creates the layout
 * and passes its root to bind. bind looks up 15 child views by id in a fixed order and constructs
 * the binding only once all are present. The first missing id aborts with a NullPointerException
 * naming that resource. The root LinearLayout is held twice, privately for getRoot and publicly as
 * rootView, and both refer to one instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.ScoreStarGradeLayout;

public final class DiscountCommentListHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as the public rootView field, since both come
     * from casting the view passed to bind.
     */
    @NonNull private final LinearLayout root;

    /**
     * The generic lookup in bind casts to RecShapeTextView, so a different class declared under
     * commentHintT fails with a ClassCastException at that assignment.
     */
    @NonNull public final RecShapeTextView commentHint;

    /**
     * Four filter entries are bound as a RecShapeLinearLayout plus a TextView (All, Average, Good,
     * Lack). filterDateText and filterHotText have only a TextView, with no matching layout field.
     */
    @NonNull public final RecShapeLinearLayout filterAllLayout;

    @NonNull public final TextView filterAllText;

    @NonNull public final RecShapeLinearLayout filterAverageLayout;

    @NonNull public final TextView filterAverageText;

    @NonNull public final TextView filterDateText;

    @NonNull public final RecShapeLinearLayout filterGoodLayout;

    @NonNull public final TextView filterGoodText;

    @NonNull public final TextView filterHotText;

    @NonNull public final RecShapeLinearLayout filterLackLayout;

    @NonNull public final TextView filterLackText;

    /**
     * Typed as plain View, so bind checks only that filterLineV is present, not its class.
     */
    @NonNull public final View filterLine;

    @NonNull public final RelativeLayout gameRateContent;

    /**
     * The same LinearLayout as root. The public field lets callers use the root without going
     * through getRoot.
     */
    @NonNull public final LinearLayout rootView;

    /**
     * ScoreStarGradeLayout is a project widget; bind only confirms that a view of that type exists
     * under scoreStarGrade.
     */
    @NonNull public final ScoreStarGradeLayout scoreStarGrade;

    @NonNull public final TextView rateForGameInfoText;

    /**
     * Private; only bind calls it, after every lookup has succeeded. Several parameters share the
     * TextView and RecShapeLinearLayout types, so the argument order in bind must match this list
     * exactly, or fields are swapped with no compile error.
     */
    private DiscountCommentListHeaderBinding(@NonNull final LinearLayout root,
            @NonNull final RecShapeTextView commentHint,
            @NonNull final RecShapeLinearLayout filterAllLayout,
            @NonNull final TextView filterAllText,
            @NonNull final RecShapeLinearLayout filterAverageLayout,
            @NonNull final TextView filterAverageText, @NonNull final TextView filterDateText,
            @NonNull final RecShapeLinearLayout filterGoodLayout,
            @NonNull final TextView filterGoodText, @NonNull final TextView filterHotText,
            @NonNull final RecShapeLinearLayout filterLackLayout,
            @NonNull final TextView filterLackText, @NonNull final View filterLine,
            @NonNull final RelativeLayout gameRateContent,
            @NonNull final LinearLayout rootView,
            @NonNull final ScoreStarGradeLayout scoreStarGrade,
            @NonNull final TextView rateForGameInfoText) {
        this.root = root;
        this.commentHint = commentHint;
        this.filterAllLayout = filterAllLayout;
        this.filterAllText = filterAllText;
        this.filterAverageLayout = filterAverageLayout;
        this.filterAverageText = filterAverageText;
        this.filterDateText = filterDateText;
        this.filterGoodLayout = filterGoodLayout;
        this.filterGoodText = filterGoodText;
        this.filterHotText = filterHotText;
        this.filterLackLayout = filterLackLayout;
        this.filterLackText = filterLackText;
        this.filterLine = filterLine;
        this.gameRateContent = gameRateContent;
        this.rootView = rootView;
        this.scoreStarGrade = scoreStarGrade;
        this.rateForGameInfoText = rateForGameInfoText;
    }

    /**
     * Returns the root LinearLayout, the same instance as rootView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DiscountCommentListHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is called on it.
     * With false, a given parent only supplies LayoutParams.
     */
    @NonNull
    public static DiscountCommentListHeaderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root, not the parent; this
        // keeps the cast in bind valid.
        final View root = inflater.inflate(R.layout.view_header_discount_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountCommentListHeaderBinding bind(@NonNull final View rootView) {
        // Holds the id of the current lookup, so after a miss the throw can name exactly the view
        // that was absent.
        int id;
        id = R.id.commentHintT;
        // A null here means no view with commentHintT exists under rootView, and control drops
        // through to the throw.
        RecShapeTextView commentHint = ViewBindings.findChildViewById(rootView, id);
        if (commentHint != null) {
            id = R.id.filterAllLy;
            RecShapeLinearLayout filterAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterAllLayout != null) {
                id = R.id.filterAllT;
                TextView filterAllText = ViewBindings.findChildViewById(rootView, id);
                if (filterAllText != null) {
                    id = R.id.filterAverageLy;
                    RecShapeLinearLayout filterAverageLayout = ViewBindings.findChildViewById(rootView, id);
                    if (filterAverageLayout != null) {
                        id = R.id.filterAverageT;
                        TextView filterAverageText = ViewBindings.findChildViewById(rootView, id);
                        if (filterAverageText != null) {
                            id = R.id.filterDateT;
                            TextView filterDateText = ViewBindings.findChildViewById(rootView, id);
                            if (filterDateText != null) {
                                id = R.id.filterGoodLy;
                                RecShapeLinearLayout filterGoodLayout = ViewBindings.findChildViewById(rootView, id);
                                if (filterGoodLayout != null) {
                                    id = R.id.filterGoodT;
                                    TextView filterGoodText = ViewBindings.findChildViewById(rootView, id);
                                    if (filterGoodText != null) {
                                        id = R.id.filterHotT;
                                        TextView filterHotText = ViewBindings.findChildViewById(rootView, id);
                                        if (filterHotText != null) {
                                            id = R.id.filterLackLy;
                                            RecShapeLinearLayout filterLackLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (filterLackLayout != null) {
                                                id = R.id.filterLackT;
                                                TextView filterLackText = ViewBindings.findChildViewById(rootView, id);
                                                if (filterLackText != null) {
                                                    id = R.id.filterLineV;
                                                    View filterLine = ViewBindings.findChildViewById(rootView, id);
                                                    if (filterLine != null) {
                                                        id = R.id.gameRateContentRy;
                                                        RelativeLayout gameRateContent = ViewBindings.findChildViewById(rootView, id);
                                                        if (gameRateContent != null) {
                                                            // The root is cast in the middle of the chain. If it
                                                            // is not a LinearLayout, the ClassCastException is
                                                            // raised before scoreStarGrade and rateForGameInfoT
                                                            // are looked up. A missing earlier child would
                                                            // already have thrown the NullPointerException
                                                            // first.
                                                            LinearLayout rootViewRoot = (LinearLayout) rootView;
                                                            id = R.id.scoreStarGrade;
                                                            ScoreStarGradeLayout scoreStarGrade = ViewBindings.findChildViewById(rootView, id);
                                                            if (scoreStarGrade != null) {
                                                                id = R.id.rateForGameInfoT;
                                                                TextView rateForGameInfoText = ViewBindings.findChildViewById(rootView, id);
                                                                if (rateForGameInfoText != null) {

                                                                    // The first argument casts rootView again, and
                                                                    // rootViewRoot fills the rootView field, so root and
                                                                    // rootView end up as one object.
                                                                    return new DiscountCommentListHeaderBinding(
                                                                            (LinearLayout) rootView,
                                                                            commentHint,
                                                                            filterAllLayout,
                                                                            filterAllText,
                                                                            filterAverageLayout,
                                                                            filterAverageText,
                                                                            filterDateText,
                                                                            filterGoodLayout,
                                                                            filterGoodText,
                                                                            filterHotText,
                                                                            filterLackLayout,
                                                                            filterLackText,
                                                                            filterLine,
                                                                            gameRateContent,
                                                                            rootViewRoot,
                                                                            scoreStarGrade,
                                                                            rateForGameInfoText);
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
                        }
                    }
                }
            }
        }
        // For example, if filterAllLy is found but filterAllT is missing, id still holds
        // R.id.filterAllT and the message ends with :id/filterAllT.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
