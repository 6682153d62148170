package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * 加载 布局
 */
public final class LayoutHotVideoLoadingBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    /**
     * 加载进度 布局
     */
    @m0_2
    public final LinearLayout loadingV;

    private LayoutHotVideoLoadingBinding(@m0_2 LinearLayout rootView,
                                         @m0_2 LinearLayout loadingV) {
        this.rootView = rootView;
        this.loadingV = loadingV;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static LayoutHotVideoLoadingBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static LayoutHotVideoLoadingBinding inflate(@m0_2 LayoutInflater inflater,
                                                       @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates detached; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.layout_hot_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static LayoutHotVideoLoadingBinding bind(@m0_2 View rootView) {
        // With only one required child, the check is made directly instead of through a labeled
        // block.
        LinearLayout loadingV = (LinearLayout) d_2.a(rootView, R.id.loadingV);
        if (loadingV == null) {
            // The message names the view by resource name, for example "<package>:id/loadingV".
            String missingId = rootView.getResources().getResourceName(R.id.loadingV);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new LayoutHotVideoLoadingBinding((LinearLayout) rootView, loadingV);
    }
}
