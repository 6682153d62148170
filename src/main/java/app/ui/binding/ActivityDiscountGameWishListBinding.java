/*
 * Wraps the view tree of the activity_discount_game_wish_list layout and holds a LinearLayout root
 * plus nine typed references into it, so callers need no repeated lookups. Creation always runs
 * inflate, then bind, then the private constructor. inflate builds the tree and can attach it to a
 * parent. bind finds each required view under the root and stops at the first one that is absent.
 * The constructor only stores what bind found. Every field is final, so the binding keeps the
 * views that existed at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.google.android.material.tabs.TabLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for the {@code activity_discount_game_wish_list} layout.
 */
public final class ActivityDiscountGameWishListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout loadingSkeleton;

    @NonNull
    public final LinearLayout titleBar;

    /**
     * The same object as the root: bind fills it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * {@link com.google.android.material.tabs.TabLayout} - {@code @+id/platformTabLayout}
     */
    @NonNull
    public final TabLayout platformTabLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView resultNumInfoT;

    @NonNull
    public final RecShapeTextView sortAddDateT;

    private ActivityDiscountGameWishListBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView imageView,
            @NonNull RelativeLayout loadingSkeleton,
            @NonNull LinearLayout titleBar,
            @NonNull LinearLayout container,
            @NonNull TabLayout platformTabLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView resultNumInfoT,
            @NonNull RecShapeTextView sortAddDateT) {
        this.root = root;
        this.imageView = imageView;
        this.loadingSkeleton = loadingSkeleton;
        this.titleBar = titleBar;
        this.container = container;
        this.platformTabLayout = platformTabLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.resultNumInfoT = resultNumInfoT;
        this.sortAddDateT = sortAddDateT;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, which matches the cast applied in
     * bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflated root gets no parent-derived layout params and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityDiscountGameWishListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiscountGameWishListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches the root, but a non-null parent still
        // supplies matching layout params. Attaching is done by hand below, so the root is added
        // at most once.
        View root = inflater.inflate(R.layout.activity_discount_game_wish_list, parent, false);
        // With attachToParent true and a null parent, this line throws NullPointerException, so
        // callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiscountGameWishListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // id. Only a full pass reaches the return. Lookups therefore run in the order written, and
        // the first absent view decides the error.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewFinder.findDescendantById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.loadingSkeleton;
            RelativeLayout loadingSkeleton = (RelativeLayout) ViewFinder.findDescendantById(rootView, id);
            if (loadingSkeleton == null) {
                break missingId;
            }

            id = R.id.ly_title_bar;
            LinearLayout titleBar = (LinearLayout) ViewFinder.findDescendantById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // There is no lookup here. If the root is not a LinearLayout, this cast throws
            // ClassCastException instead of the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.platformTabLayout;
            TabLayout platformTabLayout = (TabLayout) ViewFinder.findDescendantById(rootView, id);
            if (platformTabLayout == null) {
                break missingId;
            }

            // This id comes from another module's R class, not the app's, so the RecyclerView in
            // the layout must carry that exact id.
            id = com.android.puy.puymvpjava.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findDescendantById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findDescendantById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.resultNumInfoT;
            TextView resultNumInfoT = (TextView) ViewFinder.findDescendantById(rootView, id);
            if (resultNumInfoT == null) {
                break missingId;
            }

            id = R.id.sortAddDateT;
            RecShapeTextView sortAddDateT = (RecShapeTextView) ViewFinder.findDescendantById(rootView, id);
            if (sortAddDateT == null) {
                break missingId;
            }

            // The root is cast again, so root and container hold the same view.
            return new ActivityDiscountGameWishListBinding((LinearLayout) rootView, imageView,
                    loadingSkeleton, titleBar, container, platformTabLayout, recyclerView,
                    refreshLayout, resultNumInfoT, sortAddDateT);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name, so a missing sort label reports the full name of
        // R.id.sortAddDateT.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
