/*
 * Finds the 17 children of a device host item under a RecShapeRelativeLayout root: layouts, icons,
 * roll texts, plain texts and two lists. Whether the root is inflated from view_ljb_dev_host_item
 * or passed in directly, it ends in bind. bind checks each child in field order and throws naming
 * the first one absent. Many fields use view classes from outside libraries and from the app's ui
 * and widget packages, so the layout must use those classes or their subclasses for each id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import ui.fragments.homePage.ljbBoxAcc.device.AccIngAreaNameView;

import widget.LoopPauseLottieView;
import widget.MarqueeRecyclerView;
import widget.RollTextView;

public final class DevHostItemBinding implements ViewBinding {
    @NonNull public final AccIngAreaNameView accAreaFlipper;
    @NonNull public final LoopPauseLottieView accBgArrow;
    /**
     * devAccAreaRy has the same class as the root. findChildViewById never returns the root, so it
     * must be a separate descendant.
     */
    @NonNull public final RecShapeRelativeLayout devAccAreaRy;
    @NonNull public final LinearLayout devAccBtnLy;
    @NonNull public final LinearLayout devAccBtnRy;
    @NonNull public final ShadowLayout devAccBtnSly;
    @NonNull public final TextView devAccBtnT;
    @NonNull public final FrameLayout devAccIngRy;
    @NonNull public final RelativeLayout deviceInfoRy;
    @NonNull public final RoundedImageView deviceIconImage;
    @NonNull public final RollTextView deviceNameT;
    /**
     * gameAccInfoMRcy and toolListRcy are only found here. bind sets no adapter or layout manager
     * on either list.
     */
    @NonNull public final MarqueeRecyclerView gameAccInfoMRcy;
    @NonNull public final RelativeLayout gameInfoRy;
    @NonNull public final RoundedImageView gameIconImage;
    @NonNull public final RollTextView gameNameT;
    @NonNull public final TextView netIpAddressT;
    @NonNull public final RecyclerView toolListRcy;
    @NonNull private final RecShapeRelativeLayout rootView;

    /**
     * deviceIconImage and gameIconImage share a type, as do deviceNameT and gameNameT. Swapping
     * either pair in the call to this constructor compiles but crosses the fields.
     */
    private DevHostItemBinding(@NonNull RecShapeRelativeLayout rootView, @NonNull AccIngAreaNameView accAreaFlipper,
            @NonNull LoopPauseLottieView accBgArrow, @NonNull RecShapeRelativeLayout devAccAreaRy,
            @NonNull LinearLayout devAccBtnLy, @NonNull LinearLayout devAccBtnRy, @NonNull ShadowLayout devAccBtnSly,
            @NonNull TextView devAccBtnT, @NonNull FrameLayout devAccIngRy, @NonNull RelativeLayout deviceInfoRy,
            @NonNull RoundedImageView deviceIconImage, @NonNull RollTextView deviceNameT,
            @NonNull MarqueeRecyclerView gameAccInfoMRcy, @NonNull RelativeLayout gameInfoRy,
            @NonNull RoundedImageView gameIconImage, @NonNull RollTextView gameNameT,
            @NonNull TextView netIpAddressT, @NonNull RecyclerView toolListRcy) {
        this.rootView = rootView;
        this.accAreaFlipper = accAreaFlipper;
        this.accBgArrow = accBgArrow;
        this.devAccAreaRy = devAccAreaRy;
        this.devAccBtnLy = devAccBtnLy;
        this.devAccBtnRy = devAccBtnRy;
        this.devAccBtnSly = devAccBtnSly;
        this.devAccBtnT = devAccBtnT;
        this.devAccIngRy = devAccIngRy;
        this.deviceInfoRy = deviceInfoRy;
        this.deviceIconImage = deviceIconImage;
        this.deviceNameT = deviceNameT;
        this.gameAccInfoMRcy = gameAccInfoMRcy;
        this.gameInfoRy = gameInfoRy;
        this.gameIconImage = gameIconImage;
        this.gameNameT = gameNameT;
        this.netIpAddressT = netIpAddressT;
        this.toolListRcy = toolListRcy;
    }

    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevHostItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Of the 17 ids, only deviceIconImage and gameIconImage come from literal values; the rest
        // come from R constants. A failed search reports whichever id is current.
        missingId: {
            id = R.id.accAreaFlipper;
            // AccIngAreaNameView is taken from the variable type. A child with this id but of
            // another class throws ClassCastException rather than reaching the null check.
            AccIngAreaNameView accAreaFlipper = ViewBindings.findChildViewById(rootView, id);
            if (accAreaFlipper == null) {
                break missingId;
            }

            id = R.id.accBgArrow;
            LoopPauseLottieView accBgArrow = ViewBindings.findChildViewById(rootView, id);
            if (accBgArrow == null) {
                break missingId;
            }

            id = R.id.devAccAreaRy;
            RecShapeRelativeLayout devAccAreaRy = ViewBindings.findChildViewById(rootView, id);
            if (devAccAreaRy == null) {
                break missingId;
            }

            id = R.id.devAccBtnLy;
            LinearLayout devAccBtnLy = ViewBindings.findChildViewById(rootView, id);
            if (devAccBtnLy == null) {
                break missingId;
            }

            id = R.id.devAccBtnRy;
            LinearLayout devAccBtnRy = ViewBindings.findChildViewById(rootView, id);
            if (devAccBtnRy == null) {
                break missingId;
            }

            id = R.id.devAccBtnSly;
            // devAccBtnSly must be a ShadowLayout, while its neighbours devAccBtnLy and
            // devAccBtnRy are both searched as LinearLayout.
            ShadowLayout devAccBtnSly = ViewBindings.findChildViewById(rootView, id);
            if (devAccBtnSly == null) {
                break missingId;
            }

            id = R.id.devAccBtnT;
            TextView devAccBtnT = ViewBindings.findChildViewById(rootView, id);
            if (devAccBtnT == null) {
                break missingId;
            }

            id = R.id.devAccIngRy;
            FrameLayout devAccIngRy = ViewBindings.findChildViewById(rootView, id);
            if (devAccIngRy == null) {
                break missingId;
            }

            id = R.id.deviceInfoRy;
            RelativeLayout deviceInfoRy = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoRy == null) {
                break missingId;
            }

            // If this literal id is missing, the message carries whatever name getResourceName
            // finds for it in rootView's resources.
            id = 2131362465;
            RoundedImageView deviceIconImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceIconImage == null) {
                break missingId;
            }

            // deviceNameT and gameNameT are RollTextView from the widget package, not plain
            // TextView.
            id = R.id.deviceNameT;
            RollTextView deviceNameT = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameT == null) {
                break missingId;
            }

            id = R.id.gameAccInfoMRcy;
            MarqueeRecyclerView gameAccInfoMRcy = ViewBindings.findChildViewById(rootView, id);
            if (gameAccInfoMRcy == null) {
                break missingId;
            }

            id = R.id.gameInfoRy;
            RelativeLayout gameInfoRy = ViewBindings.findChildViewById(rootView, id);
            if (gameInfoRy == null) {
                break missingId;
            }

            id = 2131362749;
            RoundedImageView gameIconImage = ViewBindings.findChildViewById(rootView, id);
            if (gameIconImage == null) {
                break missingId;
            }

            id = R.id.gameNameT;
            RollTextView gameNameT = ViewBindings.findChildViewById(rootView, id);
            if (gameNameT == null) {
                break missingId;
            }

            id = R.id.netIpAddressT;
            TextView netIpAddressT = ViewBindings.findChildViewById(rootView, id);
            if (netIpAddressT == null) {
                break missingId;
            }

            id = R.id.toolListRcy;
            RecyclerView toolListRcy = ViewBindings.findChildViewById(rootView, id);
            if (toolListRcy == null) {
                break missingId;
            }

            // Reached only when all 17 lookups succeeded. The cast requires rootView itself to be
            // a RecShapeRelativeLayout, or it throws ClassCastException.
            return new DevHostItemBinding((RecShapeRelativeLayout) rootView, accAreaFlipper, accBgArrow, devAccAreaRy,
                    devAccBtnLy, devAccBtnRy, devAccBtnSly, devAccBtnT, devAccIngRy, deviceInfoRy, deviceIconImage,
                    deviceNameT, gameAccInfoMRcy, gameInfoRy, gameIconImage, gameNameT, netIpAddressT, toolListRcy);
        }
        // getResourceName throws Resources.NotFoundException for an id it cannot resolve, which
        // would replace this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DevHostItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the layout file are not
        // applied.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DevHostItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent stays false during inflation. With true, inflate would return parent and
        // bind would cast the parent instead of the item root.
        View root = inflater.inflate(R.layout.view_ljb_dev_host_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
