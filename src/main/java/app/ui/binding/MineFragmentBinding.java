/*
 * Gives typed, non-null references to the views of the fragment_mine layout, so callers need not
 * look each one up by id. Both inflate overloads lead into bind. bind finds every required child
 * of the root by id, and only then calls the private constructor. If any lookup fails, bind throws
 * rather than returning a partly filled object. Each public final field is set once in the
 * constructor and points at the same view for the life of the binding. getRoot hands back the
 * RelativeLayout that holds them all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.InnerScrollView;
import widget.ReboundScrollview;

/**
 * @Desc 描述: 我的界面对应的ViewBinding类
 */
public final class MineFragmentBinding implements ViewBinding {

    /**
     * The top view of the inflated layout, and the only field that is not public; it is exposed
     * through getRoot. bind casts whatever view it is given to RelativeLayout before it is stored
     * here.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names do not always match layout ids: this one is found under appVerPointImgV. When
     * renaming or searching the layout, use the id named in bind rather than the field name.
     */
    @NonNull
    public final ImageView appVerPointImg;

    /**
     * Found under button_open_vip. RecShapeTextView, like the other RecShape types here, comes
     * from the imported shapeview library, so the layout must declare that class or a subclass
     * under this id.
     */
    @NonNull
    public final RecShapeTextView buttonOpenVip;

    /**
     * Found under couponInfoT. Each view is typed by the local variable it is assigned to in bind,
     * so a view of another class under this id fails there with ClassCastException, not with the
     * missing-view error.
     */
    @NonNull
    public final TextView couponInfo;

    @NonNull
    public final TextView exclusiveName;

    @NonNull
    public final TextView heartInfo;

    @NonNull
    public final RecShapeTextView hotVideoBubble;

    @NonNull
    public final ImageView iconMeSettingArrow;

    /**
     * Found under idCardLy, and must be a RecShapeLinearLayout or a subclass of it.
     */
    @NonNull
    public final RecShapeLinearLayout idCardLayout;

    @NonNull
    public final ImageView imageExclusiveIp;

    /**
     * Typed as the imported RoundedImageView, so the layout must declare that class or a subclass
     * under roundedAvatar.
     */
    @NonNull
    public final RoundedImageView roundedAvatar;

    /**
     * Declared only as View, so any view class placed under line_test passes the lookup. Callers
     * get no subclass methods here without a cast of their own.
     */
    @NonNull
    public final View lineTest;

    @NonNull
    public final RecShapeLinearLayout lyCard;

    @NonNull
    public final LinearLayout lyHead;

    @NonNull
    public final RecShapeLinearLayout lyHeart;

    @NonNull
    public final LinearLayout lyLoginHead;

    @NonNull
    public final RecShapeLinearLayout lyOrder;

    @NonNull
    public final RecShapeLinearLayout lySetting;

    @NonNull
    public final RecShapeLinearLayout lySobot;

    @NonNull
    public final RecShapeLinearLayout lySwitchBus;

    @NonNull
    public final RecShapeLinearLayout lyTest;

    @NonNull
    public final LinearLayout lyVipLogo;

    @NonNull
    public final LinearLayout extraLayout;

    /**
     * Found under mainSv. Its type, ReboundScrollview, is the app's own class from the widget
     * package.
     */
    @NonNull
    public final ReboundScrollview mainScrollView;

    @NonNull
    public final TextView msgNumText;

    /**
     * Found under noticeMineTipFy as a FrameLayout.
     */
    @NonNull
    public final FrameLayout noticeMineTipLayout;

    @NonNull
    public final RecShapeLinearLayout relHotVideo;

    @NonNull
    public final RecShapeLinearLayout relMessage;

    @NonNull
    public final RelativeLayout relTitle;

    @NonNull
    public final ImageView sexImage;

    @NonNull
    public final TextView signInfoText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final ImageView extraImage;

    @NonNull
    public final TextView textVipInfo;

    @NonNull
    public final ImageView userHeadFgImage;

    @NonNull
    public final TextView userNickNameText;

    @NonNull
    public final ImageView vipExclusiveArrowImage;

    @NonNull
    public final RecShapeLinearLayout vipExclusiveInfoLayout;

    @NonNull
    public final LinearLayout vipExclusiveListLayout;

    /**
     * Found under vipExclusiveListSv. Its type is InnerScrollView, from the same widget package as
     * mainScrollView.
     */
    @NonNull
    public final InnerScrollView vipExclusiveListScroll;

    @NonNull
    public final RecShapeRelativeLayout vipExclusiveTitleLayout;

    @NonNull
    public final LinearLayout vipExpireHintLayout;

    @NonNull
    public final TextView vipExpireHintText;

    @NonNull
    public final RecShapeLinearLayout vipExpireInfoLayout;

    @NonNull
    public final ImageView vipFlagImage;

    /**
     * Found under vipFlagRy but typed as RecShapeLinearLayout, so the layout must declare a
     * RecShapeLinearLayout under that id.
     */
    @NonNull
    public final RecShapeLinearLayout vipFlagLayout;

    @NonNull
    public final TextView vipFlagText;

    @NonNull
    public final ImageView vipHintCloseImage;

    /**
     * Found under vipInfoRy as a plain RelativeLayout; it is the last view that bind looks up.
     */
    @NonNull
    public final RelativeLayout vipInfoLayout;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has returned a view. Parameter order must match the argument list in bind exactly.
     * Many neighbours share a type, such as the runs of TextView and RecShapeLinearLayout
     * parameters, so swapping two of them would still compile but attach the wrong views to the
     * fields.
     */
    private MineFragmentBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView appVerPointImg,
        @NonNull RecShapeTextView buttonOpenVip,
        @NonNull TextView couponInfo,
        @NonNull TextView exclusiveName,
        @NonNull TextView heartInfo,
        @NonNull RecShapeTextView hotVideoBubble,
        @NonNull ImageView iconMeSettingArrow,
        @NonNull RecShapeLinearLayout idCardLayout,
        @NonNull ImageView imageExclusiveIp,
        @NonNull RoundedImageView roundedAvatar,
        @NonNull View lineTest,
        @NonNull RecShapeLinearLayout lyCard,
        @NonNull LinearLayout lyHead,
        @NonNull RecShapeLinearLayout lyHeart,
        @NonNull LinearLayout lyLoginHead,
        @NonNull RecShapeLinearLayout lyOrder,
        @NonNull RecShapeLinearLayout lySetting,
        @NonNull RecShapeLinearLayout lySobot,
        @NonNull RecShapeLinearLayout lySwitchBus,
        @NonNull RecShapeLinearLayout lyTest,
        @NonNull LinearLayout lyVipLogo,
        @NonNull LinearLayout extraLayout,
        @NonNull ReboundScrollview mainScrollView,
        @NonNull TextView msgNumText,
        @NonNull FrameLayout noticeMineTipLayout,
        @NonNull RecShapeLinearLayout relHotVideo,
        @NonNull RecShapeLinearLayout relMessage,
        @NonNull RelativeLayout relTitle,
        @NonNull ImageView sexImage,
        @NonNull TextView signInfoText,
        @NonNull TextView extraText,
        @NonNull ImageView extraImage,
        @NonNull TextView textVipInfo,
        @NonNull ImageView userHeadFgImage,
        @NonNull TextView userNickNameText,
        @NonNull ImageView vipExclusiveArrowImage,
        @NonNull RecShapeLinearLayout vipExclusiveInfoLayout,
        @NonNull LinearLayout vipExclusiveListLayout,
        @NonNull InnerScrollView vipExclusiveListScroll,
        @NonNull RecShapeRelativeLayout vipExclusiveTitleLayout,
        @NonNull LinearLayout vipExpireHintLayout,
        @NonNull TextView vipExpireHintText,
        @NonNull RecShapeLinearLayout vipExpireInfoLayout,
        @NonNull ImageView vipFlagImage,
        @NonNull RecShapeLinearLayout vipFlagLayout,
        @NonNull TextView vipFlagText,
        @NonNull ImageView vipHintCloseImage,
        @NonNull RelativeLayout vipInfoLayout) {
        // Plain assignments with no checks: the non-null guarantee on every field comes from bind,
        // not from this constructor.
        this.rootView = rootView;

        this.appVerPointImg = appVerPointImg;

        this.buttonOpenVip = buttonOpenVip;

        this.couponInfo = couponInfo;

        this.exclusiveName = exclusiveName;

        this.heartInfo = heartInfo;

        this.hotVideoBubble = hotVideoBubble;

        this.iconMeSettingArrow = iconMeSettingArrow;

        this.idCardLayout = idCardLayout;

        this.imageExclusiveIp = imageExclusiveIp;

        this.roundedAvatar = roundedAvatar;

        this.lineTest = lineTest;

        this.lyCard = lyCard;

        this.lyHead = lyHead;

        this.lyHeart = lyHeart;

        this.lyLoginHead = lyLoginHead;

        this.lyOrder = lyOrder;

        this.lySetting = lySetting;

        this.lySobot = lySobot;

        this.lySwitchBus = lySwitchBus;

        this.lyTest = lyTest;

        this.lyVipLogo = lyVipLogo;

        this.extraLayout = extraLayout;

        this.mainScrollView = mainScrollView;

        this.msgNumText = msgNumText;

        this.noticeMineTipLayout = noticeMineTipLayout;

        this.relHotVideo = relHotVideo;

        this.relMessage = relMessage;

        this.relTitle = relTitle;

        this.sexImage = sexImage;

        this.signInfoText = signInfoText;

        this.extraText = extraText;

        this.extraImage = extraImage;

        this.textVipInfo = textVipInfo;

        this.userHeadFgImage = userHeadFgImage;

        this.userNickNameText = userNickNameText;

        this.vipExclusiveArrowImage = vipExclusiveArrowImage;

        this.vipExclusiveInfoLayout = vipExclusiveInfoLayout;

        this.vipExclusiveListLayout = vipExclusiveListLayout;

        this.vipExclusiveListScroll = vipExclusiveListScroll;

        this.vipExclusiveTitleLayout = vipExclusiveTitleLayout;

        this.vipExpireHintLayout = vipExpireHintLayout;

        this.vipExpireHintText = vipExpireHintText;

        this.vipExpireInfoLayout = vipExpireInfoLayout;

        this.vipFlagImage = vipFlagImage;

        this.vipFlagLayout = vipFlagLayout;

        this.vipFlagText = vipFlagText;

        this.vipHintCloseImage = vipHintCloseImage;

        this.vipInfoLayout = vipInfoLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout on every call, namely the view that was passed to bind.
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root view gets no layout parameters from
     * a container until something else adds it to one.
     */
    @NonNull
    public static MineFragmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. A non-null parent
        // still lets the inflater build layout parameters for the root from it. Attaching is done
        // by hand below, so that root is the inflated layout itself rather than the parent, which
        // inflate would return if it attached.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // If attachToParent is true, parent must be non-null; with a null parent, addView is
        // called on null and throws NullPointerException before any binding takes place.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach and looks only inside root, so the result is the
        // same whether or not root now has a parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a view inflated elsewhere. That view must be a RelativeLayout
     * that contains every id looked up below, or this method throws.
     */
    @NonNull
    public static MineFragmentBinding bind(
        @NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its resource name.
        int id;
        // Labelled block: each failed lookup leaves it with break, which skips the return and
        // falls through to the throw after the block. The label shares its name with the String
        // declared after the block, which Java allows because labels have their own namespace.
        missingId:
        {
            // id is assigned before each lookup so that, at a break, it holds the id that failed.
            // Example: if appVerPointImgV and button_open_vip are found but couponInfoT is not,
            // that check breaks with id equal to R.id.couponInfoT, and no later lookup runs.
            id = R.id.appVerPointImgV;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null instead of throwing when the id is absent. A rootView that is not a
            // ViewGroup yields null here, so it is reported as a missing appVerPointImgV.
            ImageView appVerPointImg = ViewBindings.findChildViewById(rootView, id);
            if (appVerPointImg == null) {
                break missingId;
            }

            id = R.id.button_open_vip;
            RecShapeTextView buttonOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpenVip == null) {
                break missingId;
            }

            id = R.id.couponInfoT;
            TextView couponInfo = ViewBindings.findChildViewById(rootView, id);
            if (couponInfo == null) {
                break missingId;
            }

            id = R.id.exclusiveName;
            TextView exclusiveName = ViewBindings.findChildViewById(rootView, id);
            if (exclusiveName == null) {
                break missingId;
            }

            id = R.id.heartInfoT;
            TextView heartInfo = ViewBindings.findChildViewById(rootView, id);
            if (heartInfo == null) {
                break missingId;
            }

            id = R.id.hot_video_bubble;
            RecShapeTextView hotVideoBubble = ViewBindings.findChildViewById(rootView, id);
            if (hotVideoBubble == null) {
                break missingId;
            }

            id = R.id.icon_me_setting_arrow;
            ImageView iconMeSettingArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconMeSettingArrow == null) {
                break missingId;
            }

            id = R.id.idCardLy;
            RecShapeLinearLayout idCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (idCardLayout == null) {
                break missingId;
            }

            id = R.id.imageExclusiveIp;
            ImageView imageExclusiveIp = ViewBindings.findChildViewById(rootView, id);
            if (imageExclusiveIp == null) {
                break missingId;
            }

            id = R.id.roundedAvatar;
            RoundedImageView roundedAvatar = ViewBindings.findChildViewById(rootView, id);
            if (roundedAvatar == null) {
                break missingId;
            }

            id = R.id.line_test;
            // Because the type is only View, this check can catch a missing id but never a view of
            // the wrong class.
            View lineTest = ViewBindings.findChildViewById(rootView, id);
            if (lineTest == null) {
                break missingId;
            }

            id = R.id.ly_card;
            RecShapeLinearLayout lyCard = ViewBindings.findChildViewById(rootView, id);
            if (lyCard == null) {
                break missingId;
            }

            id = R.id.ly_head;
            LinearLayout lyHead = ViewBindings.findChildViewById(rootView, id);
            if (lyHead == null) {
                break missingId;
            }

            id = R.id.ly_heart;
            RecShapeLinearLayout lyHeart = ViewBindings.findChildViewById(rootView, id);
            if (lyHeart == null) {
                break missingId;
            }

            id = R.id.ly_login_head;
            LinearLayout lyLoginHead = ViewBindings.findChildViewById(rootView, id);
            if (lyLoginHead == null) {
                break missingId;
            }

            id = R.id.ly_order;
            RecShapeLinearLayout lyOrder = ViewBindings.findChildViewById(rootView, id);
            if (lyOrder == null) {
                break missingId;
            }

            id = R.id.ly_setting;
            RecShapeLinearLayout lySetting = ViewBindings.findChildViewById(rootView, id);
            if (lySetting == null) {
                break missingId;
            }

            id = R.id.ly_sobot;
            RecShapeLinearLayout lySobot = ViewBindings.findChildViewById(rootView, id);
            if (lySobot == null) {
                break missingId;
            }

            id = R.id.ly_switch_bus;
            RecShapeLinearLayout lySwitchBus = ViewBindings.findChildViewById(rootView, id);
            if (lySwitchBus == null) {
                break missingId;
            }

            id = R.id.ly_test;
            RecShapeLinearLayout lyTest = ViewBindings.findChildViewById(rootView, id);
            if (lyTest == null) {
                break missingId;
            }

            id = R.id.ly_vip_logo;
            LinearLayout lyVipLogo = ViewBindings.findChildViewById(rootView, id);
            if (lyVipLogo == null) {
                break missingId;
            }

            // extraLayout, extraText and extraImage are looked up under ids equal to their field
            // names, unlike many views here.
            id = R.id.extraLayout;
            LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.mainSv;
            ReboundScrollview mainScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

            id = R.id.msgNumT;
            TextView msgNumText = ViewBindings.findChildViewById(rootView, id);
            if (msgNumText == null) {
                break missingId;
            }

            id = R.id.noticeMineTipFy;
            FrameLayout noticeMineTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeMineTipLayout == null) {
                break missingId;
            }

            id = R.id.rel_hot_video;
            RecShapeLinearLayout relHotVideo = ViewBindings.findChildViewById(rootView, id);
            if (relHotVideo == null) {
                break missingId;
            }

            id = R.id.rel_message;
            RecShapeLinearLayout relMessage = ViewBindings.findChildViewById(rootView, id);
            if (relMessage == null) {
                break missingId;
            }

            id = R.id.relTitle;
            RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
            if (relTitle == null) {
                break missingId;
            }

            id = R.id.sexImgV;
            ImageView sexImage = ViewBindings.findChildViewById(rootView, id);
            if (sexImage == null) {
                break missingId;
            }

            id = R.id.signInfoT;
            TextView signInfoText = ViewBindings.findChildViewById(rootView, id);
            if (signInfoText == null) {
                break missingId;
            }

            id = R.id.extraText;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.extraImage;
            ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
            if (extraImage == null) {
                break missingId;
            }

            id = R.id.text_vip_info;
            TextView textVipInfo = ViewBindings.findChildViewById(rootView, id);
            if (textVipInfo == null) {
                break missingId;
            }

            id = R.id.userHeadFgImgV;
            ImageView userHeadFgImage = ViewBindings.findChildViewById(rootView, id);
            if (userHeadFgImage == null) {
                break missingId;
            }

            id = R.id.userNickNameT;
            TextView userNickNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNickNameText == null) {
                break missingId;
            }

            id = R.id.vipExclusiveArrowImgV;
            ImageView vipExclusiveArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (vipExclusiveArrowImage == null) {
                break missingId;
            }

            id = R.id.vipExclusiveInfoLy;
            RecShapeLinearLayout vipExclusiveInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipExclusiveInfoLayout == null) {
                break missingId;
            }

            id = R.id.vipExclusiveListLy;
            LinearLayout vipExclusiveListLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipExclusiveListLayout == null) {
                break missingId;
            }

            id = R.id.vipExclusiveListSv;
            InnerScrollView vipExclusiveListScroll = ViewBindings.findChildViewById(rootView, id);
            if (vipExclusiveListScroll == null) {
                break missingId;
            }

            id = R.id.vipExclusiveTitleRy;
            RecShapeRelativeLayout vipExclusiveTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipExclusiveTitleLayout == null) {
                break missingId;
            }

            id = R.id.vipExpireHintLy;
            LinearLayout vipExpireHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipExpireHintLayout == null) {
                break missingId;
            }

            id = R.id.vipExpireHintT;
            TextView vipExpireHintText = ViewBindings.findChildViewById(rootView, id);
            if (vipExpireHintText == null) {
                break missingId;
            }

            id = R.id.vipExpireInfoLy;
            RecShapeLinearLayout vipExpireInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipExpireInfoLayout == null) {
                break missingId;
            }

            id = R.id.vipFlagImgV;
            ImageView vipFlagImage = ViewBindings.findChildViewById(rootView, id);
            if (vipFlagImage == null) {
                break missingId;
            }

            id = R.id.vipFlagRy;
            RecShapeLinearLayout vipFlagLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipFlagLayout == null) {
                break missingId;
            }

            id = R.id.vipFlagT;
            TextView vipFlagText = ViewBindings.findChildViewById(rootView, id);
            if (vipFlagText == null) {
                break missingId;
            }

            id = R.id.vipHintCloseImgV;
            ImageView vipHintCloseImage = ViewBindings.findChildViewById(rootView, id);
            if (vipHintCloseImage == null) {
                break missingId;
            }

            // Last lookup: getting past its check means every required view was found, and control
            // reaches the return.
            id = R.id.vipInfoRy;
            RelativeLayout vipInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipInfoLayout == null) {
                break missingId;
            }

            // The cast runs only after all lookups pass. A ViewGroup that holds every id but is
            // not a RelativeLayout therefore fails here with ClassCastException rather than with
            // the missing-view message.
            return new MineFragmentBinding(
                (RelativeLayout) rootView,
                appVerPointImg,
                buttonOpenVip,
                couponInfo,
                exclusiveName,
                heartInfo,
                hotVideoBubble,
                iconMeSettingArrow,
                idCardLayout,
                imageExclusiveIp,
                roundedAvatar,
                lineTest,
                lyCard,
                lyHead,
                lyHeart,
                lyLoginHead,
                lyOrder,
                lySetting,
                lySobot,
                lySwitchBus,
                lyTest,
                lyVipLogo,
                extraLayout,
                mainScrollView,
                msgNumText,
                noticeMineTipLayout,
                relHotVideo,
                relMessage,
                relTitle,
                sexImage,
                signInfoText,
                extraText,
                extraImage,
                textVipInfo,
                userHeadFgImage,
                userNickNameText,
                vipExclusiveArrowImage,
                vipExclusiveInfoLayout,
                vipExclusiveListLayout,
                vipExclusiveListScroll,
                vipExclusiveTitleLayout,
                vipExpireHintLayout,
                vipExpireHintText,
                vipExpireInfoLayout,
                vipFlagImage,
                vipFlagLayout,
                vipFlagText,
                vipHintCloseImage,
                vipInfoLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so a missing ly_card gives a message ending in id/ly_card,
        // which is easier to trace in the layout than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null. Callers of bind and inflate
        // therefore never receive a binding with absent views, and need no null checks on its
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
