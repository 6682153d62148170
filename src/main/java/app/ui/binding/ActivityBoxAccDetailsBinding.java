/*
 * Binds the views of the activity_box_acc_details layout to typed, final fields so callers reach
 * each child without repeated findViewById calls. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks up 43 children under that root in a fixed order, wraps six of
 * them in their own binding types, and passes everything to the private constructor; getRoot then
 * gives back the root. A lookup that returns null stops the chain and raises NullPointerException
 * naming the missing id, so an instance exists only when every listed view was found. Every field
 * is final and set once, so a binding always reflects the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.kennyc.view.MultiStateView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.ShineEffectView;

public final class ActivityBoxAccDetailsBinding implements ViewBinding {
    /**
     * Outermost view of the layout, kept private and exposed only through getRoot; bind casts the
     * view it was given to ConstraintLayout before it is stored here, and it is never looked up by
     * id like the other fields.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Found under the id accBtnImgV, whose name differs from the field name, so searching the
     * layout for accBtnImage will not locate the view this field holds.
     */
    @NonNull
    public final ImageView accBtnImage;
    /**
     * Found under the id accBtnT, another case where the field name and the layout id differ.
     */
    @NonNull
    public final TextView accBtnText;
    /**
     * Nested binding built by AccInfoItemBinding.bind on the view with id accInfoDelay; that
     * view's own children are reached through this object, not through fields of this class. The
     * three fields after it follow the same pattern with their own ids, so all four share one item
     * type and only their ids tell them apart.
     */
    @NonNull
    public final AccInfoItemBinding accInfoDelay;
    @NonNull
    public final AccInfoItemBinding accInfoLossPacket;
    @NonNull
    public final AccInfoItemBinding accInfoSpeed;
    @NonNull
    public final AccInfoItemBinding accInfoType;
    @NonNull
    public final ImageView bgGameIcon;
    @NonNull
    public final LinearLayout bottomButtons;
    /**
     * A RecShapeRelativeLayout looked up by id btnAcc; as with every field, the declared class
     * must match the class the layout inflates for that id, or bind fails with ClassCastException
     * instead of the missing-view message.
     */
    @NonNull
    public final RecShapeRelativeLayout btnAcc;
    @NonNull
    public final RecShapeTextView btnAccDetails;
    @NonNull
    public final RecShapeTextView btnAccStop;
    /**
     * A ShadowLayout from com.lihang, the same library whose R class supplies the ids used for
     * leftPanel and rightPanel.
     */
    @NonNull
    public final ShadowLayout btnAccWrapper;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final RecShapeTextView btnCopyMac;
    @NonNull
    public final ImageView btnCustomer;
    @NonNull
    public final ConstraintLayout btnGameName;
    @NonNull
    public final LinearLayout btnNode;
    @NonNull
    public final ImageView btnStar;
    /**
     * Nested AccGameIconBinding bound on the view with id gameIconLayout; like the
     * AccInfoItemBinding fields, it gives access to that view's own children.
     */
    @NonNull
    public final AccGameIconBinding gameIconLayout;
    @NonNull
    public final ImageView icArrow;
    @NonNull
    public final ImageView icHost;
    @NonNull
    public final ImageView icNetType;
    @NonNull
    public final ImageView labelSingleIP;
    /**
     * Looked up with the id left from com.lihang.R rather than the app's R class, so the layout
     * must carry a view with that id, not one named leftPanel, for the lookup to succeed.
     */
    @NonNull
    public final ConstraintLayout leftPanel;
    @NonNull
    public final LinearLayout llAccControl;
    @NonNull
    public final RecShapeLinearLayout llAccInfo;
    @NonNull
    public final RecShapeLinearLayout llGameInfo;
    /**
     * Nested PopupAccBoostBinding bound on the view with id popupBoosting, the last of the six
     * nested bindings in lookup order.
     */
    @NonNull
    public final PopupAccBoostBinding popupBoosting;
    @NonNull
    public final RecShapeLinearLayout psPortalLy;
    /**
     * A SwitchButton from com.kyleduo.switchbutton; its id psPortalStreamingSwitch and the id
     * psPortalStreamingSwitchRy of the next field are looked up independently under the same root.
     */
    @NonNull
    public final SwitchButton psPortalStreamingSwitch;
    @NonNull
    public final RelativeLayout psPortalStreamingSwitchRy;
    @NonNull
    public final ImageView psPortalStreamingTips;
    /**
     * Looked up with com.lihang.R.id.right, mirroring leftPanel, so its layout id is right rather
     * than rightPanel.
     */
    @NonNull
    public final ConstraintLayout rightPanel;
    /**
     * ShineEffectView comes from the widget package; the field only stores the reference, with no
     * state of its own set by this class.
     */
    @NonNull
    public final ShineEffectView shineEffectView;
    @NonNull
    public final FrameLayout tipsContainer;
    /**
     * toolList and toolListWrapper are each found by their own id under root, so both lookups work
     * whatever their nesting in the layout.
     */
    @NonNull
    public final RecyclerView toolList;
    @NonNull
    public final MultiStateView toolListWrapper;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvHostName;
    @NonNull
    public final TextView tvIP;
    @NonNull
    public final TextView tvNode;
    @NonNull
    public final TextView tvToolTitle;

    /**
     * Only bind calls this private constructor, after every lookup has succeeded, so each argument
     * is non-null by the time it is stored. The argument order must match the call in bind
     * exactly: many parameters share a type such as ImageView or TextView, so a swap would still
     * compile yet wire the wrong view to a field.
     */
    private ActivityBoxAccDetailsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView accBtnImage,
            @NonNull TextView accBtnText, @NonNull AccInfoItemBinding accInfoDelay,
            @NonNull AccInfoItemBinding accInfoLossPacket, @NonNull AccInfoItemBinding accInfoSpeed,
            @NonNull AccInfoItemBinding accInfoType, @NonNull ImageView bgGameIcon,
            @NonNull LinearLayout bottomButtons, @NonNull RecShapeRelativeLayout btnAcc,
            @NonNull RecShapeTextView btnAccDetails, @NonNull RecShapeTextView btnAccStop,
            @NonNull ShadowLayout btnAccWrapper, @NonNull ImageView btnBack,
            @NonNull RecShapeTextView btnCopyMac, @NonNull ImageView btnCustomer,
            @NonNull ConstraintLayout btnGameName, @NonNull LinearLayout btnNode,
            @NonNull ImageView btnStar, @NonNull AccGameIconBinding gameIconLayout,
            @NonNull ImageView icArrow, @NonNull ImageView icHost,
            @NonNull ImageView icNetType, @NonNull ImageView labelSingleIP,
            @NonNull ConstraintLayout leftPanel, @NonNull LinearLayout llAccControl,
            @NonNull RecShapeLinearLayout llAccInfo, @NonNull RecShapeLinearLayout llGameInfo,
            @NonNull PopupAccBoostBinding popupBoosting, @NonNull RecShapeLinearLayout psPortalLy,
            @NonNull SwitchButton psPortalStreamingSwitch,
            @NonNull RelativeLayout psPortalStreamingSwitchRy,
            @NonNull ImageView psPortalStreamingTips, @NonNull ConstraintLayout rightPanel,
            @NonNull ShineEffectView shineEffectView, @NonNull FrameLayout tipsContainer,
            @NonNull RecyclerView toolList, @NonNull MultiStateView toolListWrapper,
            @NonNull ConstraintLayout topBar, @NonNull TextView tvGameName,
            @NonNull TextView tvHostName, @NonNull TextView tvIP, @NonNull TextView tvNode,
            @NonNull TextView tvToolTitle) {
        // Assignments only; no view is touched, checked or changed here, since bind has already
        // done every check.
        this.rootLayout = rootLayout;
        this.accBtnImage = accBtnImage;
        this.accBtnText = accBtnText;
        this.accInfoDelay = accInfoDelay;
        this.accInfoLossPacket = accInfoLossPacket;
        this.accInfoSpeed = accInfoSpeed;
        this.accInfoType = accInfoType;
        this.bgGameIcon = bgGameIcon;
        this.bottomButtons = bottomButtons;
        this.btnAcc = btnAcc;
        this.btnAccDetails = btnAccDetails;
        this.btnAccStop = btnAccStop;
        this.btnAccWrapper = btnAccWrapper;
        this.btnBack = btnBack;
        this.btnCopyMac = btnCopyMac;
        this.btnCustomer = btnCustomer;
        this.btnGameName = btnGameName;
        this.btnNode = btnNode;
        this.btnStar = btnStar;
        this.gameIconLayout = gameIconLayout;
        this.icArrow = icArrow;
        this.icHost = icHost;
        this.icNetType = icNetType;
        this.labelSingleIP = labelSingleIP;
        this.leftPanel = leftPanel;
        this.llAccControl = llAccControl;
        this.llAccInfo = llAccInfo;
        this.llGameInfo = llGameInfo;
        this.popupBoosting = popupBoosting;
        this.psPortalLy = psPortalLy;
        this.psPortalStreamingSwitch = psPortalStreamingSwitch;
        this.psPortalStreamingSwitchRy = psPortalStreamingSwitchRy;
        this.psPortalStreamingTips = psPortalStreamingTips;
        this.rightPanel = rightPanel;
        this.shineEffectView = shineEffectView;
        this.tipsContainer = tipsContainer;
        this.toolList = toolList;
        this.toolListWrapper = toolListWrapper;
        this.topBar = topBar;
        this.tvGameName = tvGameName;
        this.tvHostName = tvHostName;
        this.tvIP = tvIP;
        this.tvNode = tvNode;
        this.tvToolTitle = tvToolTitle;
    }

    /**
     * Returns the view bind received, the same object that inflate added to the parent when
     * attachToParent was true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach, so there is no parent to build LayoutParams for the
     * root from its layout_ attributes; the caller places getRoot itself, for example as an
     * activity's content view.
     */
    @NonNull
    public static ActivityBoxAccDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false and attaches separately, so the inflater returns
     * the layout's root rather than the parent, while a non-null parent still supplies
     * LayoutParams for that root. If attachToParent is true, parent must be non-null, otherwise
     * parent.addView throws NullPointerException before bind runs.
     */
    @NonNull
    public static ActivityBoxAccDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_box_acc_details, parent, false);
        // Attaching happens before bind, so if bind throws, the inflated view has already been
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout missing a required id fails with the same
        // message whichever one was used.
        return bind(root);
    }

    /**
     * Searches under root once per field using ViewBindings.findChildViewById, which yields null
     * when no view under root carries the id. Each lookup sits inside the previous one's non-null
     * check, so the first null skips every enclosing block and falls through to the throw at the
     * end. Each local's declared type adds a cast at the call, so a view of a different class
     * fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static ActivityBoxAccDetailsBinding bind(@NonNull View root) {
        // id is reassigned before every lookup and read only on the failure path, so when the
        // chain stops it holds the id of the lookup that returned null.
        int id = R.id.accBtnImgV;
        ImageView accBtnImage = ViewBindings.findChildViewById(root, id);
        if (accBtnImage != null) {
            id = R.id.accBtnT;
            TextView accBtnText = ViewBindings.findChildViewById(root, id);
            if (accBtnText != null) {
                id = R.id.accInfoDelay;
                // For an included layout the found view is a plain View; it is handed to
                // AccInfoItemBinding.bind right away, before the next id is tried, so the nested
                // binding is built from that subtree alone.
                View accInfoDelayView = ViewBindings.findChildViewById(root, id);
                if (accInfoDelayView != null) {
                    AccInfoItemBinding accInfoDelay = AccInfoItemBinding.bind(accInfoDelayView);
                    id = R.id.accInfoLossPacket;
                    View accInfoLossPacketView = ViewBindings.findChildViewById(root, id);
                    if (accInfoLossPacketView != null) {
                        AccInfoItemBinding accInfoLossPacket = AccInfoItemBinding.bind(accInfoLossPacketView);
                        // The speed and type items repeat the delay pattern with their own ids and
                        // the same nested binding type.
                        id = R.id.accInfoSpeed;
                        View accInfoSpeedView = ViewBindings.findChildViewById(root, id);
                        if (accInfoSpeedView != null) {
                            AccInfoItemBinding accInfoSpeed = AccInfoItemBinding.bind(accInfoSpeedView);
                            id = R.id.accInfoType;
                            View accInfoTypeView = ViewBindings.findChildViewById(root, id);
                            if (accInfoTypeView != null) {
                                AccInfoItemBinding accInfoType = AccInfoItemBinding.bind(accInfoTypeView);
                                id = R.id.bgGameIcon;
                                ImageView bgGameIcon = ViewBindings.findChildViewById(root, id);
                                if (bgGameIcon != null) {
                                    id = R.id.bottomButtons;
                                    LinearLayout bottomButtons = ViewBindings.findChildViewById(root, id);
                                    if (bottomButtons != null) {
                                        id = R.id.btnAcc;
                                        RecShapeRelativeLayout btnAcc = ViewBindings.findChildViewById(root, id);
                                        if (btnAcc != null) {
                                            id = R.id.btnAccDetails;
                                            RecShapeTextView btnAccDetails = ViewBindings.findChildViewById(root, id);
                                            if (btnAccDetails != null) {
                                                id = R.id.btnAccStop;
                                                RecShapeTextView btnAccStop = ViewBindings.findChildViewById(root, id);
                                                if (btnAccStop != null) {
                                                    id = R.id.btnAccWrapper;
                                                    // Checked only after btnAccStop is found; the lookup
                                                    // order here matches the field and constructor
                                                    // order.
                                                    ShadowLayout btnAccWrapper = ViewBindings.findChildViewById(root, id);
                                                    if (btnAccWrapper != null) {
                                                        id = R.id.btnBack;
                                                        ImageView btnBack = ViewBindings.findChildViewById(root, id);
                                                        if (btnBack != null) {
                                                            id = R.id.btnCopyMac;
                                                            RecShapeTextView btnCopyMac = ViewBindings.findChildViewById(root, id);
                                                            if (btnCopyMac != null) {
                                                                id = R.id.btnCustomer;
                                                                ImageView btnCustomer = ViewBindings.findChildViewById(root, id);
                                                                if (btnCustomer != null) {
                                                                    id = R.id.btnGameName;
                                                                    ConstraintLayout btnGameName = ViewBindings.findChildViewById(root, id);
                                                                    if (btnGameName != null) {
                                                                        id = R.id.btnNode;
                                                                        LinearLayout btnNode = ViewBindings.findChildViewById(root, id);
                                                                        if (btnNode != null) {
                                                                            id = R.id.btnStar;
                                                                            ImageView btnStar = ViewBindings.findChildViewById(root, id);
                                                                            if (btnStar != null) {
                                                                                id = R.id.gameIconLayout;
                                                                                // gameIconLayout follows the included-layout
                                                                                // pattern, this time with AccGameIconBinding.
                                                                                View gameIconLayoutView = ViewBindings.findChildViewById(root, id);
                                                                                if (gameIconLayoutView != null) {
                                                                                    AccGameIconBinding gameIconLayout = AccGameIconBinding.bind(gameIconLayoutView);
                                                                                    id = R.id.icArrow;
                                                                                    ImageView icArrow = ViewBindings.findChildViewById(root, id);
                                                                                    if (icArrow != null) {
                                                                                        id = R.id.icHost;
                                                                                        ImageView icHost = ViewBindings.findChildViewById(root, id);
                                                                                        if (icHost != null) {
                                                                                            id = R.id.icNetType;
                                                                                            ImageView icNetType = ViewBindings.findChildViewById(root, id);
                                                                                            if (icNetType != null) {
                                                                                                id = R.id.labelSingleIP;
                                                                                                ImageView labelSingleIP = ViewBindings.findChildViewById(root, id);
                                                                                                if (labelSingleIP != null) {
                                                                                                // This id comes from com.lihang.R, not the app's R;
                                                                                                // the lookup succeeds only if a view under root
                                                                                                // carries that same integer id, and on failure the
                                                                                                // message names whatever resource that integer
                                                                                                // resolves to.
                                                                                                id = com.lihang.R.id.left;
                                                                                                ConstraintLayout leftPanel = ViewBindings.findChildViewById(root, id);
                                                                                                if (leftPanel != null) {
                                                                                                id = R.id.llAccControl;
                                                                                                LinearLayout llAccControl = ViewBindings.findChildViewById(root, id);
                                                                                                if (llAccControl != null) {
                                                                                                id = R.id.llAccInfo;
                                                                                                RecShapeLinearLayout llAccInfo = ViewBindings.findChildViewById(root, id);
                                                                                                if (llAccInfo != null) {
                                                                                                id = R.id.llGameInfo;
                                                                                                RecShapeLinearLayout llGameInfo = ViewBindings.findChildViewById(root, id);
                                                                                                if (llGameInfo != null) {
                                                                                                id = R.id.popupBoosting;
                                                                                                // popupBoosting is the last included layout in the
                                                                                                // chain and is bound through PopupAccBoostBinding
                                                                                                // before psPortalLy is tried.
                                                                                                View popupBoostingView = ViewBindings.findChildViewById(root, id);
                                                                                                if (popupBoostingView != null) {
                                                                                                PopupAccBoostBinding popupBoosting = PopupAccBoostBinding.bind(popupBoostingView);
                                                                                                id = R.id.psPortalLy;
                                                                                                RecShapeLinearLayout psPortalLy = ViewBindings.findChildViewById(root, id);
                                                                                                if (psPortalLy != null) {
                                                                                                id = R.id.psPortalStreamingSwitch;
                                                                                                // SwitchButton is found by id like any other view;
                                                                                                // its class is checked only by the cast to the
                                                                                                // local's type.
                                                                                                SwitchButton psPortalStreamingSwitch = ViewBindings.findChildViewById(root, id);
                                                                                                if (psPortalStreamingSwitch != null) {
                                                                                                id = R.id.psPortalStreamingSwitchRy;
                                                                                                RelativeLayout psPortalStreamingSwitchRy = ViewBindings.findChildViewById(root, id);
                                                                                                if (psPortalStreamingSwitchRy != null) {
                                                                                                id = R.id.psPortalStreamingTips;
                                                                                                ImageView psPortalStreamingTips = ViewBindings.findChildViewById(root, id);
                                                                                                if (psPortalStreamingTips != null) {
                                                                                                // Same library R class as leftPanel, with the id
                                                                                                // right.
                                                                                                id = com.lihang.R.id.right;
                                                                                                ConstraintLayout rightPanel = ViewBindings.findChildViewById(root, id);
                                                                                                if (rightPanel != null) {
                                                                                                id = R.id.shineEffectView;
                                                                                                ShineEffectView shineEffectView = ViewBindings.findChildViewById(root, id);
                                                                                                if (shineEffectView != null) {
                                                                                                id = R.id.tipsContainer;
                                                                                                FrameLayout tipsContainer = ViewBindings.findChildViewById(root, id);
                                                                                                if (tipsContainer != null) {
                                                                                                id = R.id.toolList;
                                                                                                RecyclerView toolList = ViewBindings.findChildViewById(root, id);
                                                                                                if (toolList != null) {
                                                                                                id = R.id.toolListWrapper;
                                                                                                // A MultiStateView from com.kennyc, found by the id
                                                                                                // toolListWrapper.
                                                                                                MultiStateView toolListWrapper = ViewBindings.findChildViewById(root, id);
                                                                                                if (toolListWrapper != null) {
                                                                                                id = R.id.topBar;
                                                                                                ConstraintLayout topBar = ViewBindings.findChildViewById(root, id);
                                                                                                if (topBar != null) {
                                                                                                id = R.id.tvGameName;
                                                                                                TextView tvGameName = ViewBindings.findChildViewById(root, id);
                                                                                                if (tvGameName != null) {
                                                                                                id = R.id.tvHostName;
                                                                                                TextView tvHostName = ViewBindings.findChildViewById(root, id);
                                                                                                if (tvHostName != null) {
                                                                                                id = R.id.tvIP;
                                                                                                TextView tvIP = ViewBindings.findChildViewById(root, id);
                                                                                                if (tvIP != null) {
                                                                                                id = R.id.tvNode;
                                                                                                TextView tvNode = ViewBindings.findChildViewById(root, id);
                                                                                                if (tvNode != null) {
                                                                                                id = R.id.tvToolTitle;
                                                                                                TextView tvToolTitle = ViewBindings.findChildViewById(root, id);
                                                                                                // tvToolTitle is the 43rd and last lookup; entering
                                                                                                // its body means every id resolved.
                                                                                                if (tvToolTitle != null) {
                                                                                                    // The root itself was never searched for; it is cast
                                                                                                    // to ConstraintLayout here, so a root of any other
                                                                                                    // class throws ClassCastException even after all 43
                                                                                                    // children were found. Arguments are passed in the
                                                                                                    // constructor's parameter order.
                                                                                                    return new ActivityBoxAccDetailsBinding((ConstraintLayout) root, accBtnImage,
                                                                                                            accBtnText, accInfoDelay, accInfoLossPacket, accInfoSpeed, accInfoType,
                                                                                                            bgGameIcon, bottomButtons, btnAcc, btnAccDetails, btnAccStop,
                                                                                                            btnAccWrapper, btnBack, btnCopyMac, btnCustomer, btnGameName,
                                                                                                            btnNode, btnStar, gameIconLayout, icArrow, icHost, icNetType, labelSingleIP,
                                                                                                            leftPanel, llAccControl, llAccInfo, llGameInfo, popupBoosting,
                                                                                                            psPortalLy, psPortalStreamingSwitch, psPortalStreamingSwitchRy,
                                                                                                            psPortalStreamingTips, rightPanel, shineEffectView, tipsContainer,
                                                                                                            toolList, toolListWrapper, topBar, tvGameName, tvHostName, tvIP,
                                                                                                            tvNode, tvToolTitle);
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
        // Reached only when some lookup returned null, since the one success path returns above.
        // Example: if btnBack is absent, the 12 lookups before it succeed, id holds R.id.btnBack,
        // and getResourceName turns it into a name of the form package:id/btnBack.
        String missingId = root.getResources().getResourceName(id);
        // The message carries the resource name, not the field name, which differs for
        // accBtnImage, accBtnText, leftPanel and rightPanel; callers see a NullPointerException
        // rather than an inflation exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
