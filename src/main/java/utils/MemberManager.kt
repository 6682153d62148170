/*
 * Keeps the signed-in member's identity and membership state on the device, and refreshes it from
 * the member endpoints. Plain strings (credential, uid, name, phone, email, password) go to
 * PreferenceCache; objects (member bean, user info, benefits map, account type, VIP expiry, the
 * per-uid group map and one-time hint flags) go to Hawk. n0 is the hub: with a login model it
 * stores the fields, hands the token to QyNetRequester, then calls checkLoginStatus and
 * updateUserInfo; with null or a blank credential it clears them. updateUserInfo can fetch
 * benefits before it loads the expanded user info, and checkLoginStatus stores the member bean
 * before it calls requestExpireRemind, which may show an expiry hint. The logout, expiry and
 * login-prompt paths all run n0(null) and then open LoginActivity, and results go out through
 * EventBus.
 */
package utils

import app.settings.AppConstants
import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout

import com.android.puy.puymvpjava.cache.PreferenceCache
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.app.secguard.NativeUtil
import com.qy.net.requester.QyNetRequester

import com.lxj.xpopup.enums.PopupAnimation

import manager.ActivityStackManager

import events.MsgOperationEvent
import events.RefreshUserInfoEvent
import events.RefreshUserStatusEvent
import events.UnbindEvent
import events.post

import models.PwdLoginSuccessV2Model
import models.TryVipExpiredBean
import models.TryVipInfoBean
import models.UserBenefitsModel
import models.UserInfoModel
import models.UserMemberV2Model

import net.NetService

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.atomic.AtomicBoolean

import ui.MainActivity
import ui.login.LoginActivity

import widget.BottomWebPopup
import widget.CenterPopupForMemberVip
import widget.CenterPopupForObtainVip
import widget.MemberExpireHintPopup
import widget.ToastHelper

/**
 * A process-wide singleton, so the in-memory flags below persist until the process restarts and
 * are shared by every caller.
 */
object MemberManager {

    init {
        // Runs once, the first time the object is touched, before any other member here is used.
        NativeUtil.classes7Init0(6)
    }

    /** 领取新用户试用奖励（登录后，每个会员与设备一次）：奖励天数在应答的 reward.reward_amount */
    private fun Z(retrofitService: NetService, deviceId: String): Any {
        // Used only by checkTryPlayReward. It sends the device id as a form POST, while
        // checkNewUserReward sends a plain GET to the same path.
        return retrofitService.postForm("/api/common_bll/v1/trial_reward/PC_NEW_USER", mapOf("device_id" to deviceId))
    }
    /** 延时刷新：重新检查登录状态并获取用户信息 */
    private fun t() {
        // Both calls pass false, so no loading animation appears. Each call still has its own
        // interval gate. checkLoginStatus does nothing if there is no top activity.
        checkLoginStatus(ActivityUtils.getTopActivity(), false)
        updateUserInfo(false)
    }

    /**
     * These keys hold plain strings in PreferenceCache. A missing key reads back as "", and
     * isLoggedIn relies on that for the credential.
     */
    private const val LOGIN_CREDENTIAL = "login_credential"
    private const val USER_UID = "user_uid"
    private const val USER_PASSWORD = "userPassword"
    private const val USER_EMAIL = "userEmail"
    private const val USER_PHONE = "userPhone"
    private const val USER_NAME = "userName"

    /**
     * These keys hold objects in Hawk. n0(null) deletes these five, but not the group map or the
     * hint flags.
     */
    private const val USER_BEAN_INFO_KEY = "userBeanInfo"
    private const val USER_EXTRA_INFO_KEY = "userExtraInfo"
    private const val USER_ACCOUNT_TYPE = "userAccountType"
    private const val USER_VIP_TIME_KEY = "userVipTime"

    private const val USER_BENEFITS_MODEL_KEY = "userBenefitsModel"
    /**
     * Stores a map from user uid to AbGroup.type, so each account on the device keeps its own
     * group.
     */
    private const val LAST_ACC_BY_GROUP_KEY = "lastAccByGroup"

    /**
     * Set after any successful new-user reward response, whether or not a reward came back. It is
     * never reset, so that check runs at most once successfully per process.
     */
    private var trialRewardChecked = false
    /**
     * Set once a try-play response parses, even when no popup is shown. After that,
     * checkTryPlayReward does nothing for the rest of the process.
     */
    private var tryPlayRewardShown = false

    /**
     * Holds the expiry hint view that is attached to an activity. dismissTipPopup must clear it
     * before a new hint is created, so that only one hint is tracked at a time.
     */
    @SuppressLint("StaticFieldLeak")
    var tipPopup: MemberExpireHintPopup? = null
        private set

    /**
     * 权益列表中"PC_PAYMENT_MEMBER"是否为true
     * @return 是否拥有该权益
     */
    private fun hasPcPaymentMember(): Boolean {
        // With no cached benefits (never fetched, or cleared by n0(null)), this returns false.
        val model = Hawk.get<UserBenefitsModel>(USER_BENEFITS_MODEL_KEY, null) ?: return false
        val map = model.map
        if (map.containsKey("PC_PAYMENT_MEMBER")) {
            // fetchBenefits stores every value as a Boolean, so a missing or false value both give
            // false.
            return map["PC_PAYMENT_MEMBER"] as Boolean? ?: false
        }
        return false
    }

    /**
     * Guards the expiry-remind request. It is only ever set to true, so the request is sent once
     * per process even across logins.
     */
    private var expireRemindRequested = false
    /**
     * The default activity is taken from the top of the stack at call time. With no activity, the
     * call returns before the once-only flag is set, so a later call can still run.
     */
    fun requestExpireRemind(activity: Activity? = ActivityUtils.getTopActivity()) {
        if (activity == null) return
        if (expireRemindRequested) return
        expireRemindRequested = true
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get("/api/common_bll/v1/member/pc_expire_remind", emptyMap())
                    }
                },
                null, false, null, true, null, null,
                object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        // 登录后发出的请求所带的是正在关闭的登录页：提示放在会员落到的界面上
                        val activity = activity.takeUnless { it.isFinishing || it.isDestroyed } ?: App.currentActivity ?: activity
                        // If the reply does not parse, the reminder logic is skipped and only the
                        // version check at the end runs.
                        val model = JsonUtil.fromJson(data, TryVipExpiredBean::class.java)
                        if (model != null) {
                            val needRemind = model.need_remind
                            // A reminder needs need_remind == 1 and a non-blank expire_time. Then
                            // remind_type 1 or 3 gives the floating hint, 2 gives the member
                            // dialog, and any other value gives nothing.
                            if (needRemind != null && 1 == needRemind) {
                                val expireTime = model.expire_time
                                if (!expireTime.isNullOrBlank()) {
                                    val remindType = model.remind_type
                                    if (remindType == 1 || remindType == 3) {
                                        // Any earlier hint is removed first, so that tipPopup
                                        // never points at a view that stays on screen untracked.
                                        dismissTipPopup(activity)
                                        val consultDateTime = TimeUtils.getSystemCurDateTime()
                                        // Type 1 uses the trial wording and type 3 the renewal
                                        // wording. For example, type 3 with 2 days 5 hours left
                                        // gives "距离会员到期仅剩 2天，续费会员畅享主机加速".
                                        val infoText = formatExpireText(expireTime, consultDateTime, if (1 == remindType) 1 else 2)
                                        // formatExpireText returns null when more than 3 days
                                        // remain, and returns these two texts once the time has
                                        // passed. In all of those cases no floating hint is shown.
                                        if (!infoText.isNullOrBlank() && infoText != "会员刚过期" && infoText != "会员已到期") {
                                            val viewPopup = MemberExpireHintPopup(activity, object : MemberExpireHintPopup.OnCloseListener {
                                                // Closing the hint always removes it. When the trial
                                                // has just expired, the member dialog opens on the
                                                // same activity, which still shows only once per
                                                // hint flag.
                                                override fun onClose(isHandClose: Boolean, isTryMemberJustExpired: Boolean) {
                                                    dismissTipPopup(activity)
                                                    if (isTryMemberJustExpired) {
                                                        showMemberVipDialog(activity)
                                                    }
                                                }
                                            })
                                            tipPopup = viewPopup
                                            viewPopup.setInfoText(infoText)
                                            // remindType cannot be null here, because this branch
                                            // only runs for 1 or 3.
                                            viewPopup.setExpire(remindType!!, expireTime)
                                            val layoutParams: FrameLayout.LayoutParams? = viewPopup.layoutParams
                                            // The bottom margin lifts the popup so that its bottom
                                            // edge sits at the top of the main bottom tab. For
                                            // example, a screen height of 2400 with the tab top at
                                            // 2200 gives a margin of 200. If there are no layout
                                            // params, null is written back unchanged.
                                            layoutParams?.apply { bottomMargin = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - App.globals.mainBottomTabTopPx }
                                            viewPopup.layoutParams = layoutParams
                                            // Operation event 28 is posted and the "floexpire_uv"
                                            // analytics event is reported only when the floating
                                            // hint is actually built.
                                            EventBus.getDefault().post(MsgOperationEvent(28))
                                            AppUtils.helpers.reportEvent(activity, "floexpire_uv")
                                        }
                                    } else if (remindType == 2) {
                                        showMemberVipDialog()
                                    }
                                }
                            }
                        }
                        // The version-update check with a 1500 ms delay runs at the end of both
                        // success and failure, so the reminder flow always moves on to it.
                        AppHelper.checkAppVersionUpdate("refreshGetVip", 1500)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        AppHelper.checkAppVersionUpdate("refreshGetVip", 1500)
                        return false
                    }
                }
            )
    }

    /**
     * Alias set and delete results are only logged; no state changes.
     */
    fun setAliasResult(isSuccess: Boolean, message: String?) {
        logSetAlias(isSuccess, message)
    }

    fun deleteAliasResult(isSuccess: Boolean, message: String?) {
        logDeleteAlias(isSuccess, message)
    }

    // ---- 以属性形式读取的用户信息（同对应的 getXxx()） ----
    val userUid: String @JvmName("userUidValue") get() = getUserUid()
    val userName: String @JvmName("userNameValue") get() = getUserName()
    val userEmail: String @JvmName("userEmailValue") get() = getUserEmail()
    val userPhone: String @JvmName("userPhoneValue") get() = getUserPhone()
    val loginCredential: String @JvmName("loginCredentialValue") get() = getLoginCredential()
    val userInfo: UserInfoModel? @JvmName("userInfoValue") get() = getUserInfo()
    val abGroup: AbGroup? @JvmName("abGroupValue") get() = getAbGroup()

    /** 记录本次加速所在的分组（同 [setAbGroup]） */
    fun setLastAccGroup(value: AbGroup?) = setAbGroup(value)

    /** 会员是否有效（同 [isVipActive]） */
    fun isVipUser(): Boolean = isVipActive()

    /** 昵称：用户信息中的昵称，没有时为用户名 */
    fun getNickName(): String = getUserInfo()?.nickname?.takeIf { it.isNotBlank() } ?: getUserName()

    /** 打开会员购买页（同 [showBottomWebPopup]） */
    fun showBuyPage() = showBottomWebPopup()

    /** 会员提示弹窗（同 [showMemberVipDialog]） */
    fun showVipDialog() = showMemberVipDialog()

    /** 重新获取用户信息（同 [updateUserInfo]） */
    fun refreshUserInfo(isLoading: Boolean = true) = updateUserInfo(isLoading)

    /** 同 [updateUserInfo] */
    fun refreshMember(isLoading: Boolean = true) = updateUserInfo(isLoading)

    /** 同 [updateUserInfo] */
    fun syncMemberInfo(isLoading: Boolean = true) = updateUserInfo(isLoading)

    /** 同 [updateUserInfo] */
    fun refreshLoginState(isLoading: Boolean = true) = updateUserInfo(isLoading)

    /** 重新获取会员权益（同 [fetchBenefits]） */
    fun refreshUserBenefits() = fetchBenefits()

    /** 保存登录信息（同 [n0]） */
    fun saveLoginData(loginUserModel: PwdLoginSuccessV2Model?) = n0(loginUserModel)

    /**
     * setAbGroup saves type in the per-uid map, and getAbGroup matches the saved string back
     * against it.
     */
    enum class AbGroup(val type: String, val trickPointName: String) {
        GROUP_A("A", "tap_boost_A"),
        GROUP_B("B", "tap_boost_B");

        /** 同 [type] */
        val code: String get() = type
    }

    /** 在当前界面显示会员提示弹窗（没有可用界面时不显示） */
    fun showMemberVipDialog() {
        (App.globals.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: ActivityUtils.getTopActivity())
            ?.let { showMemberVipDialog(it) }
    }

    /**
     * Shows the dialog once, then sets KeyMemberVipHintExpired. updateUserTypeAndExpireTime
     * deletes that flag when VIP becomes active again, so the dialog can show after the next
     * expiry.
     */
    private fun showMemberVipDialog(activity: Activity) {
        val isCloseHint = Hawk.contains("KeyMemberVipHintExpired")
        if (!isCloseHint) {
            CommonDialog.show(CenterPopupForMemberVip(activity))
            Hawk.put("KeyMemberVipHintExpired", "YES")
        }
    }

    /**
     * Starting at -1 means the first promptLogin always passes its 1500 ms repeat check.
     */
    private var lastLoginPromptTime: Long = -1
    /**
     * requestLogout sets logoutRequested, and handleLogout uses logoutHandled so its clean-up runs
     * only once. n0 with a real login resets both flags, so a later logout works again.
     */
    private val logoutRequested = AtomicBoolean(false)
    private val logoutHandled = AtomicBoolean(false)
    private fun handleLogout() {
        // Does nothing unless a logout was requested. The compare-and-set lets only the first of
        // any repeated callbacks do the clean-up.
        if (!logoutRequested.get()) return
        if (!logoutHandled.compareAndSet(false, true)) return
        n0(null)
        EventBus.getDefault().post(UnbindEvent())
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLogoutEventInfo))
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "ExitLoginUser"))
        // Every activity except MainActivity is closed before the login page opens, so
        // MainActivity sits under LoginActivity.
        ActivityStackManager.getInstance().finishAllExcept(MainActivity::class.java)
        ActivityUtils.startActivity(LoginActivity::class.java)
    }


    private fun logSetAlias(isSuccess: Boolean, message: String?) {
        AppUtils.helpers.logLongMessage("setAlias isSuccess $isSuccess  message:$message")
    }

    private fun logDeleteAlias(isSuccess: Boolean, message: String?) {
        AppUtils.helpers.logLongMessage("deleteAlias isSuccess $isSuccess  message:$message")
    }

    /**
     * These getters return "" when nothing is stored. After n0(null), every field reads back as
     * "".
     */
    fun getUserName(): String {
        return PreferenceCache.getInstance(App.getContext()).getString(USER_NAME, "")
    }

    fun setUserName(value: String) {
        PreferenceCache.getInstance(App.getContext()).putString(USER_NAME, value)
    }

    fun getUserPhone(): String {
        return PreferenceCache.getInstance(App.getContext()).getString(USER_PHONE, "")
    }

    fun setUserPhone(value: String) {
        PreferenceCache.getInstance(App.getContext()).putString(USER_PHONE, value)
    }

    fun getUserPassword(): String {
        return PreferenceCache.getInstance(App.getContext()).getString(USER_PASSWORD, "")
    }

    fun setUserPassword(value: String) {
        PreferenceCache.getInstance(App.getContext()).putString(USER_PASSWORD, value)
    }

    /**
     * A non-blank value here is the only test isLoggedIn uses.
     */
    fun getLoginCredential(): String {
        return PreferenceCache.getInstance(App.getContext()).getString(LOGIN_CREDENTIAL, "")
    }

    fun setLoginCredential(value: String) {
        PreferenceCache.getInstance(App.getContext()).putString(LOGIN_CREDENTIAL, value)
    }

    /**
     * 检查登录情况
     *
     * @param activity 上下文
     * @param isLoading 是否显示加载动画，默认true
     */
    fun checkLoginStatus(activity: Activity?, isLoading: Boolean = true) {
        // Each guard returns quietly: a null activity, a logged-out state, or a login_status call
        // made too soon since the last one.
        activity ?: return
        if (!isLoggedIn()) return
        if (!(AppUtils.helpers.isIntervalElapsed("/member/login_status"))) {
            return
        }
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get("/api/common_bll/v3/member/login_status", emptyMap())
                    }
                },
                null, isLoading,
                false,
                true,
                null,
                null,
                object : QyNetRequester.QyNetRequesterCallback<String> {
                    // Only success is handled. On failure, the cached member bean and fields stay
                    // as they were.
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val model = JsonUtil.fromJson(data, UserMemberV2Model::class.java)
                        // A reply that does not parse stores a null bean, which then writes "" to
                        // email, phone and name.
                        setMemberBean(model?.member)
                        setUserEmail(getMemberBean()?.email ?: "")
                        setUserPhone(getMemberBean()?.mobile ?: "")
                        setUserName(getMemberBean()?.member_name ?: "")
                        EventBus.getDefault().post(RefreshUserStatusEvent(getMemberBean()))
                        // Chains the expiry reminder, which still fires only once per process.
                        requestExpireRemind(activity)
                    }
                }
            )
    }

    /**
     * 获取用户权益信息
     */
    fun fetchBenefits(callback: (() -> Unit)? = null) {
        // When logged out, this returns without calling the callback. updateUserInfo checks login
        // first, so its callback is not lost that way.
        if (!isLoggedIn()) return
        if (!(AppUtils.helpers.isIntervalElapsed("/members/benefits"))) {
            // Inside the interval, the callback runs at once and relies on the benefits already
            // cached.
            callback?.invoke()
            return
        }
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get("/api/common_bll/v1/members/benefits", emptyMap())
                    }
                },
                null, false,
                null, true,
                null, null,
                object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val tmpMap = AppUtils.helpers.parseJsonToMap(data)
                        if (tmpMap != null) {
                            // Only a literal true counts. For example, {"A":true,"B":"yes","C":1}
                            // becomes A=true, B=false, C=false.
                            val model = UserBenefitsModel(tmpMap.mapValues { it.value == true })
                            Hawk.put(USER_BENEFITS_MODEL_KEY, model)
                            // Posted as sticky, so subscribers that register later still receive
                            // the latest benefits.
                            EventBus.getDefault().postSticky(model)
                        }
                        // The callback runs whether or not the body parsed, and also on failure,
                        // so chained work always continues.
                        callback?.invoke()
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        callback?.invoke()
                        return false
                    }
                }
            )
    }

    /**
     * 提示登录
     */
    fun promptLogin(hintMsg: String? = "请先登录", activity: Activity? = null): Boolean {
        // Prefers the given activity, then the top activity, then App.globals.currentActivity.
        // With none of them, nothing happens and the result is false.
        val activeActivity = activity ?: ActivityUtils.getTopActivity() ?: App.globals?.currentActivity
        if (activeActivity != null) {
            val timeDiff = System.currentTimeMillis() - lastLoginPromptTime
            // A second prompt within 1500 ms, such as one 800 ms after the first, is dropped and
            // returns false.
            if (timeDiff <= 1500) return false // 重复的登录提示情况，直接返回
            lastLoginPromptTime = System.currentTimeMillis()
            // Login data is cleared before the login page opens, so the user starts signed out.
            n0(null)
            ActivityUtils.startActivity(LoginActivity::class.java)
            if (hintMsg != null) {
                // The toast uses the passed activity or the app context, not the activity resolved
                // above.
                ToastHelper.getInstance().showToast(activity ?: App.getContext(), hintMsg, 2)
            }
            return true
        }
        return false
    }

    /**
     * 显示底部网页popup
     *
     *@param enterVipFlag 进入支付工具入口标志类型
     */
    fun showBottomWebPopup(enterVipFlag: BottomWebPopup.WebPopupKind? = null) {
        // The entry flag is written to App.globals before the popup is built. null clears any
        // earlier flag.
        App.globals.bottomWebEnterVipFlag = enterVipFlag
        val activity = ActivityUtils.getTopActivity()
        CommonDialog.show(
            BottomWebPopup(activity, AppConstants.getPaymentToolsUrl()),
            BottomWebPopup::class.java.name, null, null, null, null, null, null,
            null, null, null,
            null, PopupAnimation.TranslateFromBottom, null, 500, null,
            object : PopupListenerAdapter() {
                override fun onDismiss(popupView: BasePopupView?) {
                    // Closing the payment page refreshes user info, but only if the /expand
                    // interval has passed.
                    updateUserInfo(false)
                }
            },
            null, false, false, false, true
        )
    }

    /**
     * 延时2秒后执行
     */
    fun scheduleDelayedUpdate() {
        // After 2000 ms, t() runs login-status and user-info refreshes without a loading
        // animation.
        AppUtils.helpers.runDelayedAfterLoading(2000, { t() })
    }

    fun hasAloneMember(): Boolean {
        // Same lookup as hasPcPaymentMember, for ALONE_MEMBER. With no cached benefits it returns
        // false.
        val model = Hawk.get<UserBenefitsModel>(USER_BENEFITS_MODEL_KEY, null) ?: return false
        val map = model.map
        if (map.containsKey("ALONE_MEMBER")) {
            return map["ALONE_MEMBER"] as Boolean? ?: false
        }
        return false
    }

    /**
     * 是否已经登录
     */
    fun isLoggedIn(): Boolean {
        return getLoginCredential().isNotBlank()
    }

    /**
     * 要求登录
     */
    fun requireLogin(isGoToLogin: Boolean? = true, hintMsg: String? = "请先登录", activity: Activity? = null): Boolean {
        // Returns true only when already logged in. Otherwise it returns false after either
        // prompting for login or, when isGoToLogin is false or null, only showing the hint.
        if (isLoggedIn()) {
            return true
        }
        if (true == isGoToLogin) {
            promptLogin(hintMsg, activity)
        } else {
            hintMsg?.let {
                ToastHelper.getInstance().showToast(activity ?: App.getContext(), it, 2)
            }
        }
        return false
    }

    /**
     * 是否为普通(免费)用户
     */
    fun isFreeUser(): Boolean {
        // With no stored account type, getAccountType falls back to TRIAL_USER, so such a user
        // always counts as free even when isPaidMember is true.
        return !isPaidMember() || getAccountType() == UserMemberV2Model.AccountType.TRIAL_USER
    }

    /**
     * 会员是否在有效期内
     */
    fun isVipActive(): Boolean {
        // Stored expiry times of 0 or less are deleted, and a missing key reads as 0. So this is
        // true only if the server time is also 0 or less.
        val userVipTime = Hawk.get<Long>(USER_VIP_TIME_KEY, 0L)
        return userVipTime >= CommonUtils.getServerTime()
    }

    /**
     * 在VIP有效期内 且 拥有"PC_PAYMENT_MEMBER"权益
     */
    fun isPaidMember(): Boolean {
        return isVipActive() && hasPcPaymentMember()
    }

    /**
     * 检查新用户奖励
     *
     * @param activity 上下文
     */
    fun checkNewUserReward(activity: Activity) {
        // Runs only while logged out and before a successful check in this process. The stored
        // KeyMemberVipHintToLogin flag stops it for good on this device.
        if (!isLoggedIn() && !trialRewardChecked) {
            val valueBool = Hawk.contains("KeyMemberVipHintToLogin")
            if (valueBool) return // 不再提示
            QyNetRequester.getInstance()
                .execNetApiRequest(
                    NetService::class.java,
                    object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get("/api/common_bll/v1/trial_reward/PC_NEW_USER", emptyMap())
                        }
                    },
                    null, false,
                    false,
                    true,
                    null,
                    null,
                    object : QyNetRequester.QyNetRequesterCallback<String> {
                        override fun onSuccess(data: String?, reqFlagParam: Any?) {
                            val model = JsonUtil.fromJson(data, TryVipInfoBean::class.java)
                            val rewardAmount = model?.reward?.reward_amount
                            // The flag is saved before the guide is shown. A login that happens
                            // while the request is in flight skips the guide but still uses up the
                            // hint.
                            if (rewardAmount != null && rewardAmount > 0) {
                                Hawk.put("KeyMemberVipHintToLogin", "YES")
                                if (!isLoggedIn()) {
                                    DialogManager.getInstance().showLoginGuide(activity, rewardAmount)
                                }
                            }
                            trialRewardChecked = true
                        }
                    }
                )
        }
    }

    /**
     * 检查试用游戏奖励
     *
     * @param activity 上下文
     */
    fun checkTryPlayReward(activity: Activity) {
        // The Hawk list holds the uids that already received the popup. A missing or empty list
        // starts fresh, and a listed uid (including "" while logged out) stops the call here.
        if (tryPlayRewardShown) return
        val savedAry: ArrayList<String>? =
            if (Hawk.contains("KeyMemberVipHintTryPlay")) Hawk.get<ArrayList<String>>("KeyMemberVipHintTryPlay") else null
        val valueAry: ArrayList<String> = if (savedAry.isNullOrEmpty()) ArrayList() else savedAry
        if (valueAry.contains(getUserUid())) return
        val deviceId = DeviceUuidFactory(activity).getDeviceUuid()
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return Z(retrofitService, deviceId)
                    }
                },
                null, false,
                false,
                true,
                null,
                null,
                object : QyNetRequester.QyNetRequesterCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val model = JsonUtil.fromJson(data, TryVipInfoBean::class.java)
                        if (model != null) {
                            // Any parsed reply ends retries for this process, even when status is
                            // not 0 or no reward comes back.
                            tryPlayRewardShown = true
                        }
                        if (model != null && model.status == 0) {
                            val rewardAmount = model.reward?.reward_amount
                            if (rewardAmount != null && rewardAmount > 0) {
                                CommonDialog.show(
                                    CenterPopupForObtainVip(activity, rewardAmount),
                                    null, null, null, null, null, null, null, null, 0.75F
                                )
                                // The uid is saved only after a popup is shown, so a failed or
                                // empty reply lets the next process try again.
                                val defValue = getUserUid()
                                valueAry.add(defValue)
                                Hawk.put("KeyMemberVipHintTryPlay", valueAry)
                            }
                        }
                    }
                }
            )
    }

    /**
     * Reads, changes and rewrites the whole map. null saves "" for the current uid, which
     * getAbGroup turns back into null because no type equals "".
     */
    fun setAbGroup(value: AbGroup?) {
        // 获取当前存储的所有映射
        val currentMap: MutableMap<String, String> = Hawk.get<MutableMap<String, String>>(LAST_ACC_BY_GROUP_KEY) ?: mutableMapOf()
        val key = getUserUid()
        val groupType = value?.type ?: ""
        // 更新当前用户的分组
        currentMap[key] = groupType
        // 将更新后的映射重新保存
        Hawk.put(LAST_ACC_BY_GROUP_KEY, currentMap)
    }

    /**
     * 获取分组信息
     */
    fun getAbGroup(): AbGroup? {
        // 读取已保存的映射
        val keyMap: MutableMap<String, String> = Hawk.get<MutableMap<String, String>>(LAST_ACC_BY_GROUP_KEY) ?: mutableMapOf()
        // 获取当前用户对应的分组标识
        val value = keyMap.get(getUserUid())
        // A missing uid or an unknown stored string gives null.
        return value?.let { valueStr ->
            AbGroup.values().find { it.type == valueStr }
        }
    }

    /**
     * Removes the attached view from the activity if a hint exists, then clears the reference
     * either way.
     */
    fun dismissTipPopup(activity: Activity) {
        tipPopup?.apply { ViewUtils.removeTopView(activity, popupView) }
        tipPopup = null
    }

    /**
     * 注销
     */
    fun requestLogout() {
        // A second call before n0 logs in again is ignored, even if the first request is still
        // pending.
        if (!logoutRequested.compareAndSet(false, true)) return
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.postForm("/api/common_bll/v1/action/logout", mapOf("geetest_seccode" to "123"))
                    }
                },
                null, false,
                false,
                true,
                null,
                null,
                object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        handleLogout()
                    }

                    // Failure also runs the local logout, so the device ends up signed out
                    // whatever the server replies.
                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        handleLogout()
                        return false
                    }
                }
            )
    }

    /**
     * 处理账号过期
     */
    fun handleAccountExpiration(expiredUrl: String? = null) {
        AppUtils.helpers.logLongMessage("execAccountExpiration: isHasLogged = ${isLoggedIn()}; expiredUrl = $expiredUrl")
        // Does nothing when already logged out. Otherwise, after closing the real-name popups,
        // n0(null) runs here and again inside promptLogin, which is still subject to its 1500 ms
        // repeat check.
        if (!isLoggedIn()) return
        RealNameAuthPopupManager.getInstance().dismissAll()
        n0(null)
        promptLogin()
    }

    /**
     * 更新账号类型和过期时间
     */
    fun updateUserTypeAndExpireTime(userAccountType: UserMemberV2Model.AccountType?, userExpireTime: Long?) {
        AppUtils.helpers.logLongMessage("updateUserTypeAndExpireTime: userAccountType = $userAccountType; userExpireTime = $userExpireTime")
        // A null type deletes the key, so getAccountType falls back to TRIAL_USER.
        if (userAccountType != null) {
            Hawk.put(USER_ACCOUNT_TYPE, userAccountType)
        } else {
            Hawk.delete(USER_ACCOUNT_TYPE)
        }
        // null, 0 or a negative time deletes the key, which makes isVipActive compare 0 against
        // the server time.
        if (userExpireTime != null && userExpireTime > 0) {
            Hawk.put(USER_VIP_TIME_KEY, userExpireTime)
        } else {
            Hawk.delete(USER_VIP_TIME_KEY)
        }
        // While VIP is active, both one-time expiry flags are cleared, so the matching hints can
        // show again after the next expiry.
        if (isVipActive()) {
            Hawk.delete("KeyVipExpiredClosed")
            Hawk.delete("KeyMemberVipHintExpired")
        }
        /**
         * 通知账号类型和过期时间更新
         */
        post(MsgOperationEvent(23))
    }

    /**
     * 退出登录
     *
     * @param isOnlyCurFinish 是否只关闭当前页面
     */
    fun exitLogin(isOnlyCurFinish: Boolean) {
        // Unlike requestLogout, this has no repeat guard and only a success callback. If the
        // request fails, the user stays logged in.
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.postForm("/api/common_bll/v1/action/logout", mapOf("geetest_seccode" to "123"))
                    }
                },
                null, null,
                null,
                true,
                null,
                null,
                object : QyNetRequester.QyNetRequesterCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        n0(null)
                        EventBus.getDefault().post(UnbindEvent())
                        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLogoutEventInfo))
                        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "ExitLoginUser"))
                        // With isOnlyCurFinish, only the top activity closes and no login page
                        // opens. Otherwise everything but MainActivity closes and
                        // promptLogin(null) opens the login page with no toast.
                        if (isOnlyCurFinish) {
                            ActivityUtils.getTopActivity().finish()
                        } else {
                            ActivityStackManager.getInstance().finishAllExcept(MainActivity::class.java)
                            promptLogin(null)
                        }
                    }
                }
            )
    }

    /**
     * 格式化过期时间文本
     *
     * @param userExpireTime 用户过期时间（格式：yyyy-MM-dd HH:mm:ss）
     * @param serverCurTime 服务器当前时间（格式：yyyy-MM-dd HH:mm:ss）
     * @param showTxtFlag 显示文本标志 -1:过期时间 1:会员到期(试用) 2:会员到期(续费)
     * @return 格式化后的过期时间文本，null-不适用
     */
    fun formatExpireText(userExpireTime: String, serverCurTime: String, showTxtFlag: Int = -1): String? {
        // 计算时间差，返回格式：多少天，多少时，多少分，多少秒
        val dateAry = TimeUtils.timeDiffParts("yyyy-MM-dd HH:mm:ss", userExpireTime, serverCurTime)
        // Adds the parts up as seconds: days, then hours, minutes and seconds when present. For
        // example, [1,2,30,0] gives 86400+7200+1800 = 95400.
        if (dateAry.isNullOrEmpty()) return null
        var diffCount = dateAry[0] * 24 * 60 * 60
        if (dateAry.size > 1) {
            diffCount += (dateAry[1] * 60 * 60)
        }
        if (dateAry.size > 2) {
            diffCount += (dateAry[2] * 60)
        }
        if (dateAry.size > 3) {
            diffCount += dateAry[3]
        }
        // Expired states come back whatever the flag. A total of -30 gives "会员刚过期", and -61 gives
        // "会员已到期".
        if (diffCount <= 0) {
            return if (diffCount >= -60) "会员刚过期"
            else "会员已到期" // 过期一分钟内显示"会员刚过期"
        }
        // Flags other than -1, 1 and 2 fall through to null.
        if (showTxtFlag != -1) {
            when (showTxtFlag) {
                1 -> {
                    // 259200 seconds is 3 days, so anything longer gives null. The largest
                    // non-zero unit is shown, with minutes never below 1: for example, [0,0,0,40]
                    // gives "1分钟".
                    if (diffCount - 259200 > 0) return null
                    val valTime = when {
                        dateAry[0] > 0 -> "${dateAry[0]}天"
                        dateAry[1] > 0 -> "${dateAry[1]}小时"
                        else -> "${if (dateAry[2] >= 1) dateAry[2] else 1}分钟"
                    }
                    return "试用会员还剩 $valTime，开通会员立享无限制加速"
                }
                2 -> {
                    // Same 3-day limit and unit choice as flag 1, with the renewal wording.
                    if (diffCount - 259200 > 0) return null
                    val valTime = when {
                        dateAry[0] > 0 -> "${dateAry[0]}天"
                        dateAry[1] > 0 -> "${dateAry[1]}小时"
                        else -> "${if (dateAry[2] >= 1) dateAry[2] else 1}分钟"
                    }
                    return "距离会员到期仅剩 $valTime，续费会员畅享主机加速"
                }
            }
        } else if (diffCount - 259200 <= 0) {
            return when {
                // With flag -1 and at most 3 days left: days, then hours, and "即将到期" when under an
                // hour. For example, 95400 seconds gives "1天到期".
                dateAry[0] > 0 -> "${dateAry[0]}天到期"
                dateAry[1] > 0 -> "${dateAry[1]}小时到期"
                else -> "即将到期" // 不足一小时时显示"即将到期"
            }
        }
        return null
    }

    fun updateUserInfo(isLoading: Boolean = true, isSyncLoadBenefits: Boolean = true) {
        AppUtils.helpers.logLongMessage("exec updateGetUserInfo")
        // The interval is checked before login. A logged-out call inside the interval returns at
        // the same point as one outside it.
        if (!(AppUtils.helpers.isIntervalElapsed("/expand"))) {
            return
        }
        if (!isLoggedIn()) return
        // The request is wrapped in a lambda, so it can run either straight away or after the
        // benefits fetch finishes.
        val refreshFun: () -> Unit = {
            QyNetRequester.getInstance()
                .execNetApiRequest(
                    NetService::class.java,
                    object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            // The uid is read when the request is built. If it is "", the path
                            // becomes "/members//expand".
                            val queryUrl = "/api/common_bll/v1/members/" + this@MemberManager.getUserUid() + "/expand"
                            return retrofitService.get(queryUrl, emptyMap())
                        }
                    },
                    null, isLoading,
                    false,
                    true,
                    null,
                    null,
                    object : QyNetRequester.QyNetRequesterCallback<String> {
                        override fun onSuccess(data: String?, reqFlagParam: Any?) {
                            // A reply that does not parse stores null user info, and the event
                            // carries that null.
                            setUserInfo(JsonUtil.fromJson(data, UserInfoModel::class.java))
                            EventBus.getDefault().post(RefreshUserInfoEvent(getUserInfo()))
                        }
                    }
                )
        }
        // With sync on, user info is requested only after benefits finish, since fetchBenefits
        // calls back on success, failure and the interval skip.
        if (isSyncLoadBenefits) {
            fetchBenefits({ refreshFun.invoke() })
        } else {
            refreshFun.invoke()
        }
    }

    /**
     * 保存登录信息（null 时清除）：凭证、会员号、账号信息、密码存入本地，令牌交给网络层；
     * 登录时再通知各页面（LoginSuccessEvent）并刷新会员状态与用户信息。
     */
    fun n0(loginUserModel: PwdLoginSuccessV2Model?) {
        // A null model writes "" to every stored field, which is what logs the device out.
        val credential = loginUserModel?.login_credential ?: ""
        setLoginCredential(credential)
        setUserUid(loginUserModel?.member_id ?: "")
        setUserName(loginUserModel?.member_name ?: "")
        setUserPhone(loginUserModel?.mobile ?: "")
        setUserEmail(loginUserModel?.email ?: "")
        setUserPassword(loginUserModel?.userPwdStr ?: "")
        // A blank credential passes null to the network layer, so no user token stays attached.
        QyNetRequester.getInstance().updateQyUserToken(credential.ifBlank { null })
        // A model with a blank credential counts as logged out. The cached objects are deleted and
        // the logout flags are left as they are.
        if (loginUserModel == null || credential.isBlank()) {
            Hawk.delete(USER_BEAN_INFO_KEY)
            Hawk.delete(USER_EXTRA_INFO_KEY)
            Hawk.delete(USER_BENEFITS_MODEL_KEY)
            Hawk.delete(USER_ACCOUNT_TYPE)
            Hawk.delete(USER_VIP_TIME_KEY)
            return
        }
        // Resetting both flags allows the next requestLogout to run in full.
        logoutRequested.set(false)
        logoutHandled.set(false)
        // Login success goes out on RxBus, not EventBus. The refreshes that follow use no loading
        // animation and keep their interval gates.
        com.android.puy.puymvpjava.event.RxBus.getDefault().post(events.LoginSuccessEvent())
        checkLoginStatus(ActivityUtils.getTopActivity(), false)
        updateUserInfo(false)
    }

    fun getMemberBean(): UserMemberV2Model.MemberBean? {
        val obj: UserMemberV2Model.MemberBean? = Hawk.get(USER_BEAN_INFO_KEY)
        return obj
    }

    fun setMemberBean(value: UserMemberV2Model.MemberBean?) {
        Hawk.put(USER_BEAN_INFO_KEY, value)
    }

    fun getUserInfo(): UserInfoModel? {
        return Hawk.get(USER_EXTRA_INFO_KEY)
    }

    fun setUserInfo(value: UserInfoModel?) {
        Hawk.put(USER_EXTRA_INFO_KEY, value)
    }

    fun getAccountType(): UserMemberV2Model.AccountType {
        // TRIAL_USER is the fallback when no type is stored, which isFreeUser depends on.
        return Hawk.get(USER_ACCOUNT_TYPE, UserMemberV2Model.AccountType.TRIAL_USER)
    }

    fun setAccountType(value: UserMemberV2Model.AccountType) {
        Hawk.put(USER_ACCOUNT_TYPE, value)
    }

    fun getUserEmail(): String {
        return PreferenceCache.getInstance(App.getContext()).getString(USER_EMAIL, "")
    }

    fun setUserEmail(value: String) {
        PreferenceCache.getInstance(App.getContext()).putString(USER_EMAIL, value)
    }

    fun getUserUid(): String {
        return PreferenceCache.getInstance(App.getContext()).getString(USER_UID, "")
    }

    fun setUserUid(value: String) {
        PreferenceCache.getInstance(App.getContext()).putString(USER_UID, value)
    }
}
