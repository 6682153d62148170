/*
 * Drives Wi-Fi relay setup for the current device. start() begins a beacon request over MQTT every
 * 10 seconds and builds the UDP client, and setWifiDeviceList rebuilds the shared wifiList from
 * each scan reply. Tapping a row opens a password dialog. Submitting it sends the WWAN
 * configuration, pauses the scan and broadcasts UDP discovery until a reply carrying the device's
 * MAC sets isConnectToRelay. A WWAN config query follows, and getNetRepeaterStatus turns a
 * NetRepeaterModel into success or failure handling. initAdapter and start must run before list
 * data, clicks or detachV, because adapter and udpClient are lateinit.
 */
package presents

import android.app.Activity
import android.text.TextUtils
import com.android.puy.puymvpjava.mvp.g_2
import com.blanke.xsocket.udp.client.b_2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.App
import adapter.WifiAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import models.NetRepeaterModel
import models.ScanWifiModel
import models.SetWifiPasswordV3Model
import models.WifiModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel
import utils.JsonUtil
import views.NavigationView
import widget.CenterPopupForWifiRelay
import widget.ToastHelper
import widget.WifiPasswordDialog

/**
 * 中继相关模块
 */
class PRelay : g_2<NavigationView>(), CoroutineScope {
    companion object{
        //广播地址
        const val BROADCAST_ADDRESS = "255.255.255.255"

        //下位机端口
        const val REMOTE_PORT = 7167

        //本地端口
        const val LOCAL_PORT = 7168
    }

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others, and Dispatchers.Main
     * runs every launch here on the main thread, so the UI calls inside need no thread switch.
     */
    private val scope: Job by lazy { SupervisorJob() }
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    //适配器
    private lateinit var adapter: WifiAdapter
    /**
     * Clicks look up rows by position in this list, so it must keep the same order that was passed
     * to the adapter.
     */
    private val wifiList = ArrayList<WifiModel>()

    var popupView: BasePopupView? = null
    private var passwordDialog: WifiPasswordDialog? = null

    //是否正在连接中
    var connecting: Boolean = false

    //APP是否已经在后台
    var hasPendingResult = false

    //设备数据模型
    private var deviceModel: DeviceUdpModel? = null

    //udp
    private lateinit var udpClient: b_2

    //是否连接到设备
    private var isConnectToRelay = false

    // The relay screen's names for initAdapter, start, getNetRepeaterStatus and hasPendingResult.
    fun createAdapter(context: Activity) = initAdapter(context)
    fun startRelay() = start()
    fun onNetRepeaterEvent(context: Activity, event: NetRepeaterModel) = getNetRepeaterStatus(context, event)
    fun isResultPending() = hasPendingResult

    fun getNetRepeaterStatus(context: Activity, event: NetRepeaterModel) {
        if (event.ret == 0) {
            if (event.enable == 1) {
                if (!event.ip.isNullOrEmpty() && event.ip != "0.0.0.0") {
                    toRelaySuccess(context)
                }
            } else {
                toRelayFailed(context)
            }
        } else {
            toRelayFailed(context)
        }
    }

    fun initAdapter(context: Activity): WifiAdapter {
        adapter = WifiAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            try {
                // A position outside wifiList throws here; the catch prints the trace and no
                // dialog opens.
                val model = wifiList[position]
                passwordDialog = WifiPasswordDialog(context, model.ssid) {
                    launch {
                        //设置wifi基本配置
                        var band = "2.4G"
                        // Every mode other than "5G" sends radio "2.4G", including the "24G" set
                        // by setWifiDeviceList and a null mode.
                        when (model.mode) {
                            "5G" -> band = "5G"
                        }
                        // If setBothDeviceBean is null nothing is sent, but the popup and
                        // broadcast loop below still run.
                        DeviceManager.setBothDeviceBean?.sendMessage(
                            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_CONF_SET.topic,
                            JsonUtil.toJson(
                                SetWifiPasswordV3Model(
                                    enable = 1,
                                    radio = band,
                                    ssid = model.ssid,
                                    encryption = model.encryption,
                                    password = it,
                                    mode = model.mode ?: ""
                                )
                            )
                        )
                        passwordDialog?.dismiss()

                        if (isAttachView) {
                            // The periodic scan is paused here only while isAttachView holds.
                            stopNetRepeaterScan()
                            popupView = XPopup.Builder(context)
                                .N(false)
                                .M(false)
                                .r(CenterPopupForWifiRelay(context))
                                .show()
                        }

                        // Cleared before waiting, so a reply from an earlier attempt cannot end
                        // this loop at once.
                        isConnectToRelay = false
                        // The first broadcast comes after 10 s, then one every 5 s. A reply at 22
                        // s is seen at the 25 s check, after broadcasts at 10, 15 and 20 s.
                        delay(10000)
                        // No upper bound: the loop exits only when isConnectToRelay becomes true
                        // or the coroutine is cancelled, as detachV does.
                        while (true) {
                            if (isConnectToRelay) {
                                break
                            }
                            sendUdpBroadCast()
                            delay(5000)
                        }
                        udpClient.F()

                        // getNetRepeaterStatus decides the outcome when it receives a
                        // NetRepeaterModel.
                        DeviceManager.setBothDeviceBean?.sendMessage(
                            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_CONF_GET.topic,
                            "null"
                        )
                        // toRelaySuccess resets this flag; toRelayFailed leaves it true.
                        connecting = true
                    }
                }
                passwordDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return adapter
    }

    private var scanJob: Job? = null

    /**
     * 开始扫描并创建udp客户端
     */
    fun start() {
        startNetRepeaterScan()
        initUdpClient()
    }

    /**
     * 开始继电器的扫描
     */
    private fun startNetRepeaterScan() {
        // Cancelling first keeps at most one scan loop running when start or toRelayFailed call
        // this again.
        stopNetRepeaterScan()
        scanJob = launch {
            // Each pass requests a beacon and then waits 10 s. Only stopNetRepeaterScan or
            // cancelling the scope ends it.
            repeat(Int.MAX_VALUE) {
                //广播上报获取最新的设备状态
                DeviceManager.setBothDeviceBean?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_BEACON_GET.topic
                )
                // Checked on every pass because isAttachView can change while the loop sleeps.
                if (isAttachView)
                    v.showLoading(true)
                delay(10000)
            }
        }
    }

    fun stopNetRepeaterScan() {
        // The job ends at its next delay. Cancelling an already cancelled job does nothing.
        scanJob?.cancel(null)
    }

    fun setWifiDeviceList(event: ScanWifiModel) {
        // A reply with a nonzero ret is ignored and leaves the current list as it was.
        if (event.ret == 0) {
            if (isAttachView) {
                v.showLoading(false)
            }
            // Rebuilt from scratch on each reply, with 5G entries first. For example, 3 entries in
            // list and 2 in list5g give 5 rows, and the 5G ones sit at positions 0 and 1.
            wifiList.clear()
            for (model in event.list) {
                // The placeholder also becomes the dialog's title and the ssid sent in the
                // configuration.
                if (TextUtils.isEmpty(model.ssid)) {
                    model.ssid = "隐藏的网络"
                }
                model.mode = "24G"
            }
            // list5g may be null or empty, while list is iterated with no null check.
            if (event.list5g != null) {
                if (!event.list5g.isEmpty()) {
                    for (model in event.list5g) {
                        if (TextUtils.isEmpty(model.ssid)) {
                            model.ssid = "隐藏的网络"
                        }
                        model.mode = "5G"
                    }
                    wifiList.addAll(event.list5g)
                }
            }
            wifiList.addAll(event.list)
            adapter.setNewData(wifiList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 中继失败回调
     */
    private fun toRelayFailed(context: Activity) {
        if (isAttachView) {
            // In the background the popup stays open and hasPendingResult records the result;
            // isResultPending lets the screen check it later.
            if (App.globals.isAppBackground)
                hasPendingResult = true
            else
                popupView?.dismiss()


            // Restarts the scan so another network can be picked.
            startNetRepeaterScan()
            ToastHelper.getInstance().showBigFailToast(context, "中继失败\n请重新设置", 1)
        }
    }

    /**
     * 中继成功回调
     */
    private fun toRelaySuccess(context: Activity) {
        if (isAttachView) {
            if (App.globals.isAppBackground)
                hasPendingResult = true
            else
                popupView?.dismiss()

            // Unlike the failure path, the scan is not restarted after success.
            v.navigateToFinished()
            connecting = false
            ToastHelper.getInstance().showBigSuccessToast(context, "中继成功", 1)
        }
    }

    /**
     * 发送UDP广播
     */
    private fun sendUdpBroadCast(){
        // The discovery broadcast (UdpUtils' setting) to the device port 7167. The client listens on LOCAL_PORT 7168.
        val address = k4.a_2(mqtt.udp.UdpUtils.broadcastAddress, REMOTE_PORT)
        udpClient.D(
            u4.a_2(
                "{\"code\":5}",
                address,
                k4.b_2.a_2.Send
            ),
            true
        )
        udpClient.E()
    }

    /**
     * 创建udp客户端 匹配数据查找是否有配对的数据
     */
    private fun initUdpClient() {
        // Read once per start(). If the bean or its model is null, the expected MAC is null, and a
        // reply whose data has a null mac matches it.
        deviceModel = DeviceManager.setBothDeviceBean?.deviceUdpModel
        udpClient = b_2.t().apply {
            p(
                com.blanke.xsocket.udp.client.a_2.b_2()
                    .c(LOCAL_PORT)
                    .a()
            )
            n(object : v4.a_2 {
                override fun onReceive(xudp: b_2?, udpMsg: u4.a_2?) {
                    // Replies that fail to parse, lack a data field or carry another MAC leave the
                    // flag unchanged.
                    JsonUtil.parseJsonObject(udpMsg?.f())?.let {
                        if (it.has("data")) {
                            JsonUtil.fromJson(
                                it.optString("data"),
                                DeviceUdpModel::class.java
                            ).let { data ->
                                if (data?.mac == deviceModel?.mac)
                                    // This flag is set here and cleared when a new relay
                                    // attempt starts its broadcast loop.
                                    isConnectToRelay = true
                            }
                        }
                        //第一次查询后，获取到设备信息后后关闭循环
                    }
                }

                override fun onStarted(xudp: b_2?) {
                }

                override fun onStoped(xudp: b_2?) {
                }

                override fun onError(
                    xudp: b_2?,
                    message: String?,
                    e: Exception?
                ) {
                }

                override fun onSended(xudp: b_2?, data: u4.a_2?) {
                }
            })
        }
    }

    /**
     * Cancelling the parent job first stops the scan loop and any relay attempt still waiting in
     * its loop.
     */
    override fun detachV() {
        scope.cancel()
        stopNetRepeaterScan()
        udpClient.F()
        udpClient.o()
        super.detachV()
    }
}
