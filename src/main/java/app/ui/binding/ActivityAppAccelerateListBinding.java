/*
 * Inflates the activity_app_accelerate_list layout and holds typed references to its LinearLayout
 * root, the child views under it and a nested title-bar binding. Both inflate overloads build the
 * view tree and pass it to bind. bind looks the children up by id in a fixed order and stops at
 * the first one that is absent. In that case the id recorded just before the failed lookup is
 * turned into a resource name and thrown in a NullPointerException, so a binding is either
 * complete or not created. All fields are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.StickyTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAppAccelerateListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot
     * return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final RelativeLayout topTabLayout;

    @NonNull
    public final ImageView maskView;

    @NonNull
    public final RecShapeTextView titleText;

    /**
     * A nested binding built over the included title-bar view, so the children of that view are
     * reached through this object rather than through fields here.
     */
    @NonNull
    public final ViewCommonTitleBarBinding titleBar;

    @NonNull
    public final StickyTabLayout topTab;

    @NonNull
    public final View topTabBackground;

    private ActivityAppAccelerateListBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout tabContainer, @NonNull ShadowLayout shadowLayout, @NonNull ViewPager viewPager, @NonNull RelativeLayout topTabLayout, @NonNull ImageView maskView, @NonNull RecShapeTextView titleText, @NonNull ViewCommonTitleBarBinding titleBar, @NonNull StickyTabLayout topTab, @NonNull View topTabBackground) {
        this.rootLayout = rootLayout;
        this.tabContainer = tabContainer;
        this.shadowLayout = shadowLayout;
        this.viewPager = viewPager;
        this.topTabLayout = topTabLayout;
        this.maskView = maskView;
        this.titleText = titleText;
        this.titleBar = titleBar;
        this.topTab = topTab;
        this.topTabBackground = topTabBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outermost view of the layout, the same view that bind received.
        return rootLayout;
    }

    @NonNull
    public static ActivityAppAccelerateListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the inflater has no container from which
        // to build the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppAccelerateListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching. The parent still supplies layout params for the root,
        // but inflating with true would return the parent instead of the layout root that bind
        // needs.
        View root = inflater.inflate(R.layout.activity_app_accelerate_list, parent, false);
        // Attaching requires a non-null parent; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppAccelerateListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below; only a run in
        // which all lookups succeed reaches the return inside it.
        missingId: {
            // Casting the root throws ClassCastException if the view passed in is not a
            // LinearLayout; no id is recorded for this step.
            LinearLayout tabContainer = (LinearLayout) rootView;

            id = R.id.lySmallToolInfo;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.lySmallToolInfo);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.mViewPager);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.relTopTab;
            RelativeLayout topTabLayout = ViewBindings.findChildViewById(rootView, R.id.relTopTab);
            if (topTabLayout == null) {
                break missingId;
            }

            id = R.id.smallToolsMask;
            ImageView maskView = ViewBindings.findChildViewById(rootView, R.id.smallToolsMask);
            if (maskView == null) {
                break missingId;
            }

            // The id is given as a literal rather than an R field. It is stored in id the same
            // way, so a failure here still reports its resource name.
            id = 2131364770;
            RecShapeTextView titleText = ViewBindings.findChildViewById(rootView, 2131364770);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.titleBarV;
            View titleBarView = ViewBindings.findChildViewById(rootView, R.id.titleBarV);
            if (titleBarView == null) {
                break missingId;
            }
            // Wraps the found title-bar view in its own binding type; the field holds that
            // binding, not the raw view.
            ViewCommonTitleBarBinding titleBar = ViewCommonTitleBarBinding.bind(titleBarView);

            id = R.id.topTab;
            StickyTabLayout topTab = ViewBindings.findChildViewById(rootView, R.id.topTab);
            if (topTab == null) {
                break missingId;
            }

            id = R.id.viewTopTabBg;
            View topTabBackground = ViewBindings.findChildViewById(rootView, R.id.viewTopTabBg);
            if (topTabBackground == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view; the root is cast again for the
            // private field.
            return new ActivityAppAccelerateListBinding((LinearLayout) rootView, tabContainer,
                    shadowLayout, viewPager, topTabLayout, maskView, titleText, titleBar, topTab,
                    topTabBackground);
        }
        // id still holds the last id tried, which is the one that failed. For example, a missing
        // view pager leaves id at R.id.mViewPager, and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
