package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.media3.cast.R;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * 线没有插入 界面布局
 */
public final class ActivityCableNotPluggedBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final RecShapeRelativeLayout button;

    @m0_2
    public final ImageView image4pro;

    @m0_2
    public final ImageView imageX1pro;

    @m0_2
    public final LinearLayout secondaryLayout;

    /**
     * title bar layout
     */
    @m0_2
    public final LinearLayout lyTitleBar;

    @m0_2
    public final RecShapeRelativeLayout title4pro;

    @m0_2
    public final RecShapeRelativeLayout titleX1pro;

    private ActivityCableNotPluggedBinding(@m0_2 LinearLayout rootView,
                                           @m0_2 RecShapeRelativeLayout button,
                                           @m0_2 ImageView image4pro,
                                           @m0_2 ImageView imageX1pro,
                                           @m0_2 LinearLayout secondaryLayout,
                                           @m0_2 LinearLayout lyTitleBar,
                                           @m0_2 RecShapeRelativeLayout title4pro,
                                           @m0_2 RecShapeRelativeLayout titleX1pro) {
        this.rootView = rootView;
        this.button = button;
        this.image4pro = image4pro;
        this.imageX1pro = imageX1pro;
        this.secondaryLayout = secondaryLayout;
        this.lyTitleBar = lyTitleBar;
        this.title4pro = title4pro;
        this.titleX1pro = titleX1pro;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ActivityCableNotPluggedBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ActivityCableNotPluggedBinding inflate(@m0_2 LayoutInflater inflater,
                                                         @o0_2 ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app's R class, while the button id below comes from
        // androidx.media3.cast.R. The inflated layout must use matching ids.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_cable_not_plugged,
                parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ActivityCableNotPluggedBinding bind(@m0_2 View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Lookups run in constructor order; the first null ends the block, and only that id is
        // reported.
        missingId: {
            // Unlike the other ids here, the button id is read from androidx.media3.cast.R; the
            // layout's button must carry that same id.
            RecShapeRelativeLayout button = (RecShapeRelativeLayout) d_2.a(rootView, R.id.button);
            if (button == null) {
                id = R.id.button;
                break missingId;
            }
            ImageView image4pro = (ImageView) d_2.a(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.image4pro);
            if (image4pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.image4pro;
                break missingId;
            }
            ImageView imageX1pro = (ImageView) d_2.a(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.imageX1pro);
            if (imageX1pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.imageX1pro;
                break missingId;
            }
            // A literal int id rather than an R field; it must equal the id the built layout
            // assigns to the secondary layout, or bind throws.
            LinearLayout secondaryLayout = (LinearLayout) d_2.a(rootView, 2131363359);
            if (secondaryLayout == null) {
                id = 2131363359;
                break missingId;
            }
            LinearLayout lyTitleBar = (LinearLayout) d_2.a(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar);
            if (lyTitleBar == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar;
                break missingId;
            }
            RecShapeRelativeLayout title4pro = (RecShapeRelativeLayout) d_2.a(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.title4pro);
            if (title4pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.title4pro;
                break missingId;
            }
            RecShapeRelativeLayout titleX1pro = (RecShapeRelativeLayout) d_2.a(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.titleX1pro);
            if (titleX1pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.titleX1pro;
                break missingId;
            }
            // The root is cast without a check; a root that is not a LinearLayout throws
            // ClassCastException.
            return new ActivityCableNotPluggedBinding((LinearLayout) rootView, button, image4pro,
                    imageX1pro, secondaryLayout, lyTitleBar, title4pro, titleX1pro);
        }
        // The message uses the full resource name, for example "<package>:id/title4pro", rather
        // than the int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
