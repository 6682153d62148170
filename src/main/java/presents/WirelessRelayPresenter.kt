/*
 * Drives a wireless relay setup screen. It asks the device for its current WWAN config over MQTT
 * and lists the scanned Wi-Fi networks. When a network is tapped, it sends that SSID and the typed
 * password as a WWAN config set message. It then shows a blocking popup, waits 10 s, and
 * broadcasts UDP discovery every 5 s until a reply carries the stored device MAC; only then does
 * it request the config again. Replies come back into handleWwanConfResult and handleSetResult,
 * which update the view, the three flags and the periodic beacon scan. All coroutines run on the
 * main dispatcher under one Job that detachV cancels.
 */
package presents

import android.app.Activity
import android.text.TextUtils
import android.view.View

import com.android.puy.puymvpjava.mvp.g_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.App

import events.WirelessRelayStatusEvent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import models.NetRepeaterModel
import models.ScanWifiModel
import models.SetWifiPasswordV3Model
import models.WifiModel

import mqtt.DeviceManager
import mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_SET
import mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_BEACON_GET
import mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_CONF_GET
import mqtt.MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_CONF_SET
import mqtt.model.DeviceUdpModel

import branch.ifElse

import org.greenrobot.eventbus.EventBus

import adapter.WifiAdapter
import k4.b_2 as BaseMessage
import k4.a_2 as TargetAddress
import u4.a_2 as UdpMessage
import utils.AppUtils
import utils.JsonUtil
import v4.a_2 as UdpListener
import views.ContentView
import widget.CenterPopupForWifiRelay
import widget.ToastHelper
import widget.WifiPasswordDialog

import com.blanke.xsocket.udp.client.a_2
import com.blanke.xsocket.udp.client.b_2
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import org.eclipse.paho.mqttv5.client.IMqttToken

/**
 * Implements CoroutineScope itself, so every launch here is a child of job and runs on the main
 * thread.
 */
class WirelessRelayPresenter : g_2<ContentView>(), CoroutineScope {

    companion object {
        const val BROADCAST_ADDRESS = "255.255.255.255"
        /**
         * sendDiscovery sends its broadcasts to this port.
         */
        const val SEND_PORT = 7167
        const val LISTEN_PORT = 7168
    }

    /**
     * Once detachV cancels this Job, any later launch on this scope starts already cancelled.
     */
    private val job: Job by lazy { Job() }
    /**
     * The Main dispatcher lets the launch blocks call the view and show popups directly.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Holds the progress popup opened after a connect request; the result handlers dismiss it only
     * while the app is in the foreground.
     */
    var popupView: BasePopupView? = null

    /**
     * Holds 5G entries first, then 2.4G entries; its indexes must match adapter positions because
     * onWifiItemClick reads wifiList[position].
     */
    private val wifiList = arrayListOf<WifiModel>()
    /**
     * Assigned only in initAdapter, so setWifiDeviceList throws if it runs before initAdapter.
     */
    private lateinit var wifiAdapter: WifiAdapter
    /**
     * Assigned only in initUdpClient, so initDevice must run before detachV or any discovery.
     */
    private lateinit var udpClient: b_2
    /**
     * Set true from the UDP receive callback; the connect coroutine resets it before polling so an
     * earlier match cannot end the loop.
     */
    private var deviceFound = false // udp广播是否已发现设备
    /**
     * Supplies the MAC that UDP replies are matched against.
     */
    private var deviceUdpModel: DeviceUdpModel? = null
    private var scanJob: Job? = null // wifi信标扫描任务

    /**
     * Set true once the device is found again and the config is re-requested; only
     * showSetupSuccess clears it.
     */
    var waitingForResult = false
    var wwanConnected = false
    /**
     * Set when a set result arrives while the app is in the background, so the popup is left open.
     */
    var resultPending = false

    // The screen reads the three flags as isWaitingForResult(), isWwanConnected() and isResultPending().
    fun isWaitingForResult() = waitingForResult
    fun isWwanConnected() = wwanConnected
    fun isResultPending() = resultPending
    private var passwordDialog: WifiPasswordDialog? = null // wifi密码输入框

    /**
     * Captures the device model first, so the MAC reference exists before any UDP reply; it then
     * asks for the current config and builds the UDP client.
     */
    fun initDevice(activity: Activity) {
        deviceUdpModel = DeviceManager.setBothDeviceBean?.deviceUdpModel
        requestWwanConf();
        initUdpClient()
    }

    fun initAdapter(activity: Activity): WifiAdapter {
        wifiAdapter = WifiAdapter()
        wifiAdapter.setOnItemClickListener { adapter, view, position ->
            onWifiItemClick(activity, adapter, view, position)
        }
        return wifiAdapter
    }

    /**
     * The dialog callback's argument is the entered password; any exception, such as a position
     * outside wifiList, is caught and printed.
     */
    private fun onWifiItemClick(context: Activity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            val wifiModel = wifiList[position]
            passwordDialog = WifiPasswordDialog(context, wifiModel.ssid) {
                launch {
                    // 发送连接请求
                    var mode = if (wifiModel.mode == "5G") "5G" else "2.4G"
                    // The payload holds 1, the band, SSID, encryption, password and the raw mode,
                    // with "" when the mode is null.
                    DeviceManager.setBothDeviceBean?.sendMessage(
                        TOPIC_NETWORK_WWAN_CONF_SET.topic,
                        Gson().toJson(
                            SetWifiPasswordV3Model(
                                1,
                                mode,
                                wifiModel.ssid,
                                wifiModel.encryption,
                                it,
                                ifElse({ wifiModel.mode == null }, { "" }, { wifiModel.mode })
                            )
                        )
                    )
                    passwordDialog?.dismiss()
                    if (isAttachView()) {
                        // Stops the periodic beacon requests while the setup popup is up; a result
                        // handler restarts them.
                        cancelBeaconScan()
                        popupView = XPopup.Builder(context)
                            .autoOpenSoftInput(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(CenterPopupForWifiRelay(context))
                            .show()
                    }
                    // Waits 10 s after sending before the first discovery broadcast.
                    delay(10000)

                    deviceFound = false
                    // The loop ends only on a MAC match or when the scope is cancelled at a delay;
                    // three unanswered rounds mean about 25 s before the config request.
                    while (true) {
                        if (deviceFound) {
                            udpClient.F()
                            DeviceManager.setBothDeviceBean?.sendMessage(
                                TOPIC_NETWORK_WWAN_CONF_GET.topic,
                                "null"
                            )
                            waitingForResult = true
                            break
                        }
                        sendDiscovery()
                        delay(5000)
                    }
                }
            }
            passwordDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestWwanConf() {
        DeviceManager.setBothDeviceBean?.sendMessage(TOPIC_NETWORK_WWAN_CONF_GET.topic)
    }

    /**
     * Only ret == 0 is handled; any other code leaves the list and loading state unchanged.
     */
    fun setWifiDeviceList(scanWifiModel: ScanWifiModel) {
        if (scanWifiModel.ret == 0) {
            if (isAttachView()) {
                v.showLoading(false)
            }
            wifiList.clear()

            // The 2.4G items are tagged here but appended after the 5G ones: with 3 items at 2.4G
            // and 2 at 5G, positions 0–1 are 5G and 2–4 are 2.4G.
            scanWifiModel.list.forEach { item ->
                if (TextUtils.isEmpty(item.ssid)) item.ssid = "隐藏的网络"
                item.mode = "24G"
            }

            // list5g may be null or empty, in which case only the 2.4G list is shown.
            scanWifiModel.list5g?.takeIf { it.isNotEmpty() }?.let { list ->
                list.forEach { item ->
                    if (TextUtils.isEmpty(item.ssid)) item.ssid = "隐藏的网络"
                    item.mode = "5G"
                }
                wifiList.addAll(list)
            }

            wifiList.addAll(scanWifiModel.list)
            // Passes the same wifiList instance, so later clears also empty the adapter's data.
            wifiAdapter.setNewData(wifiList)
            wifiAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 处理设置结果
     */
    fun handleSetResult(context: Activity, netRepeaterModel: NetRepeaterModel) {
        if (netRepeaterModel.ret == 0) {
            if (netRepeaterModel.enable == 1) {
                if (TextUtils.isEmpty(netRepeaterModel.ip) || netRepeaterModel.ip == "0.0.0.0") {
                    showSetupFailure(netRepeaterModel, context)
                } else {
                    showSetupSuccess(netRepeaterModel, context)
                }
            } else {
                showSetupFailure(netRepeaterModel, context)
            }
        } else {
            showSetupFailure(netRepeaterModel, context)
        }
    }

    /**
     * 显示设置失败
     */
    private fun showSetupFailure(
        netRepeaterModel: NetRepeaterModel,
        context: Activity
    ) {
        // When the view is detached, nothing runs here, including the flag, the toast and the
        // event.
        if (isAttachView()) {
            if (App.globals.isAppBackground) {
                resultPending = true
            } else {
                popupView?.dismiss()
            }
            // Beacon polling restarts on failure as well, since it was cancelled when the request
            // was sent.
            startBeaconScan()
            if (netRepeaterModel.ssid != null) {
                v.showWifiName(false, netRepeaterModel.ssid)
            }
            ToastHelper.getInstance().showToast(context, "无线中继设置失败，请重试", 1)
            // Posts a status event with true and a fixed failure text.
            EventBus.getDefault().post(WirelessRelayStatusEvent(true, "wifi中继失败"))
        }
    }

    /**
     * 显示设置成功
     */
    private fun showSetupSuccess(
        netRepeaterModel: NetRepeaterModel,
        context: Activity
    ) {
        if (isAttachView()) {
            if (App.globals.isAppBackground) {
                resultPending = true
            } else {
                popupView?.dismiss()
            }
            startBeaconScan()
            if (netRepeaterModel.ssid != null) {
                v.showWifiName(true, netRepeaterModel.ssid)
            }
            ToastHelper.getInstance().showToast(context, "无线中继设置成功", 1)
            // waitingForResult is cleared on success only; failure leaves it true.
            waitingForResult = false
            // The event carries the connected SSID, unlike the fixed text posted on failure.
            EventBus.getDefault().post(WirelessRelayStatusEvent(true, netRepeaterModel.ssid))
        }
    }

    /**
     * 启动信标扫描
     */
    fun startBeaconScan() {
        // Cancels any earlier loop first, so only one polling job runs; the first beacon request
        // goes out immediately, then one every 10 s.
        cancelBeaconScan()
        scanJob = launch {
            for (i in 0 until Int.MAX_VALUE) {
                DeviceManager.setBothDeviceBean?.sendMessage(
                    TOPIC_NETWORK_WWAN_BEACON_GET.topic
                )
                if (isAttachView()) {
                    v.showLoading(true)
                }
                delay(10000)
            }
        }
    }

    /**
     * 取消信标扫描
     */
    fun cancelBeaconScan() {
        // scanJob is not cleared; cancelling an already cancelled or finished job has no effect.
        scanJob?.cancel()
    }

    override fun detachV() {
        // Cancelling the parent job also stops the connect coroutine and its discovery loop before
        // the UDP client is touched.
        job.cancel()
        cancelBeaconScan()
        udpClient.F()
        udpClient.o()
        super.detachV()
    }

    /**
     * Only onReceive acts; the other callbacks are left empty.
     */
    private fun initUdpClient() {
        udpClient = b_2.t().apply {
            p(a_2.b_2().a())
            n(object : UdpListener {
                override fun onStarted(client: b_2?) {}

                override fun onStoped(client: b_2?) {}

                override fun onSended(client: b_2?, msg: UdpMessage?) {}

                override fun onError(client: b_2?, message: String?, error: Exception?) {}

                override fun onReceive(xUdp: b_2?, udpMsg: UdpMessage?) {
                    // Content that is null or not JSON is ignored.
                    val object_ = JsonUtil.parseJsonObject(udpMsg?.content) ?: return
                    if (object_.has("data")) {
                        val deviceUdpModel_ =
                            JsonUtil.fromJson(
                                object_.optString("data"),
                                DeviceUdpModel::class.java
                            )
                        // Uses a null-tolerant comparison: if both MACs are null, or both models
                        // are, it still counts as a match.
                        if (deviceUdpModel_?.mac == deviceUdpModel?.mac) {
                            deviceFound = true
                        }
                    }
                }
            })
        }
    }

    private fun sendDiscovery() {
        // Discovery is broadcast (UdpUtils' setting) to SEND_PORT with a fixed code 5 payload.
        val endPoint = TargetAddress(mqtt.udp.UdpUtils.broadcastAddress, SEND_PORT)
        val udpMsg = UdpMessage(
            "{\"code\":5}",
            endPoint,
            BaseMessage.MessageType.Send
        )
        udpClient.D(udpMsg, true)
        udpClient.E()
    }

    /**
     * 获取无线中继设置结果
     */
    fun handleWwanConfResult(netRepeaterModel: NetRepeaterModel) {
        // Re-enables the view before looking at the result, whatever the outcome.
        if (isAttachView()) {
            v.setEnable(true)
        }
        if (netRepeaterModel.ret == 0) {
            if (netRepeaterModel.enable == 1) {
                if (TextUtils.isEmpty(netRepeaterModel.ip) || netRepeaterModel.ip == "0.0.0.0") {
                    if (isAttachView()) {
                        AppUtils.log("setClick getWwanConfResult false")
                        v.setClick(false)
                        v.showWifiName(false, netRepeaterModel.ssid)
                        cancelBeaconScan()
                        // The flag is updated only while the view is attached, so a detached
                        // screen keeps the previous value.
                        wwanConnected = false
                    }
                } else {
                    if (isAttachView()) {
                        AppUtils.log("setClick getWwanConfResult true")
                        v.setClick(true)
                        v.showWifiName(true, netRepeaterModel.ssid)
                        startBeaconScan()
                        wwanConnected = true
                    }
                }
            } else {
                if (isAttachView()) {
                    AppUtils.log("setClick getWwanConfResult false")
                    v.setClick(false)
                    v.showWifiName(false, netRepeaterModel.ssid)
                    cancelBeaconScan()
                    wwanConnected = false
                }
            }
        } else {
            if (isAttachView()) {
                AppUtils.log("setClick getWwanConfResult false")
                v.setClick(false)
                v.showWifiName(false, netRepeaterModel.ssid)
                cancelBeaconScan()
                wwanConnected = false
            }
        }
    }

    /**
     * 设置dhcp 取消无线中继设置
     */
    fun requestDhcp() {
        // Sends bootproto DHCP on the WAN config topic; success posts a status event with false
        // and an empty name, failure is only logged, and a lost connection does nothing.
        DeviceManager.setBothDeviceBean?.sendMessage(
            TOPIC_NETWORK_WAN_CONF_SET.topic,
            "{\"bootproto\" : \"DHCP\"}",
            listener = object : IPublishActionListener {
                override fun onConnectionLost() {}

                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    AppUtils.log("设置dhcp成功")
                    EventBus.getDefault().post(WirelessRelayStatusEvent(false, ""))
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    AppUtils.log("设置dhcp错误 ")
                }
            })
    }
}
