/*
 * This is the add-device screen. It offers a box binding path and a plug-in binding path, both
 * started through the view model. Plug-in binding reports its router Wi-Fi check as
 * `SteamDeckBinder.BindState` events. These events toggle the checking indicator, and then either
 * open the plug-in binding page or show a dialog asking for the router's Wi-Fi. UDP activity is
 * stopped on each exit path and on every final check result. A notice banner is built from the
 * global bind advertisement list and rebuilt when a matching message event arrives.
 */
package ui.bind

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModelProvider

import app.ui.binding.BindPageBinding

import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R

import events.FinishBindDevicePageEvent
import events.MsgOperationEvent

import app.ext.setVisible

import models.GameTipDataBean

import mqtt.DeviceManager
import mqtt.udp.UdpUtils

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

import presents.BindPlugInPresenter

import ui.BaseActivity
import ui.BindLjbPlugInActivity

import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.GameTipManager
import utils.SteamDeckBinder
import utils.bindSingleClick

import widget.NotRouterWifiDialog

class BindPageActivity : BaseActivity<BindPageBinding, BindPageViewModel>() {
    /**
     * The binding is inflated lazily, when it is first accessed.
     */
    override val mBinding: BindPageBinding by lazy { BindPageBinding.inflate(layoutInflater) }
    override val mVM: BindPageViewModel by lazy { ViewModelProvider(this).get(BindPageViewModel::class.java) }

    //绑定页面默认启动eventBus
    override var useEventBus: Boolean = true

    @SuppressLint("CheckResult")
    override fun initViews() {
        super.initViews()
        initTitleBar(
            mBinding.titleBar.titleBarRy,
            mBinding.titleBar.backIcon,
            true,
            mBinding.titleBar.titleText,
            getString(R.string.l2_add_device)
        )

        // The title back icon both finishes the page and stops all UDP work, matching the system
        // back path in `onBackPressedSupport`.
        mBinding.titleBar.backIcon.bindSingleClick {
            finish()
            UdpUtils.stopAllUdp()
        }
        mBinding.bindLjbLayout.bindSingleClick {
            mVM.startBindLjbBox(this@BindPageActivity)
        }
        mBinding.statusText.bindSingleClick {
            AppUtils.helpers.openBindHelp(this)
        }
        mBinding.bindLjbPlugInLayout.bindSingleClick {
            // The indicator image and arrow views are handed to the view model so it can toggle
            // them while the check starts.
            mVM.startBindElbeTro(this, mBinding.checkRouterWifiImage, mBinding.checkRouterWifiArrow)
        }
        mBinding.supportedRoutersText.bindSingleClick {
            CommonUtils.openWebPage(this, "https://www.app.example/games/49566.html", "")
        }

        //初始化绑定Ljb的banner
        checkShowLjbBindBanner()
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        UdpUtils.stopAllUdp()
    }

    /**
     * 处理绑定器连接路由器wifi状态返回状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindPlusInStatus(event: SteamDeckBinder.BindState) {
        when (event) {
            // On the router's Wi-Fi, the loading flag is cleared and the spinner is swapped back
            // to the arrow. When the bind mode is 2, the cached bind device is cleared. UDP is
            // stopped before the plug-in page is launched.
            SteamDeckBinder.BindState.IsRouterWifi -> {
                //已连接到路由器WiFi，则进入绑定插件页面
                mBinding.checkRouterWifiImage.setVisible(false)
                mBinding.checkRouterWifiArrow.setVisible(true)
                mVM.isBindLoading = false
                if (BindPlugInPresenter.getBindMode() == 2) {
                    DeviceManager.clearCacheBindDevice()
                }
                UdpUtils.stopAllUdp()
                navigation.ActivityNavigator
                    .from(this)
                    .to(BindLjbPlugInActivity::class.java)
                    .launch()
            }

            // On some other Wi-Fi, the indicator is reset and UDP is stopped. A non-cancelable
            // dialog is then shown, with its class name used as the identifying tag.
            SteamDeckBinder.BindState.IsNotRouterWifi -> {
                //若连接到其他WiFi，则提示连接路由器WiFi
                mBinding.checkRouterWifiImage.setVisible(false)
                mBinding.checkRouterWifiArrow.setVisible(true)
                mVM.isBindLoading = false
                UdpUtils.stopAllUdp()
                CommonDialog.showDialog(
                    NotRouterWifiDialog(
                        this
                    ),
                    NotRouterWifiDialog::class.java.getName(),
                    true,
                    cancelable = false
                )
            }

            // While the check runs, the image is shown and `isBindLoading` is set to true. This
            // flag stops `onStop` from resetting the indicator mid-check.
            SteamDeckBinder.BindState.CheckRouterWifiIng -> {
                //检测路由器WiFi中
                mBinding.checkRouterWifiImage.setVisible(true)
                mBinding.checkRouterWifiArrow.setVisible(false)
                mVM.isBindLoading = true
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // UDP is stopped before `super.onDestroy`, so it also stops when the page is destroyed
        // without going through either back path.
        UdpUtils.stopAllUdp()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishBindDevicePageEvent(event: FinishBindDevicePageEvent) {
        //收到关闭绑定界面事件
        finish()
    }

    /**
     * 展示绑定Ljb的tip
     */
    private fun checkShowLjbBindBanner() {
        // `notices` stays null when the global list is null or empty, so `dispatchNotices`
        // receives null in that case. Null entries map to null notices; for example, a list of
        // three entries with one null gives three notices, one of them null.
        var notices: ArrayList<GameTipDataBean.Notice?>? = null
        if (!App.globals.ljbBindAdvertiseList.isNullOrEmpty()) {
            App.globals.ljbBindAdvertiseList?.let {
                notices = ArrayList(it.map { info -> info?.convertToGameTipNoticeData() })
            }
        }
        // The filtered list comes back through the callback and is shown as `BindLjbInfo` tips in
        // `noticeTipLayout`.
        GameTipManager.getInstance().dispatchNotices(-1, notices) { list ->
            GameTipManager.getInstance().showTipList(this@BindPageActivity, GameTipManager.TipsType.BindLjbInfo, mBinding.noticeTipLayout, list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        // Only the `MsgShowLjbBindAdTips` flag rebuilds the banner; all other message flags are
        // ignored here.
        if (msgEvent.flag == MsgOperationEvent.MsgShowLjbBindAdTips) {
            //刷新绑定Ljb的公告
            checkShowLjbBindBanner()
        }
    }

    override fun onStop() {
        super.onStop()
        // When the page leaves the foreground with no check in progress, the indicator goes back
        // to the arrow. During a check, the spinner is kept.
        if (!mVM.isBindLoading) {
            mBinding.checkRouterWifiImage.setVisible(false)
            mBinding.checkRouterWifiArrow.setVisible(true)
        }
    }
}
