/*
 * Gives typed access to an inflated fragment_ljb_acc tree: a RelativeLayout root, thirteen
 * descendant views, and a nested binding for the hardware upgrade guide subtree. The inflate
 * overloads load the layout and hand its root to bind. bind checks fourteen ids one after another
 * and stops at the first absent one, throwing a NullPointerException that names it. The guide
 * subtree's view is passed to HardwareUpgradeGuideBinding.bind before the remaining lookups run,
 * and this class keeps what that call returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * <p>View binding for the
 * <i>fragment_ljb_acc</i> layout.
 */
public final class FragmentLjbAccBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind casts the given view to RelativeLayout only
     * after every lookup succeeds, so a root of another type fails with a ClassCastException at
     * that point.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecShapeLinearLayout addDeviceBtn;

    @NonNull
    public final ImageView addDeviceIcon;

    @NonNull
    public final TextView addDeviceText;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final HorizontalScrollView deviceListHsv;

    @NonNull
    public final RecyclerView deviceListRcy;

    @NonNull
    public final ImageView deviceSettingBtn;

    /**
     * This is a binding, not a view: it is the result of HardwareUpgradeGuideBinding.bind applied
     * to the child whose id is hardwareUpgradeGuideV.
     */
    @NonNull
    public final HardwareUpgradeGuideBinding hardwareUpgradeGuide;

    @NonNull
    public final FrameLayout ljbContentFy;

    @NonNull
    public final NestedScrollView ljbContentNsv;

    @NonNull
    public final RecShapeFrameLayout ljbTitleFy;

    @NonNull
    public final MultiStateView multiStateHomeV;

    @NonNull
    public final FrameLayout noticeLjbTipFy;

    /**
     * Private, so instances come only from bind, which passes only views it actually found; all
     * fields are final and keep these references for the binding's lifetime.
     */
    private FragmentLjbAccBinding(@NonNull RelativeLayout rootView,
            @NonNull RecShapeLinearLayout addDeviceBtn, @NonNull ImageView addDeviceIcon,
            @NonNull TextView addDeviceText, @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull HorizontalScrollView deviceListHsv, @NonNull RecyclerView deviceListRcy,
            @NonNull ImageView deviceSettingBtn,
            @NonNull HardwareUpgradeGuideBinding hardwareUpgradeGuide,
            @NonNull FrameLayout ljbContentFy, @NonNull NestedScrollView ljbContentNsv,
            @NonNull RecShapeFrameLayout ljbTitleFy, @NonNull MultiStateView multiStateHomeV,
            @NonNull FrameLayout noticeLjbTipFy) {
        this.rootView = rootView;
        this.addDeviceBtn = addDeviceBtn;
        this.addDeviceIcon = addDeviceIcon;
        this.addDeviceText = addDeviceText;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.deviceListHsv = deviceListHsv;
        this.deviceListRcy = deviceListRcy;
        this.deviceSettingBtn = deviceSettingBtn;
        this.hardwareUpgradeGuide = hardwareUpgradeGuide;
        this.ljbContentFy = ljbContentFy;
        this.ljbContentNsv = ljbContentNsv;
        this.ljbTitleFy = ljbTitleFy;
        this.multiStateHomeV = multiStateHomeV;
        this.noticeLjbTipFy = noticeLjbTipFy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLjbAccBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so parent only supplies layout parameters; addView
     * attaches it afterwards. If attachToParent is true, parent must be non-null or addView throws
     * a NullPointerException.
     */
    @NonNull
    public static FragmentLjbAccBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ljb_acc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLjbAccBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The lookup order sets which id gets reported. For example, if every view from
        // addDeviceBtn through deviceSettingBtn exists but hardwareUpgradeGuideV does not, id
        // equals hardwareUpgradeGuideV at the break, and the five later ids are never searched.
        missingId: {
            id = R.id.addDeviceBtn;
            RecShapeLinearLayout addDeviceBtn = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceBtn == null) {
                break missingId;
            }

            id = R.id.addDeviceIcon;
            ImageView addDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceIcon == null) {
                break missingId;
            }

            id = R.id.addDeviceText;
            TextView addDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceText == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.deviceListHsv;
            HorizontalScrollView deviceListHsv = ViewBindings.findChildViewById(rootView, id);
            if (deviceListHsv == null) {
                break missingId;
            }

            id = R.id.deviceListRcy;
            RecyclerView deviceListRcy = ViewBindings.findChildViewById(rootView, id);
            if (deviceListRcy == null) {
                break missingId;
            }

            id = R.id.deviceSettingBtn;
            ImageView deviceSettingBtn = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingBtn == null) {
                break missingId;
            }

            id = R.id.hardwareUpgradeGuideV;
            // Fetched as a plain View because only the nested binding's bind needs it, not any
            // concrete type here.
            View hardwareUpgradeGuideV = ViewBindings.findChildViewById(rootView, id);
            if (hardwareUpgradeGuideV == null) {
                break missingId;
            }
            // Runs before ljbContentFy and the later lookups, so they are reached only if this
            // call returns. Any exception it throws passes straight out, because the missingId
            // block catches nothing.
            HardwareUpgradeGuideBinding hardwareUpgradeGuide = HardwareUpgradeGuideBinding.bind(hardwareUpgradeGuideV);

            id = R.id.ljbContentFy;
            FrameLayout ljbContentFy = ViewBindings.findChildViewById(rootView, id);
            if (ljbContentFy == null) {
                break missingId;
            }

            id = R.id.ljbContentNsv;
            NestedScrollView ljbContentNsv = ViewBindings.findChildViewById(rootView, id);
            if (ljbContentNsv == null) {
                break missingId;
            }

            id = R.id.ljbTitleFy;
            RecShapeFrameLayout ljbTitleFy = ViewBindings.findChildViewById(rootView, id);
            if (ljbTitleFy == null) {
                break missingId;
            }

            id = R.id.multiStateHomeV;
            MultiStateView multiStateHomeV = ViewBindings.findChildViewById(rootView, id);
            if (multiStateHomeV == null) {
                break missingId;
            }

            id = R.id.noticeLjbTipFy;
            FrameLayout noticeLjbTipFy = ViewBindings.findChildViewById(rootView, id);
            if (noticeLjbTipFy == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list; because several
            // parameters share a type (two ImageViews, two FrameLayouts), a swap would still
            // compile.
            return new FragmentLjbAccBinding((RelativeLayout) rootView, addDeviceBtn, addDeviceIcon,
                    addDeviceText, appBarLayout, coordinatorLayout, deviceListHsv, deviceListRcy,
                    deviceSettingBtn, hardwareUpgradeGuide, ljbContentFy, ljbContentNsv, ljbTitleFy,
                    multiStateHomeV, noticeLjbTipFy);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
