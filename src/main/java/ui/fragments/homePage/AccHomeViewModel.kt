/*
 * Drives the home page's reaction to network, hotspot and login changes. execInitOperation is the
 * entry point: it registers a broadcast receiver for hotspot, tethering and location-provider
 * changes, starts a connectivity flow, and subscribes to login success. Each connectivity change
 * is posted to EventBus as a NetworkStatusEvent and may show a toast. setBroadcastReceiver with
 * false is the matching teardown: it unregisters the receiver and cancels the network watch.
 */
package ui.fragments.homePage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentFilter
import android.net.NetworkInfo
import com.android.puy.puymvpjava.event.EventCenter
import com.jy.acc.sdk.JYAccSDK
import com.qeeyou.apps.android.onlinetreasure.App
import events.LoginSuccessEvent
import events.NetworkStatusEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import utils.NetworkHelper as NetworkTypeHelper
import org.greenrobot.eventbus.EventBus
import ru.beryukhov.reactivenetwork.ReactiveNetwork
import app.settings.AppConstants
import utils.AppHelper
import utils.AppUtils
import utils.HotSpotStateReceiver
import utils.MemberManager
import viewmodel.BaseViewModel

class AccHomeViewModel : BaseViewModel() {

    var isShowFloatHintExpire = false
    private var hotSpotStateReceiver: HotSpotStateReceiver? = null
    var curAccTopType: AccHomeFragment.AccTopType? = null
    /**
     * Starts true so the state emitted right after subscribing shows no toast; any CONNECTED or
     * DISCONNECTED emission sets it false, so every later change shows one.
     */
    private var isInitToastNetState: Boolean? = true   //为了第一次打开页面，不Toast网络提示信息.
    private var netWatchJob: Job? = null

    //监听系统网络变化
    private fun registerWatchNetWork(activity: Activity?) {
        activity ?: return
        // Cancels an earlier collector so repeated calls do not stack flows that post duplicate
        // NetworkStatusEvents.
        netWatchJob?.cancel()
        // Collected in a new Main-dispatcher scope, not one owned by the view model, so it runs
        // until netWatchJob is cancelled here or in setBroadcastReceiver(false).
        netWatchJob = ReactiveNetwork()
            .observeNetworkConnectivity(activity)
            .onEach { connectivity ->
                AppUtils.logLongMessage("=========>网络状态 ReactiveNetwork $connectivity")
                if (connectivity.state == NetworkInfo.State.DISCONNECTED) {  //网络断开
                    if (!isInitToastNetState!!) {
                        activity.runOnUiThread { AppUtils.showToast("网络已断开") }
                    }
                    isInitToastNetState = false
                    AppUtils.logLongMessage("=========>网络状态 DISCONNECTED " + NetworkTypeHelper.getNetworkType(activity) + "(" + AppConstants.ConnectionType.MOBILE + ")")
                    EventBus.getDefault().post(NetworkStatusEvent(false))
                } else if (connectivity.state == NetworkInfo.State.CONNECTED) { //网络已连接
                    if (!isInitToastNetState!!) {
                        activity.runOnUiThread { AppUtils.showToast("网络已连接") }
                    }
                    isInitToastNetState = false
                    AppUtils.logLongMessage("=========>网络状态 CONNECTED " + NetworkTypeHelper.getNetworkType(activity) + "(" + AppConstants.ConnectionType.MOBILE + ")")
                    EventBus.getDefault().post(NetworkStatusEvent(true))
                    // App.isFirstNetConnectedEvent is a global flag, so only connections after the
                    // first one cancel the geo IP download and check for updates with reason
                    // "netChange".
                    if (!App.isFirstNetConnectedEvent) {
                        JYAccSDK.getInstance().cancelRemoteGeoIpDownload()
                        AppHelper.checkAppVersionUpdate("netChange", null, null)
                    }
                    App.isFirstNetConnectedEvent = false
                }

            }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    @SuppressLint("CheckResult")
    fun execInitOperation(activity: Activity?) {
        activity ?: return
        setBroadcastReceiver(activity, true)
        registerWatchNetWork(activity)
        EventCenter.getInstance().observe(activity, LoginSuccessEvent::class.java).subscribe {

            isShowFloatHintExpire = false

            // Version check tagged "loginSuccessEvent" with a 1500 ms value.
            AppHelper.checkAppVersionUpdate("loginSuccessEvent", 1500L)
            AppUtils.refreshNotifyList()
            MemberManager.checkTryPlayReward(activity)
            AppUtils.handleJumpType(activity)
        }

        // Runs once per execInitOperation call, whether or not a login event arrives.
        MemberManager.checkNewUserReward(activity)
    }

    fun setBroadcastReceiver(activity: Activity?, isRegister: Boolean) {
        if (isRegister) {
            val intentFilter = IntentFilter().apply {
                addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
                addAction("android.net.conn.TETHER_STATE_CHANGED")
                addAction("android.location.PROVIDERS_CHANGED")
            }
            // Kept in the field so the unregister branch removes the same instance.
            hotSpotStateReceiver = HotSpotStateReceiver()
            activity?.registerReceiver(hotSpotStateReceiver, intentFilter)
        } else {
            // This branch also stops the network watch, making it the single teardown for
            // execInitOperation.
            hotSpotStateReceiver?.let { activity?.unregisterReceiver(it) }
            netWatchJob?.cancel()
            netWatchJob = null
        }
    }
}
