/*
 * Binds the activity_cable_not_plugged layout so callers reach its seven child views through final
 * fields instead of repeated lookups. A caller either gets an instance from inflate, which builds
 * the view tree and hands its root to bind, or calls bind directly on a tree that already exists.
 * bind resolves every child before constructing anything, so a built instance always holds all
 * seven views. The root must be a LinearLayout, because bind casts it without a check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.media3.cast.R;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 线没有插入 界面布局
 */
public final class ActivityCableNotPluggedBinding implements ViewBinding {
    /**
     * This is the object bind received, cast to LinearLayout, and getRoot returns it for the
     * caller to place in a parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecShapeRelativeLayout button;

    @NonNull
    public final ImageView image4pro;

    @NonNull
    public final ImageView imageX1pro;

    @NonNull
    public final LinearLayout secondaryLayout;

    /**
     * title bar layout
     */
    @NonNull
    public final LinearLayout lyTitleBar;

    @NonNull
    public final RecShapeRelativeLayout title4pro;

    @NonNull
    public final RecShapeRelativeLayout titleX1pro;

    /**
     * The constructor is private, so bind is the only way to build an instance, and bind checks
     * every argument before passing it.
     */
    private ActivityCableNotPluggedBinding(@NonNull LinearLayout rootView,
                                           @NonNull RecShapeRelativeLayout button,
                                           @NonNull ImageView image4pro,
                                           @NonNull ImageView imageX1pro,
                                           @NonNull LinearLayout secondaryLayout,
                                           @NonNull LinearLayout lyTitleBar,
                                           @NonNull RecShapeRelativeLayout title4pro,
                                           @NonNull RecShapeRelativeLayout titleX1pro) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCableNotPluggedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes are not turned into LayoutParams
        // from a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCableNotPluggedBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, so bind
        // always receives the layout root. A non-null parent still supplies the layout params.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_cable_not_plugged,
                parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCableNotPluggedBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // This is a labeled block. Each failed lookup stores its id and breaks to the code after
        // the block, skipping the return. If every lookup succeeds, the method returns the new
        // binding instead.
        missingId: {
            RecShapeRelativeLayout button = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                id = R.id.button;
                break missingId;
            }
            ImageView image4pro = (ImageView) ViewBindings.findChildViewById(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.image4pro);
            if (image4pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.image4pro;
                break missingId;
            }
            ImageView imageX1pro = (ImageView) ViewBindings.findChildViewById(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.imageX1pro);
            if (imageX1pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.imageX1pro;
                break missingId;
            }
            // The same integer literal is used for the lookup and for the reported id, so a
            // failure names exactly the resource that was searched for.
            LinearLayout secondaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363359);
            if (secondaryLayout == null) {
                id = 2131363359;
                break missingId;
            }
            LinearLayout lyTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar);
            if (lyTitleBar == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar;
                break missingId;
            }
            RecShapeRelativeLayout title4pro = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.title4pro);
            if (title4pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.title4pro;
                break missingId;
            }
            RecShapeRelativeLayout titleX1pro = (RecShapeRelativeLayout) ViewBindings.findChildViewById(rootView,
                    com.qeeyou.apps.android.onlinetreasure.R.id.titleX1pro);
            if (titleX1pro == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.titleX1pro;
                break missingId;
            }
            return new ActivityCableNotPluggedBinding((LinearLayout) rootView, button, image4pro,
                    imageX1pro, secondaryLayout, lyTitleBar, title4pro, titleX1pro);
        }
        // getResourceName yields text in package:type/entry form, so a missing title4pro gives a
        // message ending in :id/title4pro. An id unknown to these resources makes this line throw
        // Resources.NotFoundException instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
