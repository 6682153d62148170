/*
 * Builds the user's personal page as a fragment: a header with avatar, nickname and membership
 * summary, a collapsible list of exclusive accounts, unread-message and update badges, and entry
 * points to other screens. initData runs one pass of every refresh, and initObservers wires the
 * clicks and subscriptions. Later changes arrive as EventBus events, plus one RxBus login event,
 * and most of them lead into refreshUserStatus or checkUpdateShowUserInfo. Membership text, the
 * level badge, the expiry hint and the exclusive list are computed only in
 * onRefreshUserStatusEvent, from the member model that event carries. State kept across calls
 * lives in fields of this class, a view tag, a persisted Hawk flag and static counters on
 * MainActivity.
 */
package ui.fragments.mine

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.android.puy.puymvpjava.event.RxBus
import com.android.puy.puymvpjava.imageloader.ImageLoaderFactory
import com.android.puy.puymvpjava.imageloader.LoadCallback
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import compose.utils.ComposeUtils
import app.ui.binding.MineFragmentBinding
import events.AccountExpirationEvent
import events.LoginSuccessEvent
import events.MsgOperationEvent
import events.RefreshUserInfoEvent
import events.RefreshUserNickEvent
import events.RefreshUserStatusEvent
import app.ext.setVisible
import jp.wasabeef.blurry.Blurry
import models.SwitchFamilyBean
import models.UserBenefitsModel
import models.UserInfoModel
import models.UserMemberV2Model.AccountType
import models.UserMemberV2Model.MemberBean.AccountBean
import models.UserStatusRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.ActivityNavigator
import ui.MainActivity
import ui.MeSettingActivity
import ui.MessageActivity
import ui.discount.DiscountGameWishListActivity
import ui.fragments.BaseFragment
import ui.otherPage.AppSettingActivity
import ui.otherPage.CodeTestActivity
import ui.otherPage.CommWebActivity
import utils.AppUpdater
import utils.AppUtils
import utils.CommonUtils
import utils.GameTipManager
import utils.MemberManager
import utils.ShapeDrawableHelper
import utils.TimeUtils
import utils.bindSingleClick
import utils.expandTouchArea
import widget.InnerScrollView

class MineFragment : BaseFragment<MineFragmentBinding, MineViewModel>() {

    /**
     * Lazily inflated once per fragment instance, so every access below works on the same view
     * hierarchy.
     */
    override val mBinding by lazy { MineFragmentBinding.inflate(layoutInflater) }
    override val mVM by lazy { MineViewModel() }

    /**
     * Fade distance for the title bar. setScrollViewListener sets it to 88dp in pixels before
     * attaching the scroll listener.
     */
    private var scrollViewHeight = 0
    /**
     * Nickname from the latest RefreshUserNickEvent. In checkUpdateShowUserInfo it wins over the
     * stored profile name, and it is reset to null on logout so the next session starts from
     * profile data.
     */
    private var changeNickName: String? = null
    override var useEventBus: Boolean = true
    private var userInfoModel: UserInfoModel? = null

    /**
     * Rebuilds the exclusive-account rows from scratch and switches the section between expanded
     * and collapsed. When expanded, rows are sorted by amount, which is in seconds and is
     * multiplied by 1000 for millis, and each row shows a name, an expiry date and a status label.
     * The chosen state is stored in vipExclusiveInfoLayout.tag, and the arrow click handler reads
     * it to toggle. When collapsed, the list padding drops to 0 and the title gets 8dp top corners
     * instead of square ones.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun changeVipExclusiveInfo(isShowInfo: Boolean, specialMonthList: List<AccountBean?>) {
        mBinding.vipExclusiveListLayout.removeAllViews()
        mBinding.vipExclusiveListLayout.setPadding(if (isShowInfo) AppUtils.dp2px(27f, context) else 0, if (isShowInfo) AppUtils.dp2px(
            6f, context
        ) else 0, 0, 0)
        if (isShowInfo) {
            specialMonthList.sortedBy { it?.amount }.forEach {
                val date = TimeUtils.millisToDate(
                    it?.amount!! * 1000L, "yyyy.MM.dd HH:mm"
                )
                // timeDiffParts compares the expiry with the server time in the same
                // minute-precision format. If all four parts are non-negative, the account counts
                // as still running. Otherwise, including a null or empty result, the row is
                // labelled as expired and the label is always shown.
                val expireTime =
                    TimeUtils.timeDiffParts(
                        "yyyy.MM.dd HH:mm",
                        date,
                        TimeUtils.millisToDate(CommonUtils.getServerTime(), "yyyy.MM.dd HH:mm")
                    )
                // Inflated without a parent, so the row's size comes from the 50dp MATCH_PARENT
                // params passed to addView below.
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_me_vip_game_info, null).apply {
                        findViewById<TextView>(R.id.vipGameNameT).text = it!!.account_name
                        findViewById<TextView>(R.id.vipGameDateT).text = "$date 到期"
                        when {
                            !expireTime.isNullOrEmpty() && expireTime[0] >= 0 && expireTime[1] >= 0 && expireTime[2] >= 0 && expireTime[3] >= 0 -> {
                                findViewById<TextView>(R.id.vipGameExpireT).text = "即将到期"
                                // The about-to-expire label is shown only when the first part is 0
                                // and the second is under 10. For example, parts starting [0, 3]
                                // show it and parts starting [1, 0] hide it.
                                findViewById<TextView>(R.id.vipGameExpireT).setVisible(0L == expireTime[0] && expireTime[1] < 10)
                            }

                            else -> {
                                findViewById<TextView>(R.id.vipGameExpireT).text = "已到期"
                                findViewById<TextView>(R.id.vipGameExpireT).setVisible(true)
                            }
                        }
                    }
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(50f, context)
                )
                mBinding.vipExclusiveListLayout.addView(itemView, params)
            }
        }
        mBinding.vipExclusiveArrowImage.setImageResource(
            if (isShowInfo) R.drawable.icon_arrow_up_1
            else R.drawable.icon_arrow_down_1
        )
        ShapeDrawableHelper.applyShapeBackground(
            _mActivity,
            mBinding.vipExclusiveTitleLayout,
            solidColor = "#FFDEE3F0".toColorInt(),
            leftTopRedius = if (isShowInfo) 0f else 8f,
            rightTopRadius = if (isShowInfo) 0f else 8f
        )
        mBinding.vipExclusiveInfoLayout.setVisible(isShowInfo)
        mBinding.vipExclusiveInfoLayout.tag = isShowInfo
        // If expanding finds no children in the info layout, checkHasVipExclusiveInfo(null) hides
        // the whole section and clears the arrow listener. That call takes the empty branch, so it
        // never comes back here.
        if (isShowInfo && mBinding.vipExclusiveInfoLayout.childCount <= 0) {
            checkHasVipExclusiveInfo(null)
        }
    }

    /**
     * Shows the exclusive section only for a non-empty list. With entries, it rebinds the arrow
     * click on every call so the lambda uses this call's list, widens the arrow's touch area and
     * re-applies the current tag state. On the first call the tag is unset, so the section starts
     * collapsed. With null or empty input, the outer container gets 8dp top corners and the
     * arrow's listener is cleared.
     */
    private fun checkHasVipExclusiveInfo(specialMonthList: List<AccountBean?>?) {
        mBinding.vipExclusiveTitleLayout.setVisible(!specialMonthList.isNullOrEmpty())
        mBinding.vipExclusiveInfoLayout.setVisible(!specialMonthList.isNullOrEmpty())
        if (!specialMonthList.isNullOrEmpty()) {
            ShapeDrawableHelper.applyShapeBackground(
                _mActivity, mBinding.vipInfoLayout, solidColor = "#FFDEE3F0".toColorInt()
            )
            mBinding.vipExclusiveArrowImage.expandTouchArea(100)
            mBinding.vipExclusiveArrowImage.bindSingleClick {
                // Flips the stored state. A missing or non-Boolean tag counts as collapsed, so the
                // first tap expands.
                val isShowInfo = ((mBinding.vipExclusiveInfoLayout.tag as? Boolean) ?: false).not()
                changeVipExclusiveInfo(isShowInfo, specialMonthList)
            }
            changeVipExclusiveInfo((mBinding.vipExclusiveInfoLayout.tag as? Boolean) ?: false, specialMonthList)
        } else {
            ShapeDrawableHelper.applyShapeBackground(
                _mActivity,
                mBinding.vipInfoLayout,
                solidColor = "#FFDEE3F0".toColorInt(),
                leftTopRedius = 8f,
                rightTopRadius = 8f,
            )
            mBinding.vipExclusiveArrowImage.setOnClickListener(null)
        }
    }

    /**
     * Lights the update dot only when compareVersion returns exactly 1 for the server's
     * new_version against the installed version name; any other result leaves the dot as it was.
     * It also sets the static badge count to 1 and posts MsgNoReadNumForMineUpdate so listeners of
     * that event can recount. It runs again on MsgVersionDataLoaded, which covers update data that
     * arrives after initData.
     */
    private fun checkShowUpdateHint() {
        if (AppUpdater.updateBean != null) {
            val apkVersionNew = AppUpdater.updateBean?.new_version
            if (1 == CommonUtils.compareVersion(
                    apkVersionNew, AppUtils.getVersionName(_mActivity)
                )
            ) {
                AppUtils.setViewsShowOrInvisible(true, mBinding.appVerPointImg)
                MainActivity.UnReadNumForMineVerUpdate = 1
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgNoReadNumForMineUpdate))
            }
        }
    }

    /**
     * Reads a config string holding JSON. An empty string hides the entry. Otherwise the string is
     * parsed into SwitchFamilyBean; the entry is shown only when member_switch is 1, and a click
     * opens member_url in a web view. A parse error is only logged, and a null parse result
     * changes nothing, so in both cases the entry keeps its previous visibility and click.
     */
    private fun checkSwitchFamily() {
        AppUtils.getConfigString(
            "SWITCH_FAMILY_MEMBER_CONFIG"
        ).let {
            when (it.length) {
                0 -> {
                    mBinding.lySwitchBus.setVisible(false)
                }

                else -> {
                    try {
                        val data =
                            Gson().fromJson(it, SwitchFamilyBean::class.java)
                        data?.apply {
                            mBinding.lySwitchBus.setVisible(member_switch == 1)
                            mBinding.lySwitchBus.bindSingleClick {
                                CommonUtils.openWebView(
                                    _mActivity,
                                    member_url,
                                    "Switch家庭会员",
                                    true
                                )
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.log(e.message)
                    }
                }
            }
        }
    }

    /**
     * Runs only for a logged-in user. Sex 1 selects the male icon, and every other value,
     * including a missing profile, selects the female one. A null or empty intro falls back to a
     * placeholder string. The nickname comes from changeNickName first, then the profile, then
     * MemberManager.getNickName().
     */
    private fun checkUpdateShowUserInfo() {
        if (!MemberManager.requireLogin(false, null)) {
            return
        }
        val userInfo = MemberManager.getUserInfo()
        mBinding.sexImage.setImageResource(
            if (userInfo?.sex == 1) R.drawable.icon_sex_man
            else R.drawable.icon_sex_woman
        )
        mBinding.signInfoText.text =
            if (userInfo?.short_intro?.isNotEmpty() == true) userInfo.short_intro
            else getString(R.string.text_change_short_info)
        mBinding.userNickNameText.text = changeNickName ?: userInfo?.nickname
        ?: MemberManager.getNickName()
        setHeadImage(userInfo?.icon_url)
    }

    /**
     * Opens the profile screen with the nickname as currently displayed and fromSource as
     * ParamFlag. The avatar click passes 0, and MsgJumpMeSetting passes the event's param0.
     */
    private fun goToUserInfoPage(fromSource: Int) {
        ActivityNavigator
            .with(_mActivity)
            .to(MeSettingActivity::class.java)
            .putString("userNickName", mBinding.userNickNameText?.text.toString())
            .putInt("ParamFlag", fromSource)
            .launch()
    }

    private fun refreshCouponExpiredInfo(infoStr: String?) {
        // Null, empty or whitespace-only text clears the label.
        mBinding.couponInfo.text = if (infoStr.isNullOrBlank()) "" else infoStr
    }

    /**
     * Switches the header between the logged-in and logged-out layouts. Only for a logged-in user
     * does it go on to ask MemberManager to refresh user info and to fetch the member coupon list,
     * whose callback fills the coupon label. When logged out it stops after
     * showLoginStatus(false), which also clears the coupon text.
     */
    private fun refreshUserStatus() {
        if (!MemberManager.requireLogin(false, null)) {
            showLoginStatus(false)
            return
        } else {
            showLoginStatus(true)
        }
        MemberManager.refreshUserInfo(false)
        mVM.getMemberCouponList {
            refreshCouponExpiredInfo(it)
        }
    }

    /**
     * The button reads renew for VIP users and join for everyone else. msg and color come from
     * onRefreshUserStatusEvent, with grey as the default color.
     */
    private fun refreshVipShow(msg: String, @ColorInt color: Int = "#666666".toColorInt()) {
        AppUtils.log("refreshVipShow-->msg=$msg  isVipUser=${MemberManager.isVipUser()}")
        mBinding.buttonOpenVip.text = if (MemberManager.isVipUser()) "立即续费" else "加入会员"
        mBinding.textVipInfo.text = msg
        mBinding.textVipInfo.setTextColor(color)
    }

    /**
     * A null or empty URL leaves the current avatar untouched, and a failed load is ignored. On
     * success, if canShowUserHead allows it, the avatar shows the image and a blurred copy (radius
     * 8, white 85% overlay) fills the header background asynchronously. Otherwise the avatar
     * reverts to the default head and the background stays as it was.
     */
    private fun setHeadImage(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderFactory.getLoader().loadNet(
                context, url, null, object : LoadCallback() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onLoadReady(resource: Drawable?) {
                        resource?.run {
                            if (AppUtils.canShowUserHead()) {
                                mBinding.roundedAvatar.setImageDrawable(resource)
                                val mBitmap = AppUtils.drawableToBitmap(resource)
                                Blurry.with(context)
                                    .radius(8)
                                    .color(ContextCompat.getColor(_mActivity, R.color.color_white_85))
                                    .async()
                                    .from(mBitmap)
                                    .into(mBinding.userHeadFgImage)
                            } else {
                                mBinding.roundedAvatar.setImageResource(R.drawable.icon_head_default)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * A null isExpired hides the level badge entirely. Otherwise the badge gets a muted grey look
     * for an expired membership, or a dark look with the premium icon for an active one. The level
     * text and value are copied into MainActivity statics only in the non-null case, so hiding the
     * badge keeps the previous values there.
     */
    fun refreshVipFlag(isExpired: Boolean?, vipLevelStr: String?, vipLevelVal: Int?) {
        AppUtils.log("======Alex=====refreshVipFlag======>isExpired:$isExpired====>vipLevelStr:$vipLevelStr")
        when (isExpired) {
            null -> AppUtils.setViewsShowOrInvisible(false, mBinding.vipFlagLayout)
            else -> {
                AppUtils.setViewsShowOrInvisible(true, mBinding.vipFlagLayout)
                ShapeDrawableHelper.applyShapeBackground(
                    _mActivity,
                    mBinding.vipFlagLayout,
                    solidColor = Color.parseColor(if (isExpired) "#1B888888" else "#2E2E2E"),
                    cornerRadius = 12f
                )
                mBinding.vipFlagImage.setImageResource(
                    if (isExpired) R.drawable.icon_vip_flag_normal
                    else R.drawable.icon_vip_flag_svip
                )
                mBinding.vipFlagText.setTextColor(
                    Color.parseColor(
                        if (isExpired) "#888888" else "#FFDCCB"
                    )
                )
                mBinding.vipFlagText.text = vipLevelStr
                MainActivity.UserVipLevelFlagVal = vipLevelVal
                MainActivity.UserVipLevelFlagStr = vipLevelStr
            }
        }
    }

    /**
     * Fades the title bar in as the page scrolls. The fade distance is the smaller of 88dp and the
     * header height minus the scroll view height, which is measured after layout through post;
     * until then both values are 88dp. Alpha grows linearly with y: at density 3, 88dp is 264px,
     * so y = 132 gives alpha 0.5. A y at or past the distance gives 1, and y <= 0 gives 0 and
     * disables the bar.
     */
    private fun setScrollViewListener() {
        scrollViewHeight = AppUtils.dp2px(88f, context)
        var bannerViewHeight = scrollViewHeight
        // The lambda captures bannerViewHeight as a shared variable, so the scroll listener sees
        // the measured value once this posted block has run.
        mBinding.lyHead.post {
            bannerViewHeight = mBinding.lyHead.height - mBinding.mainScrollView.height
        }
        mBinding.relTitle.setVisible(true)
        // A zero-duration animation from 0 to 0 sets alpha to 0 at once, so the bar is laid out
        // visible but transparent.
        ObjectAnimator.ofFloat(mBinding.relTitle, "alpha", 0.0f, 0.0f).setDuration(0).start()
        // An empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the content underneath.
        mBinding.relTitle.setOnClickListener {}
        mBinding.mainScrollView.setOnScrollListener { y ->
            if (bannerViewHeight < scrollViewHeight) {
                when {
                    y >= bannerViewHeight -> {
                        ObjectAnimator.ofFloat(mBinding.relTitle, "alpha", 0.0f, 1f).setDuration(0).start()
                        mBinding.relTitle.isEnabled = true
                    }

                    y <= 0 -> {
                        ObjectAnimator.ofFloat(mBinding.relTitle, "alpha", 0.0f, 0f).setDuration(0).start()
                        mBinding.relTitle.isEnabled = false
                    }

                    else -> {
                        ObjectAnimator.ofFloat(
                            mBinding.relTitle,
                            "alpha",
                            0.0f,
                            y * 1.0f / bannerViewHeight
                        )
                            .setDuration(0)
                            .start()
                        mBinding.relTitle.isEnabled = true
                    }
                }
            } else {
                when {
                    y >= scrollViewHeight -> {
                        ObjectAnimator.ofFloat(mBinding.relTitle, "alpha", 0.0f, 1f).setDuration(0).start()
                        mBinding.relTitle.isEnabled = true
                    }

                    y <= 0 -> {
                        ObjectAnimator.ofFloat(mBinding.relTitle, "alpha", 0.0f, 0f).setDuration(0).start()
                        mBinding.relTitle.isEnabled = false
                    }

                    else -> {
                        ObjectAnimator.ofFloat(
                            mBinding.relTitle,
                            "alpha",
                            0.0f,
                            y * 1.0f / scrollViewHeight
                        )
                            .setDuration(0)
                            .start()
                        mBinding.relTitle.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Switches the support entry between the dedicated icon and label and the general online
     * label.
     */
    private fun showExclusiveIp(show: Boolean) {
        mBinding.imageExclusiveIp.setVisible(show)
        mBinding.exclusiveName.text = if (show) "专属客服" else "在线客服"
    }

    /**
     * When logged in, it restores the header parts and, if a skin entry for the top user area
     * exists, shows its image. When logged out, it clears the level badge, the cached nickname and
     * the profile, and shows placeholder texts. It also hides the membership area, the expiry hint
     * and the exclusive list, clears the coupon text and shows a blurred default avatar (radius 5,
     * white 60% overlay).
     */
    @SuppressLint("SetTextI18n")
    private fun showLoginStatus(isLoginOK: Boolean) {
        AppUtils.log("showLoginStatus-->isLoginOK=$isLoginOK isVipUser=${MemberManager.isVipUser()}")
        if (isLoginOK) {
            mBinding.extraText.text = "电竞级游戏加速"
            AppUtils.setViewsShowOrGone(true, mBinding.vipInfoLayout)
            AppUtils.setViewsShowOrInvisible(true, mBinding.lyLoginHead, mBinding.sexImage)
            AppUtils.getSkinThemeConfig("ME_TOP_USER")?.let {
                AppUtils.setViewsShowOrGone(true, mBinding.extraImage)
                AppUtils.loadSkinImage(mBinding.extraImage, it.skin_item_value)
            }
        } else {
            refreshVipFlag(null, null, null)
            changeNickName = null
            userInfoModel = null
            mBinding.userNickNameText.text = "登录联机宝"
            mBinding.signInfoText.text = getString(R.string.text_me_desc_info)
            mBinding.extraText.text = "开通立得15元优惠券"
            AppUtils.setViewsShowOrGone(false, mBinding.vipInfoLayout, mBinding.extraImage)
            AppUtils.setViewsShowOrInvisible(
                false,
                mBinding.vipExpireHintLayout,
                mBinding.lyLoginHead,
                mBinding.sexImage
            )
            checkHasVipExclusiveInfo(null)
            refreshCouponExpiredInfo(null)
            mBinding.roundedAvatar.setImageResource(R.drawable.icon_head_default)
            Blurry.with(context)
                .radius(5)
                .color(ContextCompat.getColor(_mActivity, R.color.color_white_60))
                .async()
                .from(CommonUtils.decodeRawBitmap(context, R.drawable.icon_head_default))
                .into(mBinding.userHeadFgImage)
            mBinding.buttonOpenVip.text = "加入会员"
        }
    }

    /**
     * Every bubble change goes through here: the ViewModel's LiveData, initData and the hot video
     * click.
     */
    private fun showOrHideHotVideoBubble(isShow: Boolean) {
        AppUtils.log("HotVideo---->showOrHideHotVideoBubble: $isShow")
        mBinding.hotVideoBubble.setVisible(isShow)
    }

    /**
     * Test entries start hidden, then one pass of every refresh runs; the event handlers below
     * cover later updates.
     */
    override fun initData() {
        AppUtils.setViewsShowOrGone(false, mBinding.lineTest, mBinding.lyTest)
        showOrHideHotVideoBubble(false)
        refreshUserStatus()
        setScrollViewListener()
        checkUpdateShowUserInfo()
        checkShowUpdateHint()
        checkSwitchFamily()
        AppUtils.checkMinePageConfig()
    }

    /**
     * Registers click handlers and subscriptions. The avatar, the join button, the wish list and
     * the coupons return early when checkLoginState reports no login. Messages, settings, support,
     * orders and game cards open without that check.
     */
    @SuppressLint("CheckResult")
    override fun initObservers() {
        super.initObservers()
        mVM.isShowHotVideoBubble().observe(this) {
            showOrHideHotVideoBubble(it)
        }
        mBinding.roundedAvatar.bindSingleClick {
            if (!AppUtils.checkLoginState(false, true)) return@bindSingleClick
            goToUserInfoPage(0)
        }
        mBinding.lyVipLogo.bindSingleClick {
            // Delegates to the avatar's handler, so the logo shares its login check and
            // destination.
            mBinding.roundedAvatar.performClick()
        }
        mBinding.buttonOpenVip.bindSingleClick {
            if (!AppUtils.checkLoginState(false, true)) return@bindSingleClick
            AppUtils.openVipPage()
        }
        mBinding.lyHeart.bindSingleClick {
            if (!AppUtils.checkLoginState(false, true)) return@bindSingleClick
            ActivityNavigator.with(_mActivity)
                .to(DiscountGameWishListActivity::class.java)
                .launch()
        }
        mBinding.relMessage.bindSingleClick {
            ActivityNavigator
                .with(_mActivity)
                .to(MessageActivity::class.java)
                .launch()
        }
        mBinding.lySetting.bindSingleClick {
            ActivityNavigator
                .with(_mActivity)
                .to(AppSettingActivity::class.java)
                .launch()
        }
        mBinding.lySobot.bindSingleClick {
            AppUtils.openCustomerService(context, mVM.getSoBotInitSendMsg(), true)
        }
        mBinding.lyOrder.bindSingleClick {
            CommonUtils.openWebPage(
                _mActivity, "https://web.shop.example/#/new-order", ""
            )
        }
        mBinding.idCardLayout.bindSingleClick {
            if (!AppUtils.checkLoginState(false, true)) return@bindSingleClick
            //我的优惠券
            CommonUtils.openWebView(
                _mActivity, "https://web.shop.example/#/coupon", "", true
            )
        }
        mBinding.lyCard.bindSingleClick {
            ActivityNavigator
                .with(_mActivity)
                .putString("ParamBase", "https://web.shop.example/#/game-card")
                .to(CommWebActivity::class.java)
                .launch()
        }
        // Dismissing the hint posts MsgOperationEvent with flag 6. Only for the already-expired
        // text does it persist KeyVipExpiredClosed, which onRefreshUserStatusEvent checks before
        // showing an expired hint. The just-expired text is not persisted and can reappear.
        mBinding.vipExpireHintLayout.bindSingleClick {
            mBinding.vipExpireHintLayout.visibility = View.GONE
            EventBus.getDefault().post(MsgOperationEvent(6))
            if (mBinding.vipExpireHintText.text.toString() == "会员已到期") {
                Hawk.put(
                    "KeyVipExpiredClosed", true
                )
            }
        }
        mBinding.vipExpireHintLayout.expandTouchArea(100)
        // While the inner exclusive list reports that it needs the touch, the outer scroll view is
        // disabled. False or null re-enables it, so the two views don't scroll together.
        mBinding.vipExclusiveListScroll.setOnNeedHandleTouchCallback(object : InnerScrollView.NeedHandleTouchCallback {
            override fun onNeedHandleTouch(isNeedHandle: Boolean?) {
                mBinding.mainScrollView.setEnable(isNeedHandle != true)
            }
        })
        // Login success arrives over RxBus rather than EventBus. The context check skips the
        // refresh once the fragment is detached.
        RxBus.getInstance().toObservable(context, LoginSuccessEvent::class.java).subscribe { event ->
            if (null != context) {
                refreshUserStatus()
            }
        }
        // Opening the hot video page also clears the bubble.
        mBinding.relHotVideo.bindSingleClick {
            showOrHideHotVideoBubble(false)
            ComposeUtils.startComposeActivity(_mActivity, "HOT_VIDEO")
        }
        mBinding.lyTest.bindSingleClick {
            ActivityNavigator
                .with(_mActivity)
                .to(CodeTestActivity::class.java)
                .launch()
        }
    }

    /**
     * Account expiration refreshes the header and reverts support to the general label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onAccountExpirationEvent(event: AccountExpirationEvent) {
        refreshUserStatus()
        showExclusiveIp(false)
    }

    /**
     * Dispatches on the event's flag; a null event or an unknown flag does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMsgOperationEvent(msgEvent: MsgOperationEvent?) {
        when (msgEvent?.flag) {
            MsgOperationEvent.MsgLogoutEventInfo -> {
                refreshUserStatus()
                showExclusiveIp(false)
            }

            // 未读消息数量改变
            MsgOperationEvent.MsgMsgNewsUnreadUpdate -> {
                // Only events whose param0 is missing, not an Int, or -1 update the badge; any
                // other param0 returns here.
                val unReadNum = msgEvent?.param0 as? Int ?: -1
                if (-1 != unReadNum) return
                val num = msgEvent?.param1 as? Int ?: 0
                // param1 is the count, and anything above 9 is shown as 9+. For example, 12 shows
                // 9+ and 0 hides the badge. The count is then stored in
                // MainActivity.UnReadNumForMineNotify and announced with
                // MsgNoReadNumForMineUpdate.
                mBinding.msgNumText.text = if (num > 9) "9+" else "$num"
                AppUtils.setViewsShowOrGone(
                    num > 0, mBinding.msgNumText
                )
                MainActivity.UnReadNumForMineNotify = num
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgNoReadNumForMineUpdate))
            }

            MsgOperationEvent.MsgJumpMeSetting -> {
                if (!AppUtils.checkLoginState(false, true)) return
                // param0 picks the ParamFlag passed to the profile screen, defaulting to 0.
                val fromSource = msgEvent?.param0 as? Int ?: 0
                goToUserInfoPage(fromSource)
            }

            MsgOperationEvent.MsgVersionDataLoaded -> {
                checkShowUpdateHint()
            }

            MsgOperationEvent.MsgVersionDataReset -> {
                AppUtils.setViewsShowOrInvisible(false, mBinding.appVerPointImg)
            }

            MsgOperationEvent.MsgShowMineBannerAdTips -> {
                // An empty ad list is sent as null. Otherwise each ad is converted to notice data,
                // GameTipManager decides which notices to show, and its callback renders them into
                // the notice layout.
                val noticeList = if (App.globals.mineBannerAdvertiseList.isNullOrEmpty()) {
                    null
                } else {
                    App.globals.mineBannerAdvertiseList?.map { it?.convertToGameTipNoticeData() }
                }
                GameTipManager.instance.dispatchNotices(-1, noticeList) {
                    GameTipManager.instance.showTipList(
                        _mActivity, GameTipManager.TipsType.MineAdInfo,
                        mBinding.noticeMineTipLayout, it
                    )
                }
            }
        }
    }

    /**
     * Called from outside this class when the page is selected; skipped while no activity is
     * attached.
     */
    fun onPageSelected() {
        if (activity != null) {
            mVM.checkNewHotVideos()
        }
    }

    /**
     * Re-reads the stored profile; changeNickName still takes priority if it is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent?) {
        checkUpdateShowUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshUserNickEvent(event: RefreshUserNickEvent) {
        // Stores the new nickname before redrawing, so it shows even if the stored profile still
        // holds the old one.
        changeNickName = event.nickName
        checkUpdateShowUserInfo()
    }

    /**
     * Turns the member model into header text, the level badge, the expiry hint and the exclusive
     * list. A valid PC_USER account is checked first. Only when it is absent, invalid or expired
     * does a valid PC_TIMING account get checked. The level request and the hint are held in
     * vipLevelFlagRequest and run after both checks, so an active timing account can cancel them.
     * With no member model only the hint is hidden. With no accounts list the text becomes empty,
     * and null type and expiry are saved to MemberManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SimpleDateFormat")
    public fun onRefreshUserStatusEvent(event: RefreshUserStatusEvent) {
        // The hint starts hidden on every update and is shown again only by the deferred request
        // below.
        AppUtils.setViewsShowOrGone(false, mBinding.vipExpireHintLayout)
        event.userMemberModel?.let { userServer ->
            var content = ""
            var vipExpiredTime: Long? = null
            var msgColor = "#666666".toColorInt()
            var memberType: AccountType? = null
            var vipLevelFlagRequest: (() -> Unit)? = null
            userServer.accounts?.run {
                find { it.account_type == "PC_USER" }?.let { pcUser ->
                    if (pcUser.account_status == "VALID") {
                        // For PC_USER, amount is an expiry time in seconds; a null amount becomes
                        // 0.
                        val expireMillis = (pcUser.amount ?: 0L) * 1000L
                        vipExpiredTime = expireMillis
                        val expiredTime = TimeUtils.millisToDate(
                            expireMillis, "yyyy-MM-dd HH:mm:ss"
                        )
                        val currentTime = TimeUtils.millisToDate(
                            CommonUtils.getServerTime(), "yyyy-MM-dd HH:mm:ss"
                        )
                        val showExpireInfo = MemberManager.formatExpireText(
                            expiredTime, currentTime
                        )
                        // Two specific texts from formatExpireText mean expired. Any other result,
                        // including null or empty, counts as active.
                        val isExpired = showExpireInfo == "会员刚过期" || showExpireInfo == "会员已到期"
                        if (!isExpired) {
                            memberType = AccountType.PC_USER
                            content = "会员到期：${
                                TimeUtils.millisToDate(
                                    expireMillis, "yyyy-MM-dd"
                                )
                            }"
                        }
                        // Deferred so that an active PC_TIMING account below can drop it. When
                        // run, it asks for the level badge and shows the hint if formatExpireText
                        // returned any text.
                        vipLevelFlagRequest = {
                            mVM.getUserLevelInfo(isExpired) { expired, vipLevelStr, vipLevelVal ->
                                refreshVipFlag(expired, vipLevelStr, vipLevelVal)
                            }
                            // showExpireInfo表示是否要弹到期提醒，如果不空，就要弹提醒
                            if (!showExpireInfo.isNullOrEmpty()) {
                                mBinding.vipExpireHintText.text = showExpireInfo
                                // An expired hint respects the persisted dismissal. An active hint
                                // with text is always shown, on a different background.
                                if (isExpired) {
                                    mBinding.vipExpireHintLayout.setBackgroundResource(R.drawable.icon_hint_popup_y)
                                    if (!Hawk.get(
                                            "KeyVipExpiredClosed", false
                                        )
                                    ) {
                                        // 过期提示没关闭
                                        AppUtils.setViewsShowOrGone(
                                            true, mBinding.vipExpireHintLayout
                                        )
                                    }
                                } else {
                                    mBinding.vipExpireHintLayout.setBackgroundResource(R.drawable.icon_hint_popup_b)
                                    AppUtils.setViewsShowOrGone(true, mBinding.vipExpireHintLayout)
                                }
                            }
                        }
                    }
                }
                // Falls through to the timing account when no active PC_USER has set memberType.
                if (null == memberType) {
                    find { it.account_type == "PC_TIMING" }?.let { pcTiming ->
                        if (pcTiming.account_status == "VALID") {
                            val minutes = pcTiming.amount ?: 0L
                            // For PC_TIMING, amount is the remaining minutes, so expiry is server
                            // time plus those minutes. This overwrites any vipExpiredTime set by
                            // an expired PC_USER.
                            val expireMillis = CommonUtils.getServerTime() + minutes * 60 * 1000L
                            vipExpiredTime = expireMillis
                            val expiredTime = TimeUtils.millisToDate(
                                expireMillis, "yyyy-MM-dd HH:mm:ss"
                            )
                            val currentTime = TimeUtils.millisToDate(
                                CommonUtils.getServerTime(), "yyyy-MM-dd HH:mm:ss"
                            )
                            val showExpireInfo = MemberManager.formatExpireText(
                                expiredTime, currentTime
                            )
                            val isExpired = showExpireInfo == "会员刚过期" || showExpireInfo == "会员已到期"
                            if (!isExpired) {
                                memberType = AccountType.PC_TIMING
                                // With 1 to 600 minutes left, the text turns red.
                                if (minutes > 0L && minutes <= 600L) {
                                    msgColor = "#FFFF3B30".toColorInt()
                                }
                                // Splits minutes into hours and rest. For example, 125 gives 2
                                // hours 5 minutes, 120 gives only 2 hours, and 45 gives just 45
                                // minutes.
                                val hours = (minutes / 60).toInt()
                                content = if (hours == 0) {
                                    "剩余时长：${minutes}分钟"
                                } else {
                                    val restMinutes = (minutes - hours * 60).toInt()
                                    if (restMinutes == 0) {
                                        "剩余时长：${hours}小时"
                                    } else {
                                        "剩余时长：${hours}小时${restMinutes}分钟"
                                    }
                                }
                                // 计时会员有效时不请求会员等级
                                vipLevelFlagRequest = null
                            }
                        }
                    }
                }

                vipLevelFlagRequest?.invoke()
                // Without an active account, the line says expired if any valid account set an
                // expiry time; otherwise it names a regular member.
                if (memberType == null) {
                    // vipExpiredTime为空就是普通会员
                    content =
                        "会员到期：${if (vipExpiredTime != null) "已过期" else "普通会员"}"
                }
                // Child accounts of SPECIAL_MONTH feed the exclusive section; a missing account
                // gives null, which hides the section.
                checkHasVipExclusiveInfo(find { it.account_type == "SPECIAL_MONTH" }?.child_accounts)
            }
            // Saved even when both values are null.
            MemberManager.updateUserTypeAndExpireTime(
                userAccountType = memberType, userExpireTime = vipExpiredTime
            )
            refreshVipShow(content, msgColor)
        }
    }

    /**
     * Each time the page becomes visible, it refreshes benefits and checks for new hot videos.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        MemberManager.refreshUserBenefits()
        mVM.checkNewHotVideos()
    }

    /**
     * Sticky subscription, so the last posted benefits event is delivered on registration as well
     * as on later posts. The support label follows hasAloneMember.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserBenefitsModel(event: UserBenefitsModel) {
        showExclusiveIp(MemberManager.hasAloneMember())
    }

    /**
     * Another route into refreshUserStatus, giving the same login-dependent header refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserStatusRefreshEvent(event: UserStatusRefreshEvent) {
        refreshUserStatus()
    }

}
