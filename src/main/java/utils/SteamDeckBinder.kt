/*
 * Works out whether the phone's current Wi-Fi lets the app bind through a router, and opens the
 * bind screen for a chosen device. searchRouter checks for Wi-Fi and then runs a UDP search. Its
 * RouterSearchCallback picks a bind mode on BindPlugInPresenter, stores the outcome in the shared
 * companion bindState and posts that state on the default EventBus, where listeners receive it.
 * bindSteamDeck stops any UDP work, replaces the cached bind device and starts
 * BindSteamDeckActivity with the model as the "device" extra.
 */
package utils

import app.settings.AppConstants
import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import navigation.ActivityNavigator
import mqtt.DeviceManager
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils
import org.greenrobot.eventbus.EventBus
import presents.BindPlugInPresenter
import ui.BindSteamDeckActivity

class SteamDeckBinder {

    companion object {
        private var mIntance: SteamDeckBinder? = null

        /**
         * Shared by every instance and by the callback. It starts at InitStatus and holds the last
         * outcome posted to EventBus.
         */
        private var bindState: BindState? = BindState.InitStatus

        fun getBindState(): BindState? {
            return bindState
        }

        fun setBindState(bindState: BindState?) {
            this.bindState = bindState
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): SteamDeckBinder {
            if (mIntance == null) {
                mIntance = SteamDeckBinder()
            }
            return mIntance!!
        }
    }

    enum class BindState {
        InitStatus,
        CheckRouterWifiIng,
        IsRouterWifi,
        IsNotRouterWifi,
        IsBindSteamDeck
    }

    fun searchRouter(activity: Activity) {
        if (NetworkUtils.isWifiConnected()) {
            startUdpSearch(activity)
        } else {
            // Without Wi-Fi no UDP search runs, so the state is set and posted at once.
            bindState =  BindState.IsNotRouterWifi
            EventBus.getDefault().post(bindState)
        }
    }

    fun bindSteamDeck(context: Activity, deviceUdpModel: DeviceUdpModel?) {
        // Any search still running is stopped before the cached device is cleared and replaced. A
        // null model leaves the cache empty but is still passed to the activity.
        UdpUtils.stopAllUdp()
        if (NetworkUtils.isWifiConnected()) {
            DeviceManager.clearCacheBindDevice()
            if (deviceUdpModel != null) {
                DeviceManager.createCacheBindDevice(deviceUdpModel)
            }
            ActivityNavigator.with(context).target(BindSteamDeckActivity::class.java).putExtra("device", deviceUdpModel).start()
        } else {
            AppUtils.helpers.showToast("请连接wifi")
        }
    }

    private fun startUdpSearch(activity: Activity) {
        UdpUtils.sendUdpForFindLjb(callBack = RouterSearchCallback(activity))
    }


    class RouterSearchCallback(private val context: Activity) : UdpUtils.UdpDeviceCallBack {
        override fun start() {
        }
        override fun device(deviceUdpModel: DeviceUdpModel) {
            // Replies without a host are ignored and leave the state unchanged.
            if (!TextUtils.isEmpty(deviceUdpModel.host)) {
                DeviceManager.createCacheBindDevice(deviceUdpModel)
                if (deviceUdpModel.isTplink) {
                    BindPlugInPresenter.setBindMode(1)
                    setBindState(BindState.IsRouterWifi)
                    BindPlugInPresenter.setCachedDownloadUrl(deviceUdpModel.getDeviceName())
                    EventBus.getDefault().post(getBindState())
                } else {
                    val dhcpGateway = NetworkHelper.getDhcpGateway(context)
                    if (dhcpGateway.isNullOrBlank() || !dhcpGateway.contains(deviceUdpModel.host ?: "")) {
                        BindPlugInPresenter.setBindMode(2)
                        setBindState(BindState.IsRouterWifi)
                        EventBus.getDefault().post(getBindState())
                    } else {
                        // When the device is the gateway, only a non-empty mode together with
                        // isElbeTro gives mode 1. Otherwise the network is reported as not a
                        // router Wi-Fi and no bind mode is set.
                        if (!TextUtils.isEmpty(deviceUdpModel.mode) && deviceUdpModel.isElbeTro) {
                            BindPlugInPresenter.setBindMode(1)
                            setBindState(BindState.IsRouterWifi)
                            BindPlugInPresenter.setCachedDownloadUrl(deviceUdpModel.getDeviceName())
                            EventBus.getDefault().post(getBindState())
                        } else {
                            setBindState(BindState.IsNotRouterWifi)
                            EventBus.getDefault().post(getBindState())
                        }
                    }
                }
            }
        }

        override fun error(errMsg: String?) {
            AppUtils.helpers.logLongMessage("搜寻联机宝失败====$errMsg(${AppConstants.ConnectionType.BINDPLUGIN})")
            setBindState(BindState.IsRouterWifi)
            EventBus.getDefault().post(getBindState())
        }

        /**
         * Getting no reply before the timeout is treated as a router Wi-Fi with bind mode 2.
         */
        override fun timeOut() {
            AppUtils.helpers.logLongMessage("UDP 超时了 是路由器wifi(${AppConstants.ConnectionType.BINDPLUGIN})")
            BindPlugInPresenter.setBindMode(2)
            setBindState(BindState.IsRouterWifi)
            EventBus.getDefault().post(getBindState())
        }
    }
}
