/*
 * Binds the activity_mod_list layout: a ConstraintLayout root with a bottom panel, batch button,
 * progress row, tab strip, pager, title bar and an included loading layout. inflate creates the
 * tree detached and passes it to bind, which looks each child up by id in field order and stops at
 * the first absent one with a NullPointerException naming it. The included layout is not exposed
 * as a plain view but wrapped in its own LayoutCommonLoadingBinding, so its children are reached
 * through includeLoading.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.google.android.material.tabs.TabLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.LightTitleBar;
import widget.ModListBottomPanel;
import widget.RotationImageView;

public final class ModListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ModListBottomPanel bottomPanel;

    @NonNull
    public final TextView btnBatch;

    /**
     * Holds the binding for the included loading layout, built from the view with id
     * includeLoading, not that view itself.
     */
    @NonNull
    public final LayoutCommonLoadingBinding includeLoading;

    @NonNull
    public final RotationImageView ivProgress;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final LightTitleBar titleBar;

    @NonNull
    public final TextView tvProgress;

    /**
     * Private; bind is the only caller, and it passes every argument non-null.
     */
    private ModListBinding(@NonNull ConstraintLayout rootView, @NonNull ModListBottomPanel bottomPanel, @NonNull TextView btnBatch, @NonNull LayoutCommonLoadingBinding includeLoading, @NonNull RotationImageView ivProgress, @NonNull LinearLayout llProgress, @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull LightTitleBar titleBar, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.btnBatch = btnBatch;
        this.includeLoading = includeLoading;
        this.ivProgress = ivProgress;
        this.llProgress = llProgress;
        this.pager = pager;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; when attachToParent is true the root is
        // added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_mod_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The block ends either in the return, with all children found, or by a break at the first
        // missing one; nothing after that break is searched.
        missingId: {
            id = R.id.bottomPanel;
            ModListBottomPanel bottomPanel = ViewFinder.findDescendantById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.btnBatch;
            TextView btnBatch = ViewFinder.findDescendantById(rootView, id);
            if (btnBatch == null) {
                break missingId;
            }

            id = R.id.includeLoading;
            View includeLoading = ViewFinder.findDescendantById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // The included view is found as a plain View, then wrapped by
            // LayoutCommonLoadingBinding.bind so callers reach the loading layout's own children
            // through that binding.
            LayoutCommonLoadingBinding binding_includeLoading = LayoutCommonLoadingBinding.bind(includeLoading);

            id = R.id.ivProgress;
            RotationImageView ivProgress = ViewFinder.findDescendantById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }

            id = R.id.llProgress;
            LinearLayout llProgress = ViewFinder.findDescendantById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewFinder.findDescendantById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewFinder.findDescendantById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.titleBar;
            LightTitleBar titleBar = ViewFinder.findDescendantById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewFinder.findDescendantById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; any other type
            // fails here with a ClassCastException.
            return new ModListBinding((ConstraintLayout) rootView, bottomPanel, btnBatch,
                    binding_includeLoading, ivProgress, llProgress, pager, tabs, titleBar,
                    tvProgress);
        }
        // For example, if tabs is absent, id equals R.id.tabs and the message ends with that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
