/*
 * Binds the view_common_title_bar layout: a RelativeLayout root holding left, center and right
 * areas, a search box, a sliding tab strip and several title texts. It works standalone through
 * inflate, and ActivityAccelerateBinding also calls bind on an included view to build its
 * titleBarV field. bind looks up fifteen children in a fixed order, takes titleBar from the root
 * itself, and then calls the constructor. The root is exposed twice, through getRoot and the
 * titleBar field. A missing child ends in a NullPointerException naming its ID, and no binding is
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RollTextView;
import widget.SlidingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ViewCommonTitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    /**
     * The same object as rootView_: bind takes it by casting the root, not by an ID lookup, so it
     * can never be the missing view.
     */
    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final ImageView titleBarBackImgV;

    @NonNull
    public final TextView titleBarCancelT;

    @NonNull
    public final RelativeLayout titleBarCenterRy;

    @NonNull
    public final TextView titleBarHeadingT;

    @NonNull
    public final RelativeLayout titleBarLeftRy;

    @NonNull
    public final RelativeLayout titleBarRightRy;

    @NonNull
    public final TextView titleBarSaveT;

    @NonNull
    public final ImageView titleBarSearchClearImgV;

    @NonNull
    public final EditText titleBarSearchE;

    @NonNull
    public final ImageView titleBarSearchImgV;

    @NonNull
    public final RecShapeLinearLayout titleBarSearchLy;

    /**
     * SlidingTabLayout and RollTextView are application widget classes; the layout must declare
     * these types, or subclasses, under the matching IDs, or the assignment cast fails.
     */
    @NonNull
    public final SlidingTabLayout titleBarSlidingTabLy;

    @NonNull
    public final TextView titleBarTitleNoScroll;

    @NonNull
    public final RollTextView titleBarTitleT;

    @NonNull
    public final TextView titleBarTopBtnT;

    /**
     * The parameter order differs from the field order: titleBar comes eighth, after
     * titleBarRightRy, which mirrors the order in bind. Many parameters share a type (six
     * TextViews, four RelativeLayouts), so swapped arguments still compile; keep positions aligned
     * with the call in bind.
     */
    private ViewCommonTitleBarBinding(@NonNull RelativeLayout rootView_,
            @NonNull ImageView titleBarBackImgV, @NonNull TextView titleBarCancelT,
            @NonNull RelativeLayout titleBarCenterRy, @NonNull TextView titleBarHeadingT,
            @NonNull RelativeLayout titleBarLeftRy, @NonNull RelativeLayout titleBarRightRy,
            @NonNull RelativeLayout titleBar, @NonNull TextView titleBarSaveT,
            @NonNull ImageView titleBarSearchClearImgV, @NonNull EditText titleBarSearchE,
            @NonNull ImageView titleBarSearchImgV, @NonNull RecShapeLinearLayout titleBarSearchLy,
            @NonNull SlidingTabLayout titleBarSlidingTabLy, @NonNull TextView titleBarTitleNoScroll,
            @NonNull RollTextView titleBarTitleT, @NonNull TextView titleBarTopBtnT) {
        this.rootView_ = rootView_;
        this.titleBar = titleBar;
        this.titleBarBackImgV = titleBarBackImgV;
        this.titleBarCancelT = titleBarCancelT;
        this.titleBarCenterRy = titleBarCenterRy;
        this.titleBarHeadingT = titleBarHeadingT;
        this.titleBarLeftRy = titleBarLeftRy;
        this.titleBarRightRy = titleBarRightRy;
        this.titleBarSaveT = titleBarSaveT;
        this.titleBarSearchClearImgV = titleBarSearchClearImgV;
        this.titleBarSearchE = titleBarSearchE;
        this.titleBarSearchImgV = titleBarSearchImgV;
        this.titleBarSearchLy = titleBarSearchLy;
        this.titleBarSlidingTabLy = titleBarSlidingTabLy;
        this.titleBarTitleNoScroll = titleBarTitleNoScroll;
        this.titleBarTitleT = titleBarTitleT;
        this.titleBarTopBtnT = titleBarTopBtnT;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ViewCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup_, boolean attachToParent) {
        // The parent is passed only to build the root's layout params; attaching follows on the
        // next line.
        View root = inflater.inflate(R.layout.view_common_title_bar, viewGroup_, false);
        // viewGroup_ must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) viewGroup_.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewCommonTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the fifteen lookups. Example: the first five are found and
        // titleBarRightRy is null, so id holds R.id.titleBarRightRy at the break, and titleBar is
        // never cast.
        missingId: {
            id = R.id.titleBarBackImgV;
            ImageView titleBarBackImgV = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBackImgV != null) {
                id = R.id.titleBarCancelT;
                TextView titleBarCancelT = ViewBindings.findChildViewById(rootView, id);
                if (titleBarCancelT != null) {
                    id = R.id.titleBarCenterRy;
                    RelativeLayout titleBarCenterRy = ViewBindings.findChildViewById(rootView, id);
                    if (titleBarCenterRy != null) {
                        id = R.id.titleBarHeadingT;
                        TextView titleBarHeadingT = ViewBindings.findChildViewById(rootView, id);
                        if (titleBarHeadingT != null) {
                            id = R.id.titleBarLeftRy;
                            RelativeLayout titleBarLeftRy = ViewBindings.findChildViewById(rootView, id);
                            if (titleBarLeftRy != null) {
                                id = R.id.titleBarRightRy;
                                RelativeLayout titleBarRightRy = ViewBindings.findChildViewById(rootView, id);
                                if (titleBarRightRy != null) {
                                    // This cast sits between lookups, so a root that is not a
                                    // RelativeLayout throws ClassCastException only after the
                                    // first six children are found; if one of them is missing, the
                                    // missing-view error comes first.
                                    RelativeLayout titleBar = (RelativeLayout) rootView;
                                    id = R.id.titleBarSaveT;
                                    TextView titleBarSaveT = ViewBindings.findChildViewById(rootView, id);
                                    if (titleBarSaveT != null) {
                                        id = R.id.titleBarSearchClearImgV;
                                        ImageView titleBarSearchClearImgV = ViewBindings.findChildViewById(rootView, id);
                                        if (titleBarSearchClearImgV != null) {
                                            id = R.id.titleBarSearchE;
                                            EditText titleBarSearchE = ViewBindings.findChildViewById(rootView, id);
                                            if (titleBarSearchE != null) {
                                                id = R.id.titleBarSearchImgV;
                                                ImageView titleBarSearchImgV = ViewBindings.findChildViewById(rootView, id);
                                                if (titleBarSearchImgV != null) {
                                                    id = R.id.titleBarSearchLy;
                                                    RecShapeLinearLayout titleBarSearchLy = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleBarSearchLy != null) {
                                                        id = R.id.titleBarSlidingTabLy;
                                                        SlidingTabLayout titleBarSlidingTabLy = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleBarSlidingTabLy != null) {
                                                            id = R.id.titleBarTitleNoScroll;
                                                            TextView titleBarTitleNoScroll = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleBarTitleNoScroll != null) {
                                                                id = R.id.titleBarTitleT;
                                                                RollTextView titleBarTitleT = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleBarTitleT != null) {
                                                                    id = R.id.titleBarTopBtnT;
                                                                    TextView titleBarTopBtnT = ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleBarTopBtnT != null) {
                                                                        // Casts the root again for rootView_, giving the
                                                                        // same object already held in titleBar.
                                                                        return new ViewCommonTitleBarBinding((RelativeLayout) rootView, titleBarBackImgV, titleBarCancelT, titleBarCenterRy, titleBarHeadingT, titleBarLeftRy, titleBarRightRy, titleBar, titleBarSaveT, titleBarSearchClearImgV, titleBarSearchE, titleBarSearchImgV, titleBarSearchLy, titleBarSlidingTabLy, titleBarTitleNoScroll, titleBarTitleT, titleBarTopBtnT);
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
            // Reached only after a lookup returned null; the success path returns from the
            // innermost block.
            break missingId;
        }
        // Resolves the failing ID to its resource name; getResourceName throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
