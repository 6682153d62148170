/*
 * Runs a wireless relay (WISP) settings screen for the bound device. It watches device reports
 * from NetworkLiveData, exposes Compose switch and indicator state plus a LiveData Wi-Fi list, and
 * sends MQTT requests through DeviceManager.setBothDeviceBean. Two device families are handled:
 * when isOlboxV4OrX1Pro is true the network-type topics and NetworkTypeSetBean are used, otherwise
 * the WISP config topics and NetworkWispModel. bindActivity must run first to register observers,
 * start the UDP listener and request the config; dispatchAction then routes UI events. A relay
 * attempt sends the config and polls it until an observer sees success or failure, with the shared
 * `scanning` flag marking the attempt.
 */
package compose.ui.wirelessRelay

import android.app.Activity
import android.text.SpannableString
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blanke.xsocket.udp.client.b_2
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import compose.eventlivedata.NetworkLiveData
import events.MsgOperationEvent
import events.WirelessRelayStatusEvent
import events.post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import models.NetworkWispModel
import models.NetworkWispSetModel
import models.NetworkWwanScanModel
import models.NetworkWwanScanModel.WifiData
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import mqtt.DeviceManager
import org.eclipse.paho.mqttv5.client.IMqttToken
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel
import org.greenrobot.eventbus.EventBus
import ui.setting4pro.network.bean.NetworkTypeGetBean
import ui.setting4pro.network.bean.NetworkTypeSetBean
import utils.AppUtils
import utils.CommonDialog
import utils.LjbBindManager
import utils.ViewUtils
import utils.JsonUtil.fromJson
import utils.JsonUtil.parseJsonObject
import utils.JsonUtil.toJson
import widget.CenterPopupForWifiRelay
import widget.HideNetworkWifiBottomPopup
import widget.IOSAlertDialog
import widget.ToastHelper
import widget.WifiPasswordDialog
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Every `launch` here runs on the main dispatcher under `job`; onCleared is not overridden, so
 * coroutines end only when cancelJobs cancels `job` or a stored Job is cancelled.
 */
class WirelessRelayViewModel : ViewModel(), CoroutineScope {
    /**
     * Parent of all coroutines here; after it is cancelled, a `launch` in this scope never runs
     * its body.
     */
    private val job: Job by lazy { Job() }
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    /**
     * Holds the password dialog last opened by onWifiClicked, or null when no activity was
     * available.
     */
    private var passwordDialog: WifiPasswordDialog? = null
    /**
     * Polling coroutine of the current relay attempt; success and failure handling both cancel it.
     */
    private var wispConfJob: Job? = null

    // 防止重复扫描
    var scanning = false

    /**
     * Keeps repeated failure reports from stacking failure dialogs; either dialog button resets
     * it.
     */
    private var centerDialogShown = false

    /**
     * Rebuilt in place by the scan observer; a placeholder WifiData is always the last entry.
     */
    val wifiList = MutableLiveData<MutableList<WifiData>>()


    // 标记用户是否已经决定打开/关闭中继
    private var enableUserSet = false


    // 循环扫描wifi列表
    private var repeaterScanJob: Job? = null


    // Udp客户端，用于在局域网下检测目标联机宝是否在线
    private lateinit var mUdpClient: b_2


    /**
     * Set by the UDP receive handler on a matching MAC; each relay attempt clears it before
     * polling.
     */
    private var udpFound = false

    /**
     * In the bind flow, polling waits for a UDP reply, and success finishes the activity after
     * posting the bind status. bindActivity also skips its first config request.
     */
    var bindRequested = false


    /**
     * Set when success or failure arrives while the app is in the background, so the waiting popup
     * was not dismissed then; nothing here clears it.
     */
    var inBackground = false

    /**
     * Weak, so the ViewModel does not keep the Activity alive; each UI step skips itself when
     * get() returns null.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Last network-type report; onDisableRelayClick asks for confirmation only when its type is
     * "wisp".
     */
    var networkTypeBean: NetworkTypeGetBean? = null

    /**
     * Starts with enable 0 and default auth, enc and band choices, so the hidden-network popup has
     * a non-null splist before any report arrives.
     */
    var wispModel = MutableLiveData(
        NetworkWispModel(
            null, null, 0, null, null, null, null, null, null, 0, 0,
            NetworkWwanScanModel.Splist(
                listOf("none", "wpa", "wpa2", "wpa3", "mixed", "wep"),
                listOf("none", "ccmp", "tkip", "tkipccmp"),
                listOf("5G", "24G"),
                mapOf("auth" to "mixed", "enc" to "ccmp")
            )
        )
    )
    var relayEnabledState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Drives the scanning indicator: set each loop round, cleared when a scan result arrives or by
     * stopTimers.
     */
    var scanningState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Order matters: observers are registered first so replies to the requests below are caught.
     * Then the UDP listener starts, and the config is requested unless the bind flow will request
     * it itself.
     */
    fun bindActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        // The activity must be a LifecycleOwner for the casts below; the observers follow its
        // lifecycle.
        activityRef?.get()?.run {
            // 联机宝中继配置
            NetworkLiveData.getNetworkTypeLiveData().observe(this as LifecycleOwner) {
                // Closes the loading dialog opened by refreshWispConfig as soon as any report
                // arrives.
                ViewUtils.dismissLoadingDialog()
                // Only the isOlboxV4OrX1Pro family is handled here; the other family goes through
                // the WISP observer below.
                if (DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro == true) {
                    networkTypeBean = it

                    // Example: first report type "wisp" turns the switch on and sets
                    // enableUserSet; type "dhcp" turns it off and leaves enableUserSet false.
                    if (!enableUserSet) {
                        relayEnabledState.value = it.type == "wisp"
                        enableUserSet = relayEnabledState.value
                    }

                    // 未连接中继信息
                    if (it.type != "wisp") {
                        if (scanning) {
                            handleRelayFailed()
                        }
                    } else {
                        // 成功连接中继信息
                        val success = it.wisp?.status == "ok" || it.wisp?.status == "net"
                        // Acted on only during an attempt, so periodic reports do not repeat the
                        // success toast and event.
                        if (success && scanning) {
                            it.wisp?.ssid?.let { ssid -> onWifiRelaySuccess(ssid) }

                        } else if (it.wisp?.status == "fail" && scanning) {

                            // 中继失败
                            handleRelayFailed()

                        }
                    }
                    // 开启中继
                    if (enableUserSet && relayEnabledState.value) {
                        // Restarts the scan loop on every report while the switch is on;
                        // stopTimers inside cancels the previous loop.
                        startRepeaterScan()
                    }
                }
            }

            // 联机宝中继配置


            NetworkLiveData.getWispLiveData().observe(this as LifecycleOwner) {
                ViewUtils.dismissLoadingDialog()

                // 联机宝V4 不在此处理
                if (DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro == true) return@observe

                // Stored before the checks below, so onDisableRelayClick and the scan filter see
                // the latest enable, ssid and status.
                wispModel.value = it

                if (!enableUserSet) {
                    relayEnabledState.value = it.enable == 1
                    enableUserSet = relayEnabledState.value
                }
                // With the relay off, no scan loop is started; an attempt in progress is ended as
                // failed.
                if (it.enable == 0) {
                    if (scanning) {
                        handleRelayFailed()
                    }
                    return@observe
                }
                // A "fail" status below is handled whether or not an attempt is polling.
                val success = (it.status == "ok" || it.status == "net") && scanning
                if (success) {
                    it.ssid?.let { ssid -> onWifiRelaySuccess(ssid) }
                } else if (it.status == "fail") {
                    // 中继失败
                    handleRelayFailed()
                }

                // 开启中继 扫描列表
                startRepeaterScan()

            }

            // wifi列表处理
            NetworkLiveData.getWwanScanLiveData().observe(this as LifecycleOwner) {

                if (wifiList.value == null) {
                    wifiList.value = mutableListOf()
                }

                wifiList.value?.clear()

                scanningState.value = false


                // Each band is sorted strongest first, then distinctBy on Selector(ssid) keeps the
                // strongest entry per ssid. Example: [A −40, A −70, B −50] gives [A −40, B −50];
                // entries with null ssid share the null key, so only one survives.
                val list24 = it.list?.sortedByDescending { wifi -> wifi.signal }
                    ?.distinctBy { wifi -> wifi.ssid?.let { ssid -> Selector(ssid) } }
                val list5 = it.list5g?.sortedByDescending { wifi -> wifi.signal }
                    ?.distinctBy { wifi -> wifi.ssid?.let { ssid -> Selector(ssid) } }
                // 合并列表

                if (list24 != null) {
                    // The band is tagged from the list it came from, overwriting any mode in the
                    // report.
                    list24.forEach { wifi -> wifi.mode = "24G" }
                    wifiList.value?.addAll(list24)
                }
                if (list5 != null) {
                    list5.forEach { wifi -> wifi.mode = "5G" }
                    wifiList.value?.addAll(list5)
                }

                // sortByDescending is stable, so on equal signal 2.4G entries stay ahead of 5G
                // ones.
                if ((wifiList.value?.size ?: 0) > 1) wifiList.value?.sortByDescending { wifi ->
                    wifi.signal
                }


                // Second pass keeps each entry once (by ==) and puts same-ssid, same-signal twins
                // beside it. A 2.4G twin goes just before the last entry and a 5G twin at the end;
                // tempList already holds at least one entry, so size − 1 is never negative.
                val tempList = mutableListOf<WifiData>()
                wifiList.value?.forEach {
                    // 更新当前 已使用中的wifi 信息
                    if (it.ssid == wispModel.value?.ssid && it.mode == wispModel.value?.mode) {
                        // Refreshes the current relay network's signal inside wispModel without
                        // replacing its value.
                        wispModel.value?.signal = it.signal
                    }
                    if (!tempList.any { wifi -> wifi == it }) {
                        tempList.add(it)
                    }
                    wifiList.value?.forEach { other ->
                        if (it.ssid == other.ssid
                            && it.signal == other.signal
                        ) {
                            if (!tempList.any { wifi -> wifi == other }) {
                                if (other.mode == "24G") {
                                    tempList.add(tempList.size - 1, other)
                                } else {
                                    tempList.add(tempList.size, other)
                                }
                            }
                        }
                    }

                }


                // 去掉已经连接的wifi
                if ((wispModel.value?.status == "ok" || wispModel.value?.status == "net")
                ) {
                    // The connected network, matched by ssid and band, is dropped so the list
                    // shows only others.
                    val wifi = tempList.firstOrNull { wifi ->
                        wifi.ssid == wispModel.value?.ssid
                                && wifi.mode == wispModel.value?.mode
                    }
                    if (wifi != null) {
                        tempList.remove(wifi)
                    }
                }

                wifiList.value?.clear()

                wifiList.value?.addAll(tempList)
                // The placeholder's only non-null argument is its seventh, true; it always follows
                // the networks.
                wifiList.value?.add(WifiData(null, null, null, null, null, null, true))


                // Choices from the scan replace the ones offered by handleSelectWifi.
                this@WirelessRelayViewModel.wispModel.value?.splist = it.splist
            }

            // 联动埋点：无线中继打开界面访问数
            AppUtils.reportUmengEvent(this, "wifirelay_uv")
        }


        // A new UDP client is created on every bind.
        startUdpListener()
        if (!bindRequested) {
            refreshWispConfig()
        }
    }

    /**
     * Ends an attempt: the waiting popup is closed unless the app is in the background, polling
     * stops, and the failure dialog is shown at most once. A WirelessRelayStatusEvent with true
     * and a failure message is posted; the scan loop is not restarted here.
     */
    private fun handleRelayFailed() {
        if (App.appState.isAppBackground) {
            inBackground = true
        } else {
            CommonDialog.dismissDialog(CenterPopupForWifiRelay::class.java.name)
        }
        scanning = false
        wispConfJob?.cancel()
        if (!centerDialogShown) {
            centerDialogShown = true
            showCancelFailDialog()
        }
        EventBus.getDefault().post(WirelessRelayStatusEvent(true, "wifi中继失败"))
    }



    /**
     * After this, `launch` calls in this ViewModel no longer run; the UDP client is handled only
     * if it was created.
     */
    fun cancelJobs() {
        stopTimers()
        // 取消所有未完成的协程
        job.cancel()
        if (::mUdpClient.isInitialized) {
            mUdpClient.F()
        }

    }

    /**
     * Each event maps to one handler, for example ShowCourse finishes the screen and HideDialog
     * requests the config again.
     */
    fun dispatchAction(action: WirelessRelayEvent) {
        when (action) {
            is WirelessRelayEvent.StartRelay -> {
                clearWifiList()
            }

            is WirelessRelayEvent.StopRelay -> {
                onDisableRelayClick()
            }

            is WirelessRelayEvent.ShowCourse -> {
                finishRelay()
            }

            is WirelessRelayEvent.HideDialog -> {
                refreshWispConfig()
            }

            is WirelessRelayEvent.ConnectWifi -> {
                stopTimers()
            }

            is WirelessRelayEvent.ShowInputPasswordDialog -> {
                onWifiClicked(action.wifiData)
            }

            is WirelessRelayEvent.RelayOn -> {
                startRepeaterScan()
            }

            is WirelessRelayEvent.ResetRelay -> {
                handleSelectWifi()
            }

            is WirelessRelayEvent.SwitchToggle -> {
                // The user decided, so device reports no longer move the switch.
                enableUserSet = true
                // Flipped first, so the branch reads the new value: off becomes on, which clears
                // the list and starts scanning.
                relayEnabledState.value = !relayEnabledState.value
                if (relayEnabledState.value) {
                    clearWifiList()
                    startRepeaterScan()
                } else {
                    // A cancelled close dialog turns the switch back on.
                    onDisableRelayClick()
                }
            }
        }
    }

    /**
     * Opens the hidden-network popup with the current splist choices; its callback sends an
     * enable-1 config with the entered ssid, auth, enc, password and band.
     */
    private fun handleSelectWifi() {
        activityRef?.get().let {
            // Returns from handleSelectWifi when the activity is gone; a null splist also shows
            // nothing.
            it ?: return
            wispModel.value?.splist?.let { it1 ->
                XPopup.Builder(it)
                    .N(false)
                    .M(true)
                    .r(
                        HideNetworkWifiBottomPopup(it, it1){
                            wifiName, cer, Enc, passWord, mode ->
                            AppUtils.log("HideNetworkWifiBottomPopup  $wifiName $cer $Enc $mode")
                            setWispConfig(
                                NetworkWispSetModel(1, wifiName, cer, Enc, passWord, mode, 0, 0)
                            )
                        }
                    )
                    .show()
            }
        }
    }

    /**
     * 选择wifi列表事件处理
     */
    private fun onWifiClicked(it: WifiData) {
        // Open networks are sent at once with an empty password; inside `launch`, nothing is sent
        // once `job` is cancelled.
        if (it.auth == "none") {
            launch {
                // 没有密码，直接拉起
                setWispConfig(
                    NetworkWispSetModel(1, it.ssid, it.auth, it.enc, "", it.mode, 0, 0)
                )
            }
        } else {
            // 有密码，要求输入密码
            passwordDialog = activityRef?.get()?.let { activity ->
                WifiPasswordDialog(activity, it.ssid ?: "") { password ->
                    launch {
                        setWispConfig(
                            NetworkWispSetModel(1, it.ssid, it.auth, it.enc, password, it.mode, 0, 0)
                        )
                    }
                }
            }
            // With no activity, passwordDialog is null and nothing is shown.
            passwordDialog?.show()
        }
    }

    /**
     * 开始循环扫描wifi列表
     */
    private fun startRepeaterScan() {
        // Cancelling first keeps at most one scan loop alive.
        stopTimers()
        repeaterScanJob = launch {
            // Runs until cancelled: the first round fires at once, then one every 10 s.
            repeat(Int.MAX_VALUE) {
                // 防止重复扫描
                if (!scanning) requestWwanScan()
                // The indicator is set each round even when an attempt skips the scan request.
                scanningState.value = true
                delay(10 * 1000)
            }
        }
    }

    /**
     * The result arrives through the WwanScan observer, which clears the indicator.
     */
    private fun requestWwanScan() {
        DeviceManager.setBothDeviceBean
            ?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_SCAN_GET.topic
            )
    }

    /**
     * 关闭联机宝中继网络，重新使用dhcp连接wan口
     */
    private fun onDisableRelayClick() {
        // Confirmation is asked only when the last report shows the relay on; Cancel turns the
        // switch and scan loop back on, and Close switches the device to DHCP.
        if (DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro == true) {
            if (networkTypeBean?.type == "wisp") {
                activityRef?.get()?.let {
                    IOSAlertDialog(it)
                        .build()
                        .reset()
                        .setCancelable(false)
                        .setMessage("关闭无线中继模式联机宝网络将中断，是否继续关闭")
                        .setNegativeButton("取消") {
                            onWispDialogCancel(it)
                        }.setPositiveButton("关闭") {
                            onWispDialogConfirm(it)
                        }.show()
                }
            }
        } else {
            val enabled = wispModel.value?.enable
            if (enabled == 1) {
                activityRef?.get()?.let {
                    IOSAlertDialog(it)
                        .build()
                        .reset()
                        .setCancelable(false)
                        .setMessage("关闭无线中继模式联机宝网络将中断，是否继续关闭")
                        .setNegativeButton("取消") {
                            onNetworkDialogCancel(it)
                        }.setPositiveButton("关闭") {
                            onNetworkDialogConfirm(it)
                        }.show()
                }
            }
        }
        // Runs right after the dialog is shown, before the user answers.
        stopTimers()
    }

    /**
     * wifi无线中继联网配置
     */
    private fun setWispConfig(networkWispSetModel: NetworkWispSetModel) {
        if (DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro == true) {
            // The isOlboxV4OrX1Pro family gets a "wisp" network-type bean built from the model,
            // with two empty strings.
            val bean = NetworkTypeSetBean(
                "wisp",
                null,
                null,
                null,
                NetworkTypeSetBean.Wisp(
                    networkWispSetModel.auth,
                    "",
                    "",
                    networkWispSetModel.enc,
                    networkWispSetModel.mode,
                    networkWispSetModel.password,
                    networkWispSetModel.ssid
                )
            )
            DeviceManager.setBothDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_SET.topic,
                Gson().toJson(
                    bean
                )
            )
        } else {
            // Other devices get the model itself as JSON, including enable 1 and the two trailing
            // zeros.
            DeviceManager.setBothDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WISP_CONF_SET.topic,
                Gson().toJson(networkWispSetModel)
            )
        }
        // 显示等待弹窗并轮询中继结果
        wispConfJob = launch {

            // The scan loop pauses during an attempt; success restarts it and failure leaves it
            // stopped.
            stopTimers()

            activityRef?.get()?.let {
                CommonDialog.showDialog(
                    CenterPopupForWifiRelay(it),
                    CenterPopupForWifiRelay::class.java.name
                )
            }

            // The first check comes 10 s after the config is sent.
            delay(10000)
            // No timeout: polling runs every 5 s after a 10 s wait until success or failure
            // cancels wispConfJob, or cancelJobs cancels the parent job. In the bind flow the
            // config is fetched only after a UDP reply of this attempt has set udpFound, and a
            // discover is sent every round.
            udpFound = false
            repeat(Int.MAX_VALUE) {
                if (bindRequested) {
                    // 绑定流程中先通过Udp确认联机宝在线
                    if (udpFound) {
                        scanning = true
                        refreshWispConfig()
                    }
                    // Discover goes out after the check, so a reply is first acted on a round
                    // later. Example: t=10 s discover, reply sets udpFound, t=15 s first config
                    // request.
                    sendUdpDiscover()
                } else {
                    // Outside the bind flow the config is requested every 5 s from t=10 s.
                    scanning = true
                    refreshWispConfig()
                }
                delay(5000)
            }
        }
    }

    /**
     * 关闭联机宝中继网络
     */
    private fun onNetworkDialogConfirm(it: View?) {
        stopTimers()
        // Asks the device to use DHCP on the WAN side, which ends the relay.
        DeviceManager.setBothDeviceBean
            ?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_SET.topic,
                "{\"bootproto\" : \"DHCP\"}",
                null,
                // Either way the wan config is read again, so the page shows the box's state.
                object : IPublishActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) { refreshWispConfig() }
                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) { refreshWispConfig() }
                })
    }

    private fun onNetworkDialogCancel(view: View) {
        // Puts the switch back on, since SwitchToggle had turned it off, and restarts scanning;
        // the view is not used.
        relayEnabledState.value = true
        startRepeaterScan()
    }

    private fun onWispDialogCancel(view: View) {
        relayEnabledState.value = true
        startRepeaterScan()
    }

    /**
     * 关闭联机宝V4中继网络
     */
    private fun onWispDialogConfirm(view: View) {
        stopTimers()
        // Switches the isOlboxV4OrX1Pro family to DHCP with empty Dhcp fields; no config request
        // follows here.
        val bean = NetworkTypeSetBean("dhcp", NetworkTypeSetBean.Dhcp("", ""), null, null, null)
        DeviceManager.setBothDeviceBean
            ?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_SET.topic,
                toJson(bean)
            )
    }

    /**
     * Touches only the scan loop and its indicator; a polling relay attempt keeps running.
     */
    private fun stopTimers() {
        scanningState.value = false
        repeaterScanJob?.cancel()
    }

    /**
     * 清空wifi列表并重置中继配置
     */
    private fun clearWifiList() {

        // The list is emptied in place, and wispModel is replaced by defaults, so an old ssid or
        // status no longer filters scan results.
        wifiList.value?.clear()

        wispModel = MutableLiveData(
            NetworkWispModel(
                null, null, 0, null, null, null, null, null, null, 0, 0,
                NetworkWwanScanModel.Splist(
                    listOf("none", "wpa", "wpa2", "wpa3", "mixed", "wep"),
                    listOf("none", "ccmp", "tkip", "tkipccmp"),
                    listOf("5G", "24G"),
                    mapOf("auth" to "mixed", "enc" to "ccmp")
                )
            )
        )
    }


    /**
     * 请求联机宝中继配置，未本地连接时断开本地连接
     */
    private fun refreshWispConfig() {
        // Config is requested only over a local connection; otherwise the local connection is
        // dropped with an empty callback.
        if (DeviceManager.setBothDeviceBean?.localConnect == true) {
            if (DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro == true) {
                DeviceManager.setBothDeviceBean?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_GET.topic
                )
            } else {
                DeviceManager.setBothDeviceBean?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WISP_CONF_GET.topic
                )

            }
            // During an attempt the 5 s polling would reopen this dialog each round, so it is
            // shown only outside attempts; observers close it.
            if (!scanning) {
                ViewUtils.showLoadingDialog(App.getInstance().getmCurrentActivity(), 0L, null)
            }
        } else {
            DeviceManager.setBothDeviceBean
                ?.disConnectLocal(null) {}
        }
    }

    /**
     * 通过Udp局域网发现目标联机宝是否在线
     */
    private fun startUdpListener() {
        mUdpClient = b_2.getUdpClient().apply {
            // Set up with 7168 before the handlers are attached.
            p(
                com.blanke.xsocket.udp.client.a_2.b_2()
                    .c(7168)
                    .a()
            )
            n(object : v4.a_2 {
                override fun onStarted(client: b_2?) {

                }

                override fun onReceive(client: b_2?, data: u4.a_2?) {
                    // Replies that are not JSON, or that lack "data", are ignored.
                    val jsonObj = parseJsonObject(data?.f())
                    if (jsonObj == null) {
                        return
                    }
                    if (jsonObj.has("data")) {
                        val dataStr = jsonObj.optString("data")
                        val bean = fromJson(
                            dataStr,
                            DeviceUdpModel::class.java
                        )

                        // "data" is read as a string and parsed into DeviceUdpModel; only its MAC
                        // is compared with the bound device's.
                        val udpMac = bean?.mac
                        val currentMac = DeviceManager.setBothDeviceBean?.deviceUdpModel?.mac
                        // If neither side has a MAC, null equals null and the device also counts
                        // as found. Each relay attempt clears udpFound before it polls.
                        if (udpMac == currentMac) {
                            udpFound = true
                        }
                    }
                }

                override fun onSended(client: b_2?, data: u4.a_2?) {

                }

                override fun onError(client: b_2?, ip: String?, t: Exception?) {

                }

                override fun onStoped(client: b_2?) {

                }
            })
        }
    }

    /**
     * Hands the client a {"code":5} message addressed to the broadcast address with 7167.
     */
    private fun sendUdpDiscover() {
        val json = "{\"code\":5}"
        val serverInfo = k4.a_2(mqtt.udp.UdpUtils.broadcastAddress, 7167)
        mUdpClient.D(
            u4.a_2(
                json,
                serverInfo,
                k4.b_2.a_2.Send
            ),
            true
        )
        mUdpClient.E()
    }


    /**
     * Either button resets centerDialogShown, so a later failure can show the dialog again.
     */
    private fun showCancelFailDialog() {
        val spannableString = SpannableString("中继失败，请检查WiFi密码或上层路由器设置")
        CommonDialog.showDialog(
            CommonDialog(
                contentValue = spannableString,
                buttonContent = "我知道了",
                titleValue = "提示",
                titleTextSize = 16f,
                contentTextSize = 14f,
                titleIconResId = R.drawable.icon_close,
                titleIconWidth = 24f,
                titleIconHeight = 24f,
                negativeButtonClick = {
                    centerDialogShown = false
                },
                positiveButtonClick = {
                    centerDialogShown = false
                }
            )
        )
    }

    /**
     * Closes the waiting popup unless the app is in the background, stops polling, clears
     * `scanning` and restarts the scan loop. It then toasts and posts the ssid in a
     * WirelessRelayStatusEvent.
     */
    private fun onWifiRelaySuccess(ssid: String) {
        if (App.appState.isAppBackground) {
            inBackground = true
        } else {
            CommonDialog.dismissDialog(CenterPopupForWifiRelay::class.java.name)
        }
        wispConfJob?.cancel()

        // 成功连接中继信息
        scanning = false
        // 重新开始循环获取wifi列表
        startRepeaterScan()
        activityRef?.get()?.run {
            ToastHelper.getInstance().showToast(this, "无线中继设置成功", 1)
        }
        EventBus.getDefault().post(WirelessRelayStatusEvent(true, ssid))


        //  用户主动 跳转中继 连接成功
        if (bindRequested) {
            LjbBindManager.postStatus(LjbBindManager.BindState.bindLjb)
            EventBus.getDefault().post(LjbBindManager.obtain())
            activityRef?.get()?.finish()
        }
    }

    /**
     * Posts a hardware-setting-change message before closing the screen, if the activity still
     * exists.
     */
    fun finishRelay() {
        post(MsgOperationEvent(MsgOperationEvent.MsgLjbHardWareSetChange))
        activityRef?.get()?.finish()
    }

    // 按ssid去重时使用的键
    data class Selector(val ssid: String)
}
