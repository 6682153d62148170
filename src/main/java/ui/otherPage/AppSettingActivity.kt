/*
 * Builds the settings screen. It reads stored switch states, wires each row to its action and
 * keeps the auto-accept notification switch in step with the server. initData fills the switches
 * from Hawk, PreferenceCache and, when logged in, from the view model. initObservers then attaches
 * the click handlers and the observers. The receive-push switch drives whether the auto-accept row
 * can be used. Login events and EventBus version messages refresh the exit button, the auto-accept
 * state and the update dot after the screen is shown.
 */
package ui.otherPage

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.android.puy.puymvpjava.event.EventCenter
import com.orhanobut.hawk.Hawk
import app.ui.binding.ActivityAppSettingBinding
import events.LoginSuccessEvent
import events.MsgOperationEvent
import navigation.ActivityNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import ui.AccountSecurityActivity
import ui.ActivityAccountSetting
import ui.BaseActivity
import utils.AppUpdater
import utils.AppUtils
import utils.CommonUtils.compareVersion
import utils.openWebPage
import utils.singleClick

class AppSettingActivity : BaseActivity<ActivityAppSettingBinding, AppSettingViewModel>() {

    override val mBinding: ActivityAppSettingBinding by lazy { ActivityAppSettingBinding.inflate(layoutInflater) }
    override val mVM : AppSettingViewModel by lazy { ViewModelProvider(this).get(AppSettingViewModel::class.java) }
    /**
     * Turned on because onMsgOperationEvent below is an EventBus subscriber.
     */
    override var useEventBus: Boolean = true

    override fun initViews() {
        initTitleBar(
            mBinding.titleBar.titleBar,
            mBinding.titleBar.titleBarBackImgV,
            true,
            mBinding.titleBar.titleBarTitleT,
            "设置"
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        AppUtils.helpers.run {
            // The exit button is shown only while a user is logged in; a later login event shows
            // it again through the EventCenter subscription in initObservers.
            setViewsShowOrGone(this.isLoggedIn(), mBinding.exitBtnT)

            // 取得或刷新自动接单通知开关状态
            if(this.isLoggedIn()) {
                mVM.getLjbAutoAccPushSwitchState()
            }
        }
        checkShowUpdateHint()
        // With no stored value the push switch starts checked.
        mBinding.receivePushSb.isChecked = PreferenceCache.getInstance(this)
            .getBoolean("user_push_status", true)
        // Must run after the push switch is set, so the auto-accept row starts out usable or
        // dimmed to match it.
        setLjbAutoAccPushEnableState(mBinding.receivePushSb.isChecked)   // 依据接收推送开关状态是否开启，设置自动接单通知及其开关的可用状态
        // The recommend switch also defaults to on when Hawk has no "settingRecommend" entry.
        mBinding.buttonPr.isChecked = Hawk.get("settingRecommend", true)
        mBinding.versionT.text = "版本" + AppUtils.helpers.getVersionName(this@AppSettingActivity)
    }

    /**
     * 设置自动接单通知启用/禁用状态
     * @param status 自动接单通知启用/禁用状态
     */
    private fun setLjbAutoAccPushEnableState(status: Boolean) {
        // Only the alpha of the text color changes; the switch alpha and the row's enabled flag
        // follow the same status.
        mBinding.autoAccPushT.setTextColor(Color.parseColor(if(status) "#ff333333" else "#33333333"))
        mBinding.autoAccPushSb.alpha = if(status) 1.0f else 0.2f
        mBinding.autoAccPushRl.isEnabled = status
    }

    /**
     * 设置自动接单通知开关状态
     * @param status 自动接单通知开关状态
     */
    internal fun setLjbAutoAccPushSwitchState(status: Boolean) {
        mBinding.autoAccPushSb.isChecked = status
    }

    @SuppressLint("CheckResult")
    override fun initObservers() {
        super.initObservers()

        // 自动接单通知开关状态监听
        mVM.isAutoAccPush.observe(this) {
            // A null value leaves the switch as it is.
            if(it == null) return@observe
            setLjbAutoAccPushSwitchState(it)  // 设置自动接单通知开关状态
        }

        // 推送开关变化监听
        mBinding.receivePushSb.setOnCheckedChangeListener {
            // This also fires when the code sets isChecked, so the flips in the receive-push
            // handler reach setLjbAutoAccPushEnableState too.
            _, isChecked -> setLjbAutoAccPushEnableState(isChecked)
        }

        mBinding.relAbout.singleClick {
            ActivityNavigator.newIntent(this).to(AboutActivity::class.java).launch()
        }

        // 自动接单通知点击监听
        mBinding.autoAccPushRl.singleClick {
            if(!mBinding.autoAccPushRl.isEnabled) return@singleClick // 不可用时不允许操作
            if (AppUtils.helpers.checkLogin(true, true)) {   // 判断用户是否已登录
                // The request sends the opposite of the current state, but the switch is not
                // flipped here. Only the reply moves it, for example: checked sends "0", and a
                // reply with param_content "0" turns it off.
                AppUtils.helpers.updateSysParam(
                    "LJB_AUTO_ACCT_NOTIFY",
                    if(mBinding.autoAccPushSb.isChecked) "0" else "1"
                ) { obj: JSONObject? ->
                    if (null == obj) AppUtils.helpers.showToast("设置失败，请检查手机网络后重试")
                    // When param_content is missing, the switch stays unchanged; a null reply only
                    // shows the toast.
                    if (null != obj) {   // 依据服务端返回的状态设置开关
                        if (obj.has("param_content")) setLjbAutoAccPushSwitchState("1" == obj.getString("param_content"))
                    }
                }
            }
        }

        // The stored flag and the switch are flipped together, so the next initData shows the same
        // value.
        mBinding.relPr.singleClick {
            if(mBinding.buttonPr.isChecked) {
                Hawk.put("settingRecommend", false)
                mBinding.buttonPr.isChecked = false
            } else {
                Hawk.put("settingRecommend", true)
                mBinding.buttonPr.isChecked = true
            }
        }
        // 推送开关变化
        mBinding.receivePushRl.singleClick {
            // The current state is read before any change, so it selects which value
            // execUpdatePush receives.
            val isChecked = mBinding.receivePushSb.isChecked
            // If system notifications are off, only the hint is shown and the switch keeps its
            // state.
            if (!AppUtils.helpers.isNotificationEnabled(this@AppSettingActivity)) {
                mVM.hintReceivePushNotify(this)
            } else {
                if (isChecked) {
                    // The switch is set to the value just sent right away, without waiting for a
                    // result from execUpdatePush.
                    mVM.execUpdatePush(this, false)
                    mBinding.receivePushSb.isChecked = false
                } else {
                    mVM.execUpdatePush(this, true)
                    mBinding.receivePushSb.isChecked = true
                }
            }
        }

        mBinding.exitBtnT.singleClick { mVM.hintLogoutOperation(this) }

        mBinding.relAccountSetting.singleClick {
            if (AppUtils.helpers.checkLogin(true, true)) {
                ActivityNavigator.newIntent(this)
                    .to(ActivityAccountSetting::class.java)
                    .launch()
            }
        }

        mBinding.accountSecurityRy.singleClick {
            if (AppUtils.helpers.checkLogin(true, true)) {
                ActivityNavigator.newIntent(this)
                    .to(AccountSecurityActivity::class.java)
                    .launch()
            }
        }

        mBinding.logRecordUploadRy.singleClick {
            mVM.execLogReportLogic()
        }

        mBinding.serviceTermsRy.singleClick {
            openWebPage(
                this,
                "https://h5.app.example/#/protocol",
                ""
            )
        }

        mBinding.privacyPolicyRy.singleClick {
            openWebPage(
                this, "https://h5.app.example/#/privacy", ""
            )
        }

        // 用户个人信息收集清单
        mBinding.userMessageRy.singleClick {
            openWebPage(
                this,
                "https://www.app.example/specials/person-info",
                ""
            )
        }

        // 第三方SDK目录
        mBinding.userSdkRy.singleClick {
            openWebPage(
                this,
                "https://www.app.example/specials/mobile-protocol-sdk",
                ""
            )
        }

        // Every LoginSuccessEvent shows the exit button and fetches the auto-accept state again,
        // as initData does for an already logged-in user.
        val loginSuccessEvents = EventCenter.getInstance().toObservable(this, LoginSuccessEvent::class.java)
        loginSuccessEvents.subscribe {
            AppUtils.helpers.setViewsShowOrGone(true, mBinding.exitBtnT)
            mVM.getLjbAutoAccPushSwitchState() // 取得或刷新自动接单通知开关状态
        }
    }

    /**
     * It is delivered on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent?) {
        when (msgEvent?.flag) {
            // Once version data loads, the update dot can appear even if it was missing when the
            // screen opened.
            MsgOperationEvent.MsgVersionDataLoaded -> checkShowUpdateHint()
            MsgOperationEvent.MsgVersionDataReset -> AppUtils.helpers.setViewsShowOrInvisible(false, mBinding.appVerPointImgV)
        }
    }

    private fun checkShowUpdateHint() {
        if (null != AppUpdater.getUpdateBean()) {
            // The dot is shown only when compareVersion returns 1. This method never hides it;
            // only MsgVersionDataReset does that.
            if (1 == compareVersion(AppUpdater.getUpdateBean()?.new_version, AppUtils.helpers.getVersionName(this))) {
                AppUtils.helpers.setViewsShowOrInvisible(true, mBinding.appVerPointImgV)
            }
        }
    }

}
