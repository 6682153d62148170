/*
 * Binds the hotspot title layout, whose LinearLayout root holds collapse and expand controls,
 * connection-status views, a lock row, a tool list with its wrapper and a title text. These are
 * exposed as final typed fields. inflate inflates the layout and passes the root to bind. bind
 * resolves thirteen children by id in alphabetical order of their id names and takes the root
 * itself as container. If any child is missing, it throws with the name of the first absent id.
 * getRoot and container return the same object, so either can be used to add the tree to a screen.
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

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class HotspotInnerTitleBinding implements ViewBinding {
    /**
     * The same object as rootView, not a child: bind casts the root itself into this field instead
     * of looking it up by id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView hotspotCollapseExpandImage;

    @NonNull
    public final RelativeLayout hotspotCollapseExpandLayout;

    @NonNull
    public final RecShapeFrameLayout hotspotConnStatusFrame;

    @NonNull
    public final LinearLayout hotspotConnStatusLayout;

    @NonNull
    public final RecShapeRelativeLayout hotspotConnStatusRelative;

    @NonNull
    public final TextView hotspotStatusInfoText;

    @NonNull
    public final LinearLayout hotspotStatusLockLayout;

    @NonNull
    public final ImageView hotspotStatusLogoImage;

    @NonNull
    public final View switchConnStatusDivider;

    @NonNull
    public final TextView switchConnStatusText;

    @NonNull
    public final RecyclerView toolList;

    @NonNull
    public final MultiStateView toolListWrapper;

    @NonNull
    public final TextView toolTitleText;

    /**
     * Returned by getRoot; holds the same reference as container.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The parameter order differs from the field declaration order, and bind passes values by
     * position, so a new field must go in at the matching position in both places.
     */
    private HotspotInnerTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView hotspotCollapseExpandImage,
            @NonNull RelativeLayout hotspotCollapseExpandLayout,
            @NonNull RecShapeFrameLayout hotspotConnStatusFrame,
            @NonNull LinearLayout hotspotConnStatusLayout,
            @NonNull RecShapeRelativeLayout hotspotConnStatusRelative,
            @NonNull LinearLayout container, @NonNull TextView hotspotStatusInfoText,
            @NonNull LinearLayout hotspotStatusLockLayout,
            @NonNull ImageView hotspotStatusLogoImage,
            @NonNull View switchConnStatusDivider, @NonNull TextView switchConnStatusText,
            @NonNull RecyclerView toolList, @NonNull MultiStateView toolListWrapper,
            @NonNull TextView toolTitleText) {
        this.rootView = rootView;
        this.hotspotCollapseExpandImage = hotspotCollapseExpandImage;
        this.hotspotCollapseExpandLayout = hotspotCollapseExpandLayout;
        this.hotspotConnStatusFrame = hotspotConnStatusFrame;
        this.hotspotConnStatusLayout = hotspotConnStatusLayout;
        this.hotspotConnStatusRelative = hotspotConnStatusRelative;
        this.container = container;
        this.hotspotStatusInfoText = hotspotStatusInfoText;
        this.hotspotStatusLockLayout = hotspotStatusLockLayout;
        this.hotspotStatusLogoImage = hotspotStatusLogoImage;
        this.switchConnStatusDivider = switchConnStatusDivider;
        this.switchConnStatusText = switchConnStatusText;
        this.toolList = toolList;
        this.toolListWrapper = toolListWrapper;
        this.toolTitleText = toolTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotspotInnerTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotspotInnerTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; attaching is done by hand below, and only when
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.layout_hotspot_inner_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotspotInnerTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each lookup sets id first, so when a check breaks out, id names exactly the view
            // that was missing.
            id = R.id.hotspotCollapseExpandImgV;
            ImageView hotspotCollapseExpandImage = ViewBindings.findChildViewById(rootView, id);
            if (hotspotCollapseExpandImage == null) {
                break missingId;
            }

            id = R.id.hotspotCollapseExpandRy;
            RelativeLayout hotspotCollapseExpandLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotspotCollapseExpandLayout == null) {
                break missingId;
            }

            id = R.id.hotspotConnStatusFy;
            RecShapeFrameLayout hotspotConnStatusFrame = ViewBindings.findChildViewById(rootView, id);
            if (hotspotConnStatusFrame == null) {
                break missingId;
            }

            id = R.id.hotspotConnStatusLy;
            LinearLayout hotspotConnStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotspotConnStatusLayout == null) {
                break missingId;
            }

            id = R.id.hotspotConnStatusRy;
            RecShapeRelativeLayout hotspotConnStatusRelative = ViewBindings.findChildViewById(rootView, id);
            if (hotspotConnStatusRelative == null) {
                break missingId;
            }

            // No lookup or null check is needed because the root is the container;
            // findChildViewById searches the views below the root, not the root itself. The cast
            // throws ClassCastException if the layout root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            // Until this line id still holds hotspotConnStatusRy, which is harmless because the
            // container step cannot break out.
            id = R.id.hotspotStatusInfoT;
            TextView hotspotStatusInfoText = ViewBindings.findChildViewById(rootView, id);
            if (hotspotStatusInfoText == null) {
                break missingId;
            }

            id = R.id.hotspotStatusLockLy;
            LinearLayout hotspotStatusLockLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotspotStatusLockLayout == null) {
                break missingId;
            }

            id = R.id.hotspotStatusLogoImgV;
            ImageView hotspotStatusLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (hotspotStatusLogoImage == null) {
                break missingId;
            }

            id = R.id.switchConnStatusDivideV;
            View switchConnStatusDivider = ViewBindings.findChildViewById(rootView, id);
            if (switchConnStatusDivider == null) {
                break missingId;
            }

            id = R.id.switchConnStatusT;
            TextView switchConnStatusText = ViewBindings.findChildViewById(rootView, id);
            if (switchConnStatusText == null) {
                break missingId;
            }

            // The list and its wrapper are checked separately, so if the list is present but the
            // wrapper is not, the message names toolListWrapper.
            id = R.id.toolList;
            RecyclerView toolList = ViewBindings.findChildViewById(rootView, id);
            if (toolList == null) {
                break missingId;
            }

            id = R.id.toolListWrapper;
            MultiStateView toolListWrapper = ViewBindings.findChildViewById(rootView, id);
            if (toolListWrapper == null) {
                break missingId;
            }

            id = R.id.tvToolTitle;
            TextView toolTitleText = ViewBindings.findChildViewById(rootView, id);
            if (toolTitleText == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, not the field list; the first argument
            // and container are the same object.
            return new HotspotInnerTitleBinding((LinearLayout) rootView,
                    hotspotCollapseExpandImage, hotspotCollapseExpandLayout, hotspotConnStatusFrame,
                    hotspotConnStatusLayout, hotspotConnStatusRelative, container, hotspotStatusInfoText,
                    hotspotStatusLockLayout, hotspotStatusLogoImage, switchConnStatusDivider,
                    switchConnStatusText, toolList, toolListWrapper, toolTitleText);
        }
        // id holds the earliest lookup in the order above that returned null; e.g. if the divider
        // and the title text are both missing, the message names switchConnStatusDivideV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
