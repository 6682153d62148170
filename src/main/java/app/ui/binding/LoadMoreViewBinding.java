/*
 * Binds layout_load_more_view, a RelativeLayout root with a SpinKitView loading indicator and an
 * included no-data footer. bind finds the footer first and builds its ViewFooterNoDataBinding
 * before looking for the spinner, so a failure inside the footer comes out of that nested bind.
 * inflate inflates detached, attaches on request and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Holds the views of layout_load_more_view. The no-data footer is wrapped in its own
 * ViewFooterNoDataBinding, not exposed as a raw view.
 */
public final class LoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ViewFooterNoDataBinding footerNoData;

    /**
     * Loading indicator resolved under loadingMoreV; it is checked only after the footer include
     * has bound.
     */
    @NonNull
    public final SpinKitView loadingMoreView;

    private LoadMoreViewBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ViewFooterNoDataBinding footerNoData, @NonNull SpinKitView loadingMoreView) {
        this.rootLayout = rootLayout;
        this.footerNoData = footerNoData;
        this.loadingMoreView = loadingMoreView;
    }

    @NonNull
    public static LoadMoreViewBinding bind(@NonNull View rootView) {
        // id holds the current lookup, so if the footer is found but loadingMoreV is not, the
        // exception names loadingMoreV.
        int id = R.id.loadingMoreNoDataV;
        View footerNoData = ViewBindings.findChildViewById(rootView, id);
        if (footerNoData != null) {
            ViewFooterNoDataBinding binding01 = ViewFooterNoDataBinding.bind(footerNoData);
            id = R.id.loadingMoreV;
            SpinKitView loadingMoreView = ViewBindings.findChildViewById(rootView, id);
            if (loadingMoreView != null) {
                // The root is cast to RelativeLayout only after both views were found; any other
                // root type throws a ClassCastException here.
                return new LoadMoreViewBinding((RelativeLayout) rootView, binding01, loadingMoreView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; with attachToParent true it must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.layout_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
