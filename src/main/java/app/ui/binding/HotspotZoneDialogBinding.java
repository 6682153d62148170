/*
 * Binds the `dialog_bottom_pop_hotspot_zone` layout, whose root is a `RecShapeRelativeLayout`.
 * `inflate` builds the tree and `bind` finds six required children: a close image, a name text, a
 * `RoundedImageView` logo, a `RecyclerView`, a title container and a description text. Callers
 * fill these through the public fields and show `getRoot` as the dialog content. A missing child
 * stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Every instance holds non-null references to all six children, because the only constructor is
 * private and is called only after every lookup has succeeded.
 */
public final class HotspotZoneDialogBinding implements ViewBinding {
    @NonNull
    private final RecShapeRelativeLayout rootView;

    @NonNull
    public final ImageView closeImgV;

    @NonNull
    public final TextView gameNameT;

    @NonNull
    public final RoundedImageView logoImgV;

    @NonNull
    public final RecyclerView mainRecyclerV;

    @NonNull
    public final RelativeLayout titleRy;

    @NonNull
    public final TextView zoneDescT;

    /**
     * Callers never build this directly; `bind` supplies each argument after checking it is
     * non-null.
     */
    private HotspotZoneDialogBinding(@NonNull RecShapeRelativeLayout rootView,
            @NonNull ImageView closeImgV, @NonNull TextView gameNameT,
            @NonNull RoundedImageView logoImgV, @NonNull RecyclerView mainRecyclerV,
            @NonNull RelativeLayout titleRy, @NonNull TextView zoneDescT) {
        this.rootView = rootView;
        this.closeImgV = closeImgV;
        this.gameNameT = gameNameT;
        this.logoImgV = logoImgV;
        this.mainRecyclerV = mainRecyclerV;
        this.titleRy = titleRy;
        this.zoneDescT = zoneDescT;
    }

    /**
     * The return type is narrowed to `RecShapeRelativeLayout`, so callers can use that type's API
     * on the root without a cast.
     */
    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotspotZoneDialogBinding bind(@NonNull View rootView) {
        // `id` follows each lookup, so when the nested ifs are left early it still holds the id
        // that was not found.
        int id;
        id = R.id.closeImgV;
        // Lookups go from the close image to the description text. If several ids are missing,
        // only the first one in this order is reported.
        ImageView closeImgV = ViewBindings.findChildViewById(rootView, R.id.closeImgV);
        if (closeImgV != null) {
            id = R.id.gameNameT;
            TextView gameNameT = ViewBindings.findChildViewById(rootView, R.id.gameNameT);
            if (gameNameT != null) {
                id = R.id.logoImgV;
                RoundedImageView logoImgV = ViewBindings.findChildViewById(rootView, R.id.logoImgV);
                if (logoImgV != null) {
                    id = R.id.mainRecyclerV;
                    RecyclerView mainRecyclerV = ViewBindings.findChildViewById(rootView, R.id.mainRecyclerV);
                    if (mainRecyclerV != null) {
                        id = R.id.titleRy;
                        RelativeLayout titleRy = ViewBindings.findChildViewById(rootView, R.id.titleRy);
                        if (titleRy != null) {
                            id = R.id.zoneDescT;
                            TextView zoneDescT = ViewBindings.findChildViewById(rootView, R.id.zoneDescT);
                            if (zoneDescT != null) {
                                // The root must really be a `RecShapeRelativeLayout`; any other
                                // type throws `ClassCastException` even when all children were
                                // found.
                                return new HotspotZoneDialogBinding((RecShapeRelativeLayout) rootView, closeImgV, gameNameT, logoImgV, mainRecyclerV, titleRy, zoneDescT);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. `getResourceName` converts the stored
        // id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HotspotZoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotspotZoneDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `inflate` is told not to attach, so it returns the dialog root itself for `bind`;
        // `parent`, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_bottom_pop_hotspot_zone, parent, false);
        // Attaching requires a non-null `parent`; passing null with true makes `addView` throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
