/*
 * Binds the activity_discount_list screen: a LinearLayout root with back and filter controls, a
 * count label, a skeleton placeholder, two RecyclerViews, a SmartRefreshLayout, a selection bar
 * and two included layouts that get bindings of their own. bind walks the required views in a
 * fixed order and keeps the id of the one being looked up, so one trailing throw can name
 * whichever was missing. inflate only produces the tree and delegates to bind. All fields are
 * final and set once, so a binding stays tied to the single tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is non-null once constructed; a view absent from the layout makes bind throw
 * instead of leaving a field empty.
 */
public final class DiscountListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    /**
     * Holds a NoDiscountDataBinding built from the included view, not the raw view, so the
     * include's children are reached through that binding's fields.
     */
    @NonNull
    public final NoDiscountDataBinding discountNoData;

    @NonNull
    public final TextView discountCountText;

    @NonNull
    public final TextView filterMenuText;

    @NonNull
    public final ImageView filterMenuArrow;

    @NonNull
    public final LinearLayout filterMenuLayout;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final RelativeLayout loadingSkeleton;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final LinearLayout titleBarLayout;

    /**
     * contentLayout and the private rootLayout hold the same LinearLayout, the view that was
     * passed to bind.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout selectViewLayout;

    /**
     * Like discountNoData, this wraps the view found under selectViewLyt in its own binding,
     * LayoutSelectViewBinding.
     */
    @NonNull
    public final LayoutSelectViewBinding selectView;

    @NonNull
    public final RecShapeTextView selectNumText;

    /**
     * Private, so instances come only from bind, which passes in nothing until every lookup has
     * succeeded.
     */
    private DiscountListBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backImage,
            @NonNull NoDiscountDataBinding discountNoData, @NonNull TextView discountCountText,
            @NonNull TextView filterMenuText, @NonNull ImageView filterMenuArrow,
            @NonNull LinearLayout filterMenuLayout, @NonNull ImageView filterIcon,
            @NonNull RelativeLayout loadingSkeleton, @NonNull RelativeLayout titleLayout,
            @NonNull LinearLayout titleBarLayout, @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewTitle,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout selectViewLayout,
            @NonNull LayoutSelectViewBinding selectView, @NonNull RecShapeTextView selectNumText) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.discountNoData = discountNoData;
        this.discountCountText = discountCountText;
        this.filterMenuText = filterMenuText;
        this.filterMenuArrow = filterMenuArrow;
        this.filterMenuLayout = filterMenuLayout;
        this.filterIcon = filterIcon;
        this.loadingSkeleton = loadingSkeleton;
        this.titleLayout = titleLayout;
        this.titleBarLayout = titleBarLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewTitle = recyclerViewTitle;
        this.refreshLayout = refreshLayout;
        this.selectViewLayout = selectViewLayout;
        this.selectView = selectView;
        this.selectNumText = selectNumText;
    }

    @NonNull
    public static DiscountListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup; when one returns null the nested ifs fall through
        // to the throw, whose message uses the id of that first missing view. For example, if
        // backImgV is found but discountNoDataLyt is not, id still holds discountNoDataLyt when
        // the exception is built.
        int id = R.id.backImgV;
        ImageView backImage = ViewBindings.findChildViewById(rootView, id);
        if (backImage != null) {
            id = R.id.discountNoDataLyt;
            View discountNoData = ViewBindings.findChildViewById(rootView, id);
            if (discountNoData != null) {
                // The nested binding is created as soon as the include is found, so a missing
                // child inside the include fails in NoDiscountDataBinding.bind before any later
                // outer view is checked.
                NoDiscountDataBinding binding01 = NoDiscountDataBinding.bind(discountNoData);
                id = R.id.discountCountT;
                TextView discountCountText = ViewBindings.findChildViewById(rootView, id);
                if (discountCountText != null) {
                    id = R.id.filterMenu;
                    TextView filterMenuText = ViewBindings.findChildViewById(rootView, id);
                    if (filterMenuText != null) {
                        id = R.id.filterMenuArrowIv;
                        ImageView filterMenuArrow = ViewBindings.findChildViewById(rootView, id);
                        if (filterMenuArrow != null) {
                            id = R.id.filterMenuLyt;
                            LinearLayout filterMenuLayout = ViewBindings.findChildViewById(rootView, id);
                            if (filterMenuLayout != null) {
                                id = R.id.filterImgV;
                                ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
                                if (filterIcon != null) {
                                    id = R.id.loadingSkeleton;
                                    RelativeLayout loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
                                    if (loadingSkeleton != null) {
                                        id = R.id.ly_title;
                                        RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (titleLayout != null) {
                                            id = R.id.ly_title_bar;
                                            LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (titleBarLayout != null) {
                                                // The root view is bound a second time under its own id.
                                                LinearLayout contentLayout = (LinearLayout) rootView;
                                                // This constant comes from a different R class; the
                                                // lookup still matches by integer id within this
                                                // same tree.
                                                id = com.android.puy.puymvpjava.R.id.recyclerView;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.recyclerViewTitle;
                                                    RecyclerView recyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerViewTitle != null) {
                                                        id = R.id.refreshLayout;
                                                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (refreshLayout != null) {
                                                            id = 2131364105;
                                                            LinearLayout selectViewLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (selectViewLayout != null) {
                                                                id = R.id.selectViewLyt;
                                                                View selectView = ViewBindings.findChildViewById(rootView, id);
                                                                if (selectView != null) {
                                                                    // As with the first include, a child missing inside
                                                                    // the selection layout fails here, before
                                                                    // textSelectNum is looked up.
                                                                    LayoutSelectViewBinding binding02 = LayoutSelectViewBinding.bind(selectView);
                                                                    id = R.id.textSelectNum;
                                                                    RecShapeTextView selectNumText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (selectNumText != null) {
                                                                        // contentLayout is passed twice, as the root and as
                                                                        // the content field, so getRoot and contentLayout
                                                                        // return the same object.
                                                                        return new DiscountListBinding(contentLayout, backImage, binding01, discountCountText, filterMenuText, filterMenuArrow, filterMenuLayout, filterIcon, loadingSkeleton, titleLayout, titleBarLayout, contentLayout, recyclerView, recyclerViewTitle, refreshLayout, selectViewLayout, binding02, selectNumText);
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
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric id left
        // in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DiscountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; parent only supplies layout params here, and
        // attaching happens below.
        View root = inflater.inflate(R.layout.activity_discount_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, which was cast to LinearLayout while building
        // contentLayout; a root of another type fails with a ClassCastException inside bind.
        return rootLayout;
    }
}
