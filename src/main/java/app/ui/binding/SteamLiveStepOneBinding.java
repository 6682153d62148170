/*
 * Binds a step-by-step panel layout whose root is a RecShapeRelativeLayout. Its shadow container,
 * description, hint, title and three step rows, two of them with texts, are exposed as final typed
 * fields. inflate inflates the layout and passes the root to bind. bind resolves all nine children
 * by id in alphabetical order of their id names, which puts step three before step two, and throws
 * with the name of the first missing id. getRoot returns the root with its own shape type, so
 * callers can reach its methods without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SteamLiveStepOneBinding implements ViewBinding {
    @NonNull
    public final ShadowLayout associatedShadowLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final RecShapeTextView hintText;

    @NonNull
    public final LinearLayout stepOneLayout;

    @NonNull
    public final TextView stepOneText;

    @NonNull
    public final LinearLayout stepThreeLayout;

    @NonNull
    public final LinearLayout stepTwoLayout;

    @NonNull
    public final TextView stepTwoText;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as RecShapeRelativeLayout, not a framework layout, so the layout root must be that
     * class for bind's cast to work.
     */
    @NonNull
    private final RecShapeRelativeLayout rootView;

    /**
     * The parameters run in bind's lookup order, which here matches the field declarations; values
     * are passed by position, so both lists must change together.
     */
    private SteamLiveStepOneBinding(@NonNull RecShapeRelativeLayout rootView,
            @NonNull ShadowLayout associatedShadowLayout, @NonNull TextView descText,
            @NonNull RecShapeTextView hintText, @NonNull LinearLayout stepOneLayout,
            @NonNull TextView stepOneText, @NonNull LinearLayout stepThreeLayout,
            @NonNull LinearLayout stepTwoLayout, @NonNull TextView stepTwoText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.associatedShadowLayout = associatedShadowLayout;
        this.descText = descText;
        this.hintText = hintText;
        this.stepOneLayout = stepOneLayout;
        this.stepOneText = stepOneText;
        this.stepThreeLayout = stepThreeLayout;
        this.stepTwoLayout = stepTwoLayout;
        this.stepTwoText = stepTwoText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SteamLiveStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SteamLiveStepOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the view is attached below only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_steam_live_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SteamLiveStepOneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step sets id before its lookup, so a break leaves id naming the absent view.
            id = R.id.associatedSly;
            ShadowLayout associatedShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (associatedShadowLayout == null) {
                break missingId;
            }

            id = R.id.descT;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.hintT;
            RecShapeTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.stepContentOneLy;
            LinearLayout stepOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepOneLayout == null) {
                break missingId;
            }

            id = R.id.stepContentOneT;
            TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
            if (stepOneText == null) {
                break missingId;
            }

            // Step three is checked before step two because the order follows id names; if both
            // stepContentThreeLy and stepContentTwoLy are missing, the message names
            // stepContentThreeLy.
            id = R.id.stepContentThreeLy;
            LinearLayout stepThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepThreeLayout == null) {
                break missingId;
            }

            id = R.id.stepContentTwoLy;
            LinearLayout stepTwoLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoLayout == null) {
                break missingId;
            }

            id = R.id.stepContentTwoT;
            TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoText == null) {
                break missingId;
            }

            id = R.id.titleT;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is some other layout class,
            // before any field is set.
            return new SteamLiveStepOneBinding((RecShapeRelativeLayout) rootView,
                    associatedShadowLayout, descText, hintText, stepOneLayout, stepOneText,
                    stepThreeLayout, stepTwoLayout, stepTwoText, titleText);
        }
        // Reached only through a break; getResourceName turns the stored id into the full resource
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
