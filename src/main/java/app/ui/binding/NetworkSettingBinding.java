/*
 * Gives typed access to the views of the activity_setting_ljb_4pro_network layout. inflate
 * delegates to inflateAttach, which inflates the layout, adds it to a parent if asked, and hands
 * the new tree to bind. bind can also be called on a tree that is already inflated. It looks up
 * fifteen child views in a fixed order and wraps three of them in Layout4ProSettingMenuBinding
 * objects. It builds the binding only when every lookup succeeds; otherwise it throws an exception
 * naming the first missing id. An instance holds only final references set once by its private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RollTextView;

/**
 * View Binding class used to access views in <b>activity_setting_ljb_4pro_network.xml</b> file.
 */
public final class NetworkSettingBinding implements ViewBinding {
    /**
     * Root of the bound tree: the view passed to bind, cast to RelativeLayout, and the value
     * getRoot returns.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Nested binding made from the view found by bind's first lookup; its own fields give access
     * to the children of that included view.
     */
    @NonNull
    public final Layout4ProSettingMenuBinding leftItem;

    /**
     * Found under a literal integer id rather than an R constant; the lookup and the null check
     * work the same way as for the named ids.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * id: ljbTypeT
     */
    @NonNull
    public final TextView typeText;

    /**
     * Looked up by a literal id, after typeText and before titleBarLayout in bind's fixed order.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * id: ly_title_bar
     */
    @NonNull
    public final LinearLayout titleBarLayout;

    /**
     * Nested binding for the view found by the sixth lookup; bind creates it before any of the
     * later lookups run.
     */
    @NonNull
    public final Layout4ProSettingMenuBinding rightItem;

    /**
     * Resolved by the lookup that directly follows the creation of rightItem.
     */
    @NonNull
    public final RecShapeFrameLayout shapeLayout;

    /**
     * The five info texts are looked up in order, One to Five, each under its own literal id; if
     * one is missing, bind stops at that one and the ones after it are never searched.
     */
    @NonNull
    public final TextView infoTextOne;

    @NonNull
    public final TextView infoTextTwo;

    @NonNull
    public final TextView infoTextThree;

    @NonNull
    public final TextView infoTextFour;

    @NonNull
    public final TextView infoTextFive;

    /**
     * id: textTitle
     */
    @NonNull
    public final TextView titleText;

    /**
     * Declared as RollTextView, so the view under this id must be of that class or a subclass for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final RollTextView rollText;

    /**
     * Nested binding for the view found by bind's final lookup; it is created just before the
     * outer binding is built.
     */
    @NonNull
    public final Layout4ProSettingMenuBinding lastItem;

    /**
     * Private, so instances come only from bind; it stores each reference as given, with no
     * checks, and relies on bind having found every view.
     */
    private NetworkSettingBinding(@NonNull RelativeLayout rootLayout,
            @NonNull Layout4ProSettingMenuBinding leftItem, @NonNull ImageView iconImage,
            @NonNull TextView typeText, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout titleBarLayout,
            @NonNull Layout4ProSettingMenuBinding rightItem,
            @NonNull RecShapeFrameLayout shapeLayout, @NonNull TextView infoTextOne,
            @NonNull TextView infoTextTwo, @NonNull TextView infoTextThree,
            @NonNull TextView infoTextFour, @NonNull TextView infoTextFive,
            @NonNull TextView titleText, @NonNull RollTextView rollText,
            @NonNull Layout4ProSettingMenuBinding lastItem) {
        this.rootLayout = rootLayout;
        this.leftItem = leftItem;
        this.iconImage = iconImage;
        this.typeText = typeText;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.rightItem = rightItem;
        this.shapeLayout = shapeLayout;
        this.infoTextOne = infoTextOne;
        this.infoTextTwo = infoTextTwo;
        this.infoTextThree = infoTextThree;
        this.infoTextFour = infoTextFour;
        this.infoTextFive = infoTextFive;
        this.titleText = titleText;
        this.rollText = rollText;
        this.lastItem = lastItem;
    }

    /**
     * Gives back the same view bind received, so after inflate or inflateAttach it is the freshly
     * inflated layout root, never parentView.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Bind existing view tree by given root view.
     *
     * @param rootView
     *         Root view of the bound view tree.
     * @return <b>NetworkSettingBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static NetworkSettingBinding bind(@NonNull View rootView) {
        // viewId holds the id of the lookup in progress; every failed check falls through to the
        // end of the method, where this variable still names the first view not found. Example: if
        // the ly_title_bar lookup returns null, viewId equals R.id.ly_title_bar and the message
        // ends with ":id/ly_title_bar".
        int viewId = 2131362472;
        // findChildViewById searches the root's child views and their descendants, not the root
        // itself, and returns null when no view carries the id.
        View accelerateLayoutView = ViewBindings.findChildViewById(rootView, viewId);
        if (accelerateLayoutView != null) {
            // The found view is wrapped at once, so Layout4ProSettingMenuBinding.bind runs before
            // the next lookup; any exception it throws leaves this method unchanged.
            Layout4ProSettingMenuBinding leftItem = Layout4ProSettingMenuBinding.bind(accelerateLayoutView);
            viewId = 2131363246;
            // The generic result is cast to the declared type on assignment; a view of another
            // class under this id gives ClassCastException, not the missing-view message.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, viewId);
            if (iconImage != null) {
                viewId = R.id.ljbTypeT;
                TextView typeText = ViewBindings.findChildViewById(rootView, viewId);
                if (typeText != null) {
                    viewId = 2131363359;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, viewId);
                    if (contentLayout != null) {
                        viewId = R.id.ly_title_bar;
                        LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, viewId);
                        if (titleBarLayout != null) {
                            viewId = 2131363596;
                            View rightLayoutView = ViewBindings.findChildViewById(rootView, viewId);
                            if (rightLayoutView != null) {
                                Layout4ProSettingMenuBinding rightItem = Layout4ProSettingMenuBinding.bind(rightLayoutView);
                                viewId = 2131363597;
                                RecShapeFrameLayout shapeLayout = ViewBindings.findChildViewById(rootView, viewId);
                                if (shapeLayout != null) {
                                    viewId = 2131363598;
                                    TextView infoTextOne = ViewBindings.findChildViewById(rootView, viewId);
                                    if (infoTextOne != null) {
                                        viewId = 2131364602;
                                        TextView infoTextTwo = ViewBindings.findChildViewById(rootView, viewId);
                                        if (infoTextTwo != null) {
                                            viewId = 2131364603;
                                            TextView infoTextThree = ViewBindings.findChildViewById(rootView, viewId);
                                            if (infoTextThree != null) {
                                                viewId = 2131364605;
                                                TextView infoTextFour = ViewBindings.findChildViewById(rootView, viewId);
                                                if (infoTextFour != null) {
                                                    viewId = 2131364607;
                                                    TextView infoTextFive = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (infoTextFive != null) {
                                                        // This id comes from a library R class rather than
                                                        // the app's; the lookup compares only its integer
                                                        // value.
                                                        viewId = androidx.media3.cast.R.id.textTitle;
                                                        TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (titleText != null) {
                                                            viewId = 2131365289;
                                                            RollTextView rollText = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (rollText != null) {
                                                                viewId = 2131365301;
                                                                View lastLayoutView = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (lastLayoutView != null) {
                                                                    Layout4ProSettingMenuBinding lastItem = Layout4ProSettingMenuBinding.bind(lastLayoutView);
                                                                    // Reached only when all fifteen lookups succeed; the
                                                                    // cast to RelativeLayout happens last, so a root of
                                                                    // another type fails with ClassCastException only
                                                                    // after every child was found.
                                                                    return new NetworkSettingBinding((RelativeLayout) rootView, leftItem, iconImage, typeText, contentLayout, titleBarLayout, rightItem, shapeLayout, infoTextOne, infoTextTwo, infoTextThree, infoTextFour, infoTextFive, titleText, rollText, lastItem);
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
        // getResourceName turns the id into the "package:type/entry" form; an id that rootView's
        // resources do not know makes it throw Resources.NotFoundException instead.
        String viewName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }

    /**
     * Inflate the whole view tree without attach to parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @return <b>NetworkSettingBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static NetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a parent and is not
        // attached anywhere.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the whole view tree, optionally attaching it to the parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @param attachTo
     *         Whether view will attach to the parent view or not.
     * @return <b>NetworkSettingBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static NetworkSettingBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView,
            boolean attachTo) {
        // attachToRoot is always false here; a non-null parentView only supplies the root's layout
        // parameters, and any attaching is done by the explicit addView below.
        View rootView = inflater.inflate(R.layout.activity_setting_ljb_4pro_network, parentView, false);
        if (attachTo) {
            // parentView must be non-null when attachTo is true, or this call throws
            // NullPointerException; the view is added before bind runs, so if bind then throws,
            // the view stays in the parent.
            parentView.addView(rootView);
        }
        // The binding wraps the inflated root, not parentView, so getRoot returns the inflated
        // view even when it was attached.
        return bind(rootView);
    }
}
