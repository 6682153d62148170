package ui.otherPage

import android.annotation.SuppressLint
import app.ui.binding.ActivityAboutBinding
import app.ext.setVisible
import com.jy.acc.sdk.JYAccSDK
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.MqttConfig
import events.MsgOperationEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppHelper
import utils.AppUpdater
import utils.AppUtils
import utils.CommonUtils
import utils.DeviceUuidFactory
import utils.StringBuilderUtil
import utils.TapRateLimiter
import utils.bindSingleClick
import java.util.Calendar

/**
 * 关于我们Activity
 */
class AboutActivity : BaseActivity<ActivityAboutBinding, AboutViewModel>() {

    /**
     * The binding is inflated on first access, and every later reference reuses that same
     * instance.
     */
    override val mBinding: ActivityAboutBinding by lazy {
        ActivityAboutBinding.inflate(layoutInflater)
    }
    override val mVM: AboutViewModel by lazy {
        AboutViewModel()
    }
    override var useEventBus: Boolean = true

    private fun checkShowUpdateHint() {
        // The dot appears only when updateBean exists and compareVersion returns exactly 1; this
        // method never hides it, since hiding comes from MsgVersionDataReset.
        if (AppUpdater.updateBean != null && 1 == CommonUtils.compareVersion(
                AppUpdater.updateBean?.new_version,
                AppUtils.getVersionName(this)
            )
        ) {
            AppUtils.setViewsShowOrInvisible(true, mBinding.appVersionPoint)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mBinding.versionText.text = "Version ${AppUtils.getVersionName(this)}"
        // The view is hidden, but its text is still filled with the stored "deviceOaid" value,
        // which defaults to an empty string.
        mBinding.oaidShowText.setVisible(false)
        mBinding.oaidShowText.text = "Oaid:${Hawk.get("deviceOaid", "")}"
        // The end year is read from the device clock each time the screen initialises.
        mBinding.yearRangeText.text =
            "Copyright 2017-${Calendar.getInstance().get(Calendar.YEAR)}"
        mBinding.updateLayout.bindSingleClick {
            AppHelper.startUpgradeCheckDefault(this)
        }
        mBinding.scoreLayout.bindSingleClick {
            StringBuilderUtil.rateApp(this)
        }
        // The layout is hidden, yet its copy handler stays bound.
        mBinding.umengCodeLayout.setVisible(false)
        mBinding.umengCodeLayout.bindSingleClick {
            val umToken = App.globals.umengDeviceToken
            CommonUtils.copyText(this, umToken, true)
        }
        mBinding.deviceCodeText.bindSingleClick {
            // The copied text joins both identifiers, in the form "deviceId:<uuid> clientId:<id>".
            CommonUtils.copyText(
                this,
                "deviceId:" + DeviceUuidFactory(App.getContext()).uuid() + " clientId:" + MqttConfig.mqttClientId,
                true
            )
        }
        //连续点击20次，展示小日志
        val tapRateLimiter = TapRateLimiter(20)
        // A plain listener is used here instead of bindSingleClick, so every rapid tap reaches
        // tapRateLimiter.
        mBinding.appLogo.setOnClickListener {
            tapRateLimiter.recordTap {
                // The first element of the pair is logged as the native branch and the second as
                // the commit id.
                val nativeVerInfo = JYAccSDK.getInstance().getNativeVerInfo()
                AppUtils.logMessage(
                    "渠道:" + App.channel + ",渠道Id:" + CommonUtils.getChannelCode(null)
                            + "\n" + "底层分支:" + nativeVerInfo.first + ",底层CommitId:" + nativeVerInfo.second
                )
            }
        }
        mBinding.protocolText.bindSingleClick {
            CommonUtils.openWebPage(this, "https://web.example/#/protocol", "")
        }
        mBinding.privacyText.bindSingleClick {
            CommonUtils.openWebPage(this, "https://web.example/#/privacy", "")
        }
        mBinding.recordButton.bindSingleClick {
            CommonUtils.openWebPage(this, "https://beian.miit.gov.cn/#/home", "")
        }
        // This runs last so the dot reflects update data that is already loaded; later loads
        // arrive through the event.
        checkShowUpdateHint()
    }

    override fun initViews() {
        initTitleBar(
            mBinding.titleBar.titleBar,
            mBinding.titleBar.titleBarBackImgV,
            true,
            mBinding.titleBar.titleBarTitleT,
            getString(R.string.l1_about),
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent?) {
        // A null event or any other flag matches no branch and does nothing.
        when (msgEvent?.flag) {
            MsgOperationEvent.MsgVersionDataLoaded -> checkShowUpdateHint()
            MsgOperationEvent.MsgVersionDataReset -> AppUtils.setViewsShowOrInvisible(
                false,
                mBinding.appVersionPoint
            )
        }
    }
}
