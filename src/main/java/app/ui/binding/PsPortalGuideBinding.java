/*
 * Binds the portal guide screen's layout to typed fields, nesting a shared title bar binding.
 * inflate loads the layout and passes the root to bind. bind checks fourteen required descendants
 * in a fixed order and throws on the first one absent, naming its resource. bind takes the id
 * constants from several generated R classes, so the constant used for each view has to equal the
 * id actually assigned in the layout for its lookup to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.cast.R;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.kennyc.view.MultiStateView;

import widget.PsPortalConnectionStatusProgress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class PsPortalGuideBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecShapeTextView button;

    @NonNull
    public final TextView info;

    /**
     * The five progress views are declared in non-numeric order (Five, Four, One, Three, Two). The
     * constructor and bind follow this same order, so position, not name, is what links each
     * argument to its field.
     */
    @NonNull
    public final PsPortalConnectionStatusProgress lineFive;

    @NonNull
    public final PsPortalConnectionStatusProgress lineFour;

    @NonNull
    public final PsPortalConnectionStatusProgress lineOne;

    @NonNull
    public final PsPortalConnectionStatusProgress lineThree;

    @NonNull
    public final PsPortalConnectionStatusProgress lineTwo;

    /**
     * layoutOne, layoutThree and layoutTwo come from the lyOne, lyThree and lyTwo ids, again in
     * non-numeric order.
     */
    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutThree;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final MultiStateView multiStateView;

    @NonNull
    public final TextView notLjbTip;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding rather than a view, built by ViewCommonTitleBarBinding.bind from the view
     * carrying the titleBarV id.
     */
    @NonNull
    public final ViewCommonTitleBarBinding titleBar;

    /**
     * Fifteen positional arguments with repeated types, five of them
     * PsPortalConnectionStatusProgress and three LinearLayout. A swapped pair still compiles but
     * binds the wrong view, so keep this order identical to the call in bind.
     */
    private PsPortalGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecShapeTextView button, @NonNull TextView info,
            @NonNull PsPortalConnectionStatusProgress lineFive,
            @NonNull PsPortalConnectionStatusProgress lineFour,
            @NonNull PsPortalConnectionStatusProgress lineOne,
            @NonNull PsPortalConnectionStatusProgress lineThree,
            @NonNull PsPortalConnectionStatusProgress lineTwo,
            @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutThree,
            @NonNull LinearLayout layoutTwo, @NonNull MultiStateView multiStateView,
            @NonNull TextView notLjbTip, @NonNull RecyclerView recyclerView,
            @NonNull ViewCommonTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.button = button;
        this.info = info;
        this.lineFive = lineFive;
        this.lineFour = lineFour;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.layoutOne = layoutOne;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.multiStateView = multiStateView;
        this.notLjbTip = notLjbTip;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PsPortalGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PsPortalGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not the parent, and
        // parent only supplies layout params.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_ps_portal_guide,
                parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PsPortalGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves the missing view's id for the
        // message. Example: if every view up to notLjbTip is found but recyclerView is not, id
        // holds the recyclerView constant and the exception reports that resource name.
        missingId: {
            id = R.id.button;
            RecShapeTextView button = ViewFinder.findDescendantById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = coil.base.R.id.info;
            TextView info = ViewFinder.findDescendantById(rootView, id);
            if (info == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lineFive;
            PsPortalConnectionStatusProgress lineFive = ViewFinder.findDescendantById(rootView, id);
            if (lineFive == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lineFour;
            PsPortalConnectionStatusProgress lineFour = ViewFinder.findDescendantById(rootView, id);
            if (lineFour == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lineOne;
            PsPortalConnectionStatusProgress lineOne = ViewFinder.findDescendantById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lineThree;
            PsPortalConnectionStatusProgress lineThree = ViewFinder.findDescendantById(rootView, id);
            if (lineThree == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lineTwo;
            PsPortalConnectionStatusProgress lineTwo = ViewFinder.findDescendantById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lyOne;
            LinearLayout layoutOne = ViewFinder.findDescendantById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lyThree;
            LinearLayout layoutThree = ViewFinder.findDescendantById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.lyTwo;
            LinearLayout layoutTwo = ViewFinder.findDescendantById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.multiStateView;
            MultiStateView multiStateView = ViewFinder.findDescendantById(rootView, id);
            if (multiStateView == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.notLjbTip;
            TextView notLjbTip = ViewFinder.findDescendantById(rootView, id);
            if (notLjbTip == null) {
                break missingId;
            }
            id = com.android.puy.puymvpjava.R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findDescendantById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.titleBarV;
            View titleBar = ViewFinder.findDescendantById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs only after the title bar view is found; any exception it throws
            // escapes with its own message instead of the missing-id one.
            ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);
            // The cast happens last and throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new PsPortalGuideBinding((ConstraintLayout) rootView, button, info, lineFive,
                    lineFour, lineOne, lineThree, lineTwo, layoutOne, layoutThree, layoutTwo,
                    multiStateView, notLjbTip, recyclerView, binding_titleBar);
        }
        // Reached only by a break; getResourceName throws Resources.NotFoundException instead if
        // the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
