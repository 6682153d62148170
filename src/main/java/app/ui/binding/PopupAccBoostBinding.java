/*
 * Binds the boost popup layout's views to typed fields, including four nested feature bindings
 * built from included sub-layouts. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up each required view in a fixed order, stops at the first one absent, and
 * reports its resource name. Included sub-layouts are found as plain views and handed straight to
 * AccBoostFeatureBinding.bind, so the returned object also exposes their inner views. All fields
 * are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class PopupAccBoostBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three layer image views below are looked up from the layout root, not from inside this
     * container, so each must exist somewhere in the whole tree.
     */
    @NonNull
    public final FrameLayout accBoostAnim;

    @NonNull
    public final ImageView accBoostAnimLayer1;

    @NonNull
    public final ImageView accBoostAnimLayer2;

    @NonNull
    public final ImageView accBoostAnimLayer3;

    @NonNull
    public final ImageView accBoostFailure;

    @NonNull
    public final ImageView accBoostSuccess;

    @NonNull
    public final ImageView accBoosting;

    @NonNull
    public final ImageView bgAccBoost;

    @NonNull
    public final LinearLayout bottomButtons;

    @NonNull
    public final RecShapeTextView btnExit;

    @NonNull
    public final RecShapeTextView btnRetry;

    @NonNull
    public final RecShapeTextView forceExitAccBtn;

    /**
     * The four feature fields share one binding type, each wrapping a different included copy of
     * the same sub-layout. They are bindings, not views, so callers reach the widgets through each
     * binding's root or fields.
     */
    @NonNull
    public final AccBoostFeatureBinding includeFeatureAI;

    @NonNull
    public final AccBoostFeatureBinding includeFeatureChannel;

    @NonNull
    public final AccBoostFeatureBinding includeFeatureLine;

    @NonNull
    public final AccBoostFeatureBinding includeFeaturePacket;

    @NonNull
    public final TextView tvBoostDesc;

    @NonNull
    public final TextView tvBoostTitle;

    /**
     * Nineteen positional arguments, many of one type: seven ImageViews, three RecShapeTextViews,
     * four feature bindings and two TextViews. Swapping any same-typed pair still compiles but
     * wires the wrong view to a field, so keep this order matched with the call in bind.
     */
    private PopupAccBoostBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout accBoostAnim, @NonNull ImageView accBoostAnimLayer1,
            @NonNull ImageView accBoostAnimLayer2, @NonNull ImageView accBoostAnimLayer3,
            @NonNull ImageView accBoostFailure, @NonNull ImageView accBoostSuccess,
            @NonNull ImageView accBoosting, @NonNull ImageView bgAccBoost,
            @NonNull LinearLayout bottomButtons, @NonNull RecShapeTextView btnExit,
            @NonNull RecShapeTextView btnRetry, @NonNull RecShapeTextView forceExitAccBtn,
            @NonNull AccBoostFeatureBinding includeFeatureAI,
            @NonNull AccBoostFeatureBinding includeFeatureChannel,
            @NonNull AccBoostFeatureBinding includeFeatureLine,
            @NonNull AccBoostFeatureBinding includeFeaturePacket, @NonNull TextView tvBoostDesc,
            @NonNull TextView tvBoostTitle) {
        this.rootView = rootView;
        this.accBoostAnim = accBoostAnim;
        this.accBoostAnimLayer1 = accBoostAnimLayer1;
        this.accBoostAnimLayer2 = accBoostAnimLayer2;
        this.accBoostAnimLayer3 = accBoostAnimLayer3;
        this.accBoostFailure = accBoostFailure;
        this.accBoostSuccess = accBoostSuccess;
        this.accBoosting = accBoosting;
        this.bgAccBoost = bgAccBoost;
        this.bottomButtons = bottomButtons;
        this.btnExit = btnExit;
        this.btnRetry = btnRetry;
        this.forceExitAccBtn = forceExitAccBtn;
        this.includeFeatureAI = includeFeatureAI;
        this.includeFeatureChannel = includeFeatureChannel;
        this.includeFeatureLine = includeFeatureLine;
        this.includeFeaturePacket = includeFeaturePacket;
        this.tvBoostDesc = tvBoostDesc;
        this.tvBoostTitle = tvBoostTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupAccBoostBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without container layout params until a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAccBoostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the popup's own root, which bind
        // needs; attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.popup_acc_boost, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAccBoostBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so leaving the block through a break leaves the
        // failing id in place. Example: if accBoostAnim, the three layers and accBoostFailure are
        // found but accBoostSuccess is not, id holds accBoostSuccess's id, the exception names it,
        // and no later view is searched.
        missingId: {
            id = R.id.accBoostAnim;
            FrameLayout accBoostAnim = ViewFinder.findDescendantById(rootView, id);
            if (accBoostAnim == null) {
                break missingId;
            }
            id = R.id.accBoostAnimLayer1;
            ImageView accBoostAnimLayer1 = ViewFinder.findDescendantById(rootView, id);
            if (accBoostAnimLayer1 == null) {
                break missingId;
            }
            id = R.id.accBoostAnimLayer2;
            ImageView accBoostAnimLayer2 = ViewFinder.findDescendantById(rootView, id);
            if (accBoostAnimLayer2 == null) {
                break missingId;
            }
            id = R.id.accBoostAnimLayer3;
            ImageView accBoostAnimLayer3 = ViewFinder.findDescendantById(rootView, id);
            if (accBoostAnimLayer3 == null) {
                break missingId;
            }
            id = R.id.accBoostFailure;
            ImageView accBoostFailure = ViewFinder.findDescendantById(rootView, id);
            if (accBoostFailure == null) {
                break missingId;
            }
            id = R.id.accBoostSuccess;
            ImageView accBoostSuccess = ViewFinder.findDescendantById(rootView, id);
            if (accBoostSuccess == null) {
                break missingId;
            }
            id = R.id.accBoosting;
            ImageView accBoosting = ViewFinder.findDescendantById(rootView, id);
            if (accBoosting == null) {
                break missingId;
            }
            id = R.id.bgAccBoost;
            ImageView bgAccBoost = ViewFinder.findDescendantById(rootView, id);
            if (bgAccBoost == null) {
                break missingId;
            }
            id = R.id.bottomButtons;
            LinearLayout bottomButtons = ViewFinder.findDescendantById(rootView, id);
            if (bottomButtons == null) {
                break missingId;
            }
            id = R.id.btnExit;
            RecShapeTextView btnExit = ViewFinder.findDescendantById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }
            id = R.id.btnRetry;
            RecShapeTextView btnRetry = ViewFinder.findDescendantById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }
            id = R.id.forceExitAccBtn;
            RecShapeTextView forceExitAccBtn = ViewFinder.findDescendantById(rootView, id);
            if (forceExitAccBtn == null) {
                break missingId;
            }
            id = R.id.includeFeatureAI;
            // Fetched as a plain View because only its presence under this id is checked here; its
            // inner views are resolved by the nested bind.
            View includeFeatureAI = ViewFinder.findDescendantById(rootView, id);
            if (includeFeatureAI == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup, so any exception it throws escapes
            // directly with its own message rather than through this method's missing-id path.
            AccBoostFeatureBinding binding_includeFeatureAI = AccBoostFeatureBinding.bind(includeFeatureAI);
            id = R.id.includeFeatureChannel;
            View includeFeatureChannel = ViewFinder.findDescendantById(rootView, id);
            if (includeFeatureChannel == null) {
                break missingId;
            }
            AccBoostFeatureBinding binding_includeFeatureChannel = AccBoostFeatureBinding.bind(includeFeatureChannel);
            id = R.id.includeFeatureLine;
            View includeFeatureLine = ViewFinder.findDescendantById(rootView, id);
            if (includeFeatureLine == null) {
                break missingId;
            }
            AccBoostFeatureBinding binding_includeFeatureLine = AccBoostFeatureBinding.bind(includeFeatureLine);
            id = R.id.includeFeaturePacket;
            View includeFeaturePacket = ViewFinder.findDescendantById(rootView, id);
            if (includeFeaturePacket == null) {
                break missingId;
            }
            AccBoostFeatureBinding binding_includeFeaturePacket = AccBoostFeatureBinding.bind(includeFeaturePacket);
            id = R.id.tvBoostDesc;
            TextView tvBoostDesc = ViewFinder.findDescendantById(rootView, id);
            if (tvBoostDesc == null) {
                break missingId;
            }
            id = R.id.tvBoostTitle;
            TextView tvBoostTitle = ViewFinder.findDescendantById(rootView, id);
            if (tvBoostTitle == null) {
                break missingId;
            }
            // The cast runs only after all eighteen children are resolved, and it throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new PopupAccBoostBinding((ConstraintLayout) rootView, accBoostAnim,
                    accBoostAnimLayer1, accBoostAnimLayer2, accBoostAnimLayer3, accBoostFailure,
                    accBoostSuccess, accBoosting, bgAccBoost, bottomButtons, btnExit, btnRetry,
                    forceExitAccBtn, binding_includeFeatureAI, binding_includeFeatureChannel,
                    binding_includeFeatureLine, binding_includeFeaturePacket, tvBoostDesc,
                    tvBoostTitle);
        }
        // Reached only by a break; getResourceName throws Resources.NotFoundException instead of
        // producing this message if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
