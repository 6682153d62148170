/*
 * Inflates or wraps the activity_accelerate layout and keeps direct references to its required
 * child views, so callers skip repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by ID, wraps the two included sub-layouts in their
 * own binding classes, and hands everything to the private constructor. Every field is final and
 * set once, when bind runs. If any required view is absent, bind throws instead of returning a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * end in bind.
 */
public final class ActivityAccelerateBinding implements ViewBinding {
    /**
     * bind gets this root by casting the view it was given, so a root of any other class fails
     * with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final TextView accFailT;

    /**
     * A sub-binding rather than a plain view: AccHotRectAnimBinding.bind builds it from the view
     * found under the accRectAnim ID, and its children are reached through its own fields.
     */
    @NonNull
    public final AccHotRectAnimBinding accRectAnim;

    @NonNull
    public final RecShapeTextView accStatusT;

    @NonNull
    public final TextView accTimeT;

    @NonNull
    public final RecShapeTextView accelerateBtn;

    @NonNull
    public final TextView gameNameT;

    @NonNull
    public final ImageView hotSpotBgImgV;

    @NonNull
    public final ImageView imageTitleBg;

    @NonNull
    public final RelativeLayout mainContentRy;

    @NonNull
    public final FrameLayout noticeToolTipFy;

    @NonNull
    public final RecShapeTextView openGameAppBtn;

    /**
     * Built by ViewCommonTitleBarBinding.bind, which throws if any required title-bar child is
     * missing, so a broken include fails while this binding is being created.
     */
    @NonNull
    public final ViewCommonTitleBarBinding titleBarV;

    /**
     * Only stores references and does no checks; it relies on bind having already confirmed that
     * every value is non-null.
     */
    private ActivityAccelerateBinding(@NonNull RelativeLayout rootView_, @NonNull TextView accFailT,
            @NonNull AccHotRectAnimBinding accRectAnim, @NonNull RecShapeTextView accStatusT,
            @NonNull TextView accTimeT, @NonNull RecShapeTextView accelerateBtn,
            @NonNull TextView gameNameT, @NonNull ImageView hotSpotBgImgV,
            @NonNull ImageView imageTitleBg, @NonNull RelativeLayout mainContentRy,
            @NonNull FrameLayout noticeToolTipFy, @NonNull RecShapeTextView openGameAppBtn,
            @NonNull ViewCommonTitleBarBinding titleBarV) {
        this.rootView_ = rootView_;
        this.accFailT = accFailT;
        this.accRectAnim = accRectAnim;
        this.accStatusT = accStatusT;
        this.accTimeT = accTimeT;
        this.accelerateBtn = accelerateBtn;
        this.gameNameT = gameNameT;
        this.hotSpotBgImgV = hotSpotBgImgV;
        this.imageTitleBg = imageTitleBg;
        this.mainContentRy = mainContentRy;
        this.noticeToolTipFy = noticeToolTipFy;
        this.openGameAppBtn = openGameAppBtn;
        this.titleBarV = titleBarV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * With no parent, the inflater has nothing to build the root's layout params against, and
     * nothing is attached.
     */
    @NonNull
    public static ActivityAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccelerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup_, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater create the root's
        // LayoutParams from the parent without adding the root to it; attaching is a separate
        // step.
        View root = inflater.inflate(R.layout.activity_accelerate, viewGroup_, false);
        // When attachToParent is true, viewGroup_ must be non-null, or addView is invoked on null
        // and throws NullPointerException.
        if (attachToParent) viewGroup_.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAccelerateBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so at the first null it still holds the failing ID.
        // Example: accFailT and accRectAnim are found but accStatusT is not, so id equals
        // R.id.accStatusT when the block is left, and the exception names that resource.
        missingId: {
            id = R.id.accFailT;
            // The generic result is cast on assignment, so a view with this ID but an incompatible
            // class throws ClassCastException instead of the missing-view error.
            TextView accFailT = ViewBindings.findChildViewById(rootView, id);
            if (accFailT != null) {
                id = R.id.accRectAnim;
                View accRectAnim = ViewBindings.findChildViewById(rootView, id);
                if (accRectAnim != null) {
                    // The sub-binding is built as soon as its view is found, before the later
                    // lookups run; if a later lookup fails, it is simply discarded.
                    AccHotRectAnimBinding binding_accRectAnim = AccHotRectAnimBinding.bind(accRectAnim);
                    id = R.id.accStatusT;
                    RecShapeTextView accStatusT = ViewBindings.findChildViewById(rootView, id);
                    if (accStatusT != null) {
                        id = R.id.accTimeT;
                        TextView accTimeT = ViewBindings.findChildViewById(rootView, id);
                        if (accTimeT != null) {
                            id = R.id.accelerateBtn;
                            RecShapeTextView accelerateBtn = ViewBindings.findChildViewById(rootView, id);
                            if (accelerateBtn != null) {
                                id = R.id.gameNameT;
                                TextView gameNameT = ViewBindings.findChildViewById(rootView, id);
                                if (gameNameT != null) {
                                    id = R.id.hotSpotBgImgV;
                                    ImageView hotSpotBgImgV = ViewBindings.findChildViewById(rootView, id);
                                    if (hotSpotBgImgV != null) {
                                        id = R.id.imageTitleBg;
                                        ImageView imageTitleBg = ViewBindings.findChildViewById(rootView, id);
                                        if (imageTitleBg != null) {
                                            id = R.id.mainContentRy;
                                            RelativeLayout mainContentRy = ViewBindings.findChildViewById(rootView, id);
                                            if (mainContentRy != null) {
                                                id = R.id.noticeToolTipFy;
                                                FrameLayout noticeToolTipFy = ViewBindings.findChildViewById(rootView, id);
                                                if (noticeToolTipFy != null) {
                                                    id = R.id.openGameAppBtn;
                                                    RecShapeTextView openGameAppBtn = ViewBindings.findChildViewById(rootView, id);
                                                    if (openGameAppBtn != null) {
                                                        id = R.id.titleBarV;
                                                        View titleBarV = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleBarV != null) {
                                                            ViewCommonTitleBarBinding binding_titleBarV = ViewCommonTitleBarBinding.bind(titleBarV);
                                                            // Reached only when all twelve lookups have
                                                            // succeeded.
                                                            return new ActivityAccelerateBinding((RelativeLayout) rootView, accFailT, binding_accRectAnim, accStatusT, accTimeT, accelerateBtn, gameNameT, hotSpotBgImgV, imageTitleBg, mainContentRy, noticeToolTipFy, openGameAppBtn, binding_titleBarV);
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
            // Reached only after some lookup returned null; the success path returns from inside
            // the nesting.
            break missingId;
        }
        // Turns the numeric ID into its resource name so the message is readable. getResourceName
        // throws Resources.NotFoundException for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
