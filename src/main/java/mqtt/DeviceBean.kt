/*
 * Keeps the state of one device and its two MQTT routes: a local MqttV5 client on the LAN, and the
 * extranet broker reached through MqttManager. Device identity (mac, sn, mode, mqtt version,
 * plugin kind) comes from the DeviceUdpModel that UDP discovery fills in. That model drives topic
 * building, hardware type, icons and the local port. execConnectLocalMqtt finds the device by UDP
 * and replaces the model, then connectLocal builds a fresh client; on connectComplete its status
 * listener subscribes, requests version and network data, sends user data and asks once for
 * multi-link nodes. Outgoing messages pass through MqttDataProcessing.addDuplicateRemovalFlag and
 * go local while localConnect is true, otherwise extranet. Connection results reach listeners on
 * the main thread.
 */
package mqtt

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.dbflow5.isNotNullOrEmpty
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IMqttStatusListener
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import com.qiyou.mqtt.mqttv5.IReceiveActionListener
import com.qiyou.mqtt.mqttv5.MqttConfig
import com.qiyou.mqtt.mqttv5.MqttV5
import com.qy.app.secguard.NativeUtil
import functions.NoArgFunction
import events.FirmwareUpdateStatusBean
import events.MsgOperationEvent
import events.RefreshDevicesStatus
import events.post
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import models.FirmwareVersionModel
import models.GameTipDataBean
import models.LedColorModel
import models.NetTypeCheckModel
import models.VersionModel
import mqtt.MqttDataProcessing.MqttTopicEnum
import mqtt.enum_.LjbDevStatus
import mqtt.model.DeviceUdpModel
import mqtt.model.DeviceUdpModel.DevModeType
import mqtt.udp.UdpUtils
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.eclipse.paho.mqttv5.client.MqttToken
import org.greenrobot.eventbus.EventBus
import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment
import ui.setting4pro.network.bean.NetworkTypeGetBean
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import utils.MemberManager
import utils.insertSeparatorEveryTwoChars
import utils.logException as logExceptionWithDefaults

/**
 * One instance stands for one device, known by curDeviceFlag. localConnect, localDisConn and the
 * listener fields are written by connectLocal, disConnectLocal and LocalMqttStatusListener
 * callbacks, which run on threads other than the caller's.
 */
class DeviceBean {
    /**
     * Its userip feeds getDeviceUserIpStr and its nettype picks the icon family in
     * getNetWorkStatusIcon for devices other than V4/X1Pro.
     */
    var deviceConnNetType: NetTypeCheckModel? = null //设备连接的网络状态（wifi、wired）
    /**
     * For V4 and X1Pro devices, a type of "wisp" makes getNetWorkStatusIcon use the wifi icons;
     * any other value uses the wired ones.
     */
    var networkTypeGetBean: NetworkTypeGetBean? = null //路由器网络状态
    /**
     * Written only by checkUpdateVersionModel, and only when the incoming pluginVersion is
     * non-blank; the getHardware*Version methods read it first, before any cache.
     */
    var deviceVerModel: VersionModel? = null //对应的设备versionModel
    var fwUpdateModel: FirmwareVersionModel? = null //对应的设备FirmwareVersionModel
    /**
     * A single extra listener, notified after the list; disConnectLocal keeps it, so it also
     * receives results of later connects.
     */
    private var connectListenerSpecial: LocalConnectListener? = null //connect Listener
    /**
     * disConnectLocal empties this list, so listeners added before a disconnect get nothing from
     * the next connect until they are added again.
     */
    private var connectListenerList: MutableList<LocalConnectListener> = mutableListOf()//mqtt connect Listener
    /**
     * Identity token for the current local client: LocalMqttStatusListener compares itself against
     * it, so callbacks from a replaced or disconnected client are ignored.
     */
    private var iMqttStatusListener: IMqttStatusListener? = null
    private var iReceiveActionListener: IReceiveActionListener? = null
    /**
     * Replaced on every connectLocal that does not return early, and set to null first thing in
     * disConnectLocal.
     */
    var localMqtt: MqttV5? = null
    /**
     * True only from connectComplete of the current client until connectFail, connectLost or
     * disConnectLocal; sendMessage and sendMessageAll read it to choose the local route.
     */
    var localConnect: Boolean = false
    /**
     * Set by disConnectLocal; cleared again by connectLocal and by connectComplete.
     */
    var localDisConn: Boolean = false
    /**
     * Only ever set to true within this class, so after the first getMustTopic, calls with
     * isForceGet = false do nothing.
     */
    private var isAlreadyGetMustTopic = false

    //多联节点ping网络相关属性
    private var isMultiLinkNodeLoadedForLocal: Boolean = false
    /**
     * Either flag being true makes execFwPreMultiLinkMultiHopNodePingUpdate return early, so the
     * node list is asked for once until a loss or disconnect clears the flag that was set.
     */
    private var isMultiLinkNodeLoadedForExtranet: Boolean = false

    //mqtt重连开关
    var mqttVReconnect: Boolean = true
    /**
     * Merges a version reply into this device. curDevFlag is captured before anything changes, so
     * a new plugin version or mode changes getDeviceVerMapFlag and reloads the firmware version
     * map. For example, "flagV41.0" becomes "flagV41.1". Blank fields in the reply never overwrite
     * what is already held.
     */
    fun checkUpdateVersionModel(versionModel: VersionModel) {
        AppUtils.helpers.logLongMessage("===mqtt=====checkUpdateVersionModel==>versionModel:${versionModel}===>deviceVerModel:${deviceVerModel}")
        val curDevFlag: String = getDeviceVerMapFlag()
        // A reply without pluginVersion leaves the previous deviceVerModel in place, and the tip
        // check below then reads that older model.
        if (!versionModel.pluginVersion.isNullOrBlank()) {
            deviceVerModel = versionModel
        }
        // mode and swlink are copied only with a non-blank mode; support_mode is copied only when
        // non-empty, so an empty list keeps the old one.
        versionModel.mode.takeIf {
            !it.isNullOrBlank()
        }?.let {
            deviceUdpModel.apply {
                mode = versionModel.mode
                swlink = versionModel.swlink
                versionModel.support_mode.takeIf { !it.isNullOrEmpty() }?.let { support_mode = it }
            }
        }
        if (curDevFlag != getDeviceVerMapFlag()) DeviceManager.loadFirmwareVersionMap(this)
        deviceVerModel?.let {
            val plug = it.plug
            // A tip is stored only when plug has both a previous version and a current update log.
            // It is keyed by curDeviceFlag, so a newer tip for the same device replaces the older
            // one. Then MsgShowLjbHostAdTips is posted to show it.
            if (!plug?.pre?.version.isNullOrBlank() && !plug?.now?.update_log.isNullOrBlank()) {
                DeviceManager.pluginUpdatedTipsInfoMap[curDeviceFlag] =
                    GameTipDataBean.Notice(null, null, null, null, null, null, -88, plug?.now?.update_log, null, null, null, "TEXT", null, null, "-88", null)
                post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
            }
        }
    }

    /**
     * mqtt连接本地设备
     *
     * @param isCanReconnect：是否允许重连
     * @param callFlag：调用来源
     */
    fun connectLocal(isCanReconnect: Boolean = true, callFlag: String? = null) {
        // The address the UDP reply came from is preferred over the host the device reports.
        val host = deviceUdpModel.connectIp?.takeIf { it.isNotBlank() } ?: deviceUdpModel.host
        AppUtils.helpers.logLongMessage("===mqtt=====connectLocal==>callFlag:${callFlag}==>isCanReconnect:${isCanReconnect}==>host:${host}==>localConnect:${localConnect}==>this:${curDeviceFlag}")
        // With no usable address, nothing is built and listeners get a failure at once.
        if (host.isNullOrBlank()) {
            notifyConnectListener(false, "host is empty")
            return
        }
        // An open local link is kept and reported as connected.
        if (localConnect && localMqtt != null) {
            notifyConnectListener(true, null)
            return
        }
        // The same flag also becomes the client's automaticReconnect just below.
        mqttVReconnect = isCanReconnect
        localDisConn = false
        // Plugin-type devices listen on a different base port from the box devices.
        val port = if (isPluginType()) MqttManager.LOCAL_MQTT_PLUGIN_BASE_PORT_DEFAULT else MqttManager.LOCAL_MQTT_BASE_PORT_DEFAULT
        // Both listeners are stored before the client exists. Any callback from a client made
        // earlier then fails the isStale check.
        val statusListener = LocalMqttStatusListener()
        val receiveListener = IReceiveActionListener { topic, msg -> receiveLocalMessage(topic, msg) }
        iMqttStatusListener = statusListener
        iReceiveActionListener = receiveListener
        // The previous client is kept only so it can be destroyed on the worker thread before the
        // new one connects.
        val old = localMqtt
        val client = MqttV5(MqttConfig().apply {
            automaticReconnect = isCanReconnect
            connectionTimeout = 5
        }, statusListener, receiveListener)
        // Assigned before connecting, while localConnect is still false. A second connectLocal
        // before connectComplete therefore builds yet another client and destroys this one.
        localMqtt = client
        // The destroy and connect calls run on a named background thread, not the caller's, in
        // that order.
        thread(name = "localMqtt-connect-${curDeviceFlag}") {
            old?.destory()
            client.connect("tcp://$host:$port")
        }
    }

    /**
     * Results of the local client made by the latest connectLocal; those of an older client (after
     * disConnectLocal or a newer connectLocal) are ignored.
     */
    private inner class LocalMqttStatusListener : IMqttStatusListener {
        /**
         * Reference comparison: after disConnectLocal nulls iMqttStatusListener, every listener
         * instance counts as stale.
         */
        private fun isStale() = iMqttStatusListener !== this

        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt连接完成 reconnect=$reconnect serverURI=$serverURI==>this:${curDeviceFlag}==>stale:${isStale()}")
            if (isStale()) return
            localConnect = true
            localDisConn = false
            // The wildcard subscription from getTopicAll is made before getMustTopic and
            // sendMustTopic publish their requests.
            localMqtt?.subscribe(getTopicAll(), iReceiveActionListener)
            checkUpdateSetBoxDeviceBean()
            notifyConnectListener(true, null)
            // reconnect is passed as isForceGet. A first connect (false) fetches only if nothing
            // was fetched yet, while an automatic reconnect always fetches again.
            getMustTopic("localConnectComplete", reconnect)
            sendMustTopic()
            // true marks this as the local route; the request goes out only if neither node flag
            // is set.
            execFwPreMultiLinkMultiHopNodePingUpdate(true)
        }

        override fun connectSuccess(asyncActionToken: IMqttToken) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt连接成功==>this:${curDeviceFlag}")
        }

        /**
         * Listeners receive the exception message, or its toString when the message is null.
         */
        override fun connectFail(asyncActionToken: IMqttToken, exception: Throwable) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt连接失败$exception==>this:${curDeviceFlag}==>stale:${isStale()}")
            if (isStale()) return
            localConnect = false
            checkUpdateSetBoxDeviceBean()
            notifyConnectListener(false, exception.message ?: exception.toString())
        }

        /**
         * The local node flag is cleared as well, so the next connectComplete can ask for
         * multi-link nodes again.
         */
        override fun connectLost(cause: Throwable) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt连接丢失$cause==>this:${curDeviceFlag}==>stale:${isStale()}")
            if (isStale()) return
            localConnect = false
            isMultiLinkNodeLoadedForLocal = false
            checkUpdateSetBoxDeviceBean()
            notifyConnectListener(false, cause.message ?: cause.toString())
        }

        override fun subscribeSuccess(iMqttToken: IMqttToken) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt订阅成功:$iMqttToken")
        }

        override fun subscribeFail(iMqttToken: IMqttToken, throwable: Throwable) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt订阅失败$throwable")
        }

        override fun unSubscribeSuccess(iMqttToken: IMqttToken) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt取消订阅成功:$iMqttToken")
        }

        override fun unSubscribeFail(iMqttToken: IMqttToken?, throwable: Throwable?) {
            AppUtils.helpers.logLongMessage("===mqtt=====local mqtt取消订阅失败$throwable")
        }
    }

    fun getDeviceName(emptyVal: String? = "未知") = deviceUdpModel.getDeviceName(emptyVal)

    // one pending delivery a topic: a message on another topic (the box's heartbeat) must not cancel it
    private val dataDisposables = java.util.concurrent.ConcurrentHashMap<String, Disposable>()
    /**
     * Per-topic messages parsed during the 100 ms window; every read and write happens inside
     * synchronized(mqttMsgBuffer).
     */
    private var mqttMsgBuffer = hashMapOf<String, CopyOnWriteArrayList<JsonObject>>()

    @SuppressLint("CheckResult")
    fun dataJitter(topic: String, data: String? = "", callBack: (String) -> Unit) {
        if (data == "offline") {
            callBack.invoke(data)
            return
        }
        synchronized(mqttMsgBuffer) {
        if (mqttMsgBuffer.containsKey(topic)) {
            mqttMsgBuffer[topic]?.add(Gson().fromJson(data, JsonObject::class.java))
        } else {
            mqttMsgBuffer[topic] = CopyOnWriteArrayList<JsonObject>().apply {
                add(Gson().fromJson(data, JsonObject::class.java))
            }
        }
        }
        // Only this topic's timer is cancelled; timers of other topics keep running.
        dataDisposables.remove(topic)?.takeIf { !it.isDisposed }?.dispose()
        // doOnSubscribe stores the Disposable as soon as the timer is subscribed, so a message
        // arriving within 100 ms can cancel it above.
        Observable.timer(100, TimeUnit.MILLISECONDS).doOnSubscribe { dataDisposables[topic] = it }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe {
            dataDisposables.remove(topic)
            synchronized(mqttMsgBuffer) {
            if (mqttMsgBuffer[topic]?.isNotEmpty() == true) {
                // The choice depends on the first buffered message only. If it has msgseq, the
                // highest msgseq wins: 5, 7, 6 are sorted to 7, 6, 5 and 7 is sent. Without
                // msgseq, the last one received is sent.
                if (mqttMsgBuffer[topic]?.get(0)?.has("msgseq") == true) {
                    if ((mqttMsgBuffer[topic]?.size ?: 0) > 1) {
                        mqttMsgBuffer[topic]?.sortByDescending { it.get("msgseq")?.asLong }
                    }
                    val invokeData = Gson().toJson(mqttMsgBuffer[topic]?.get(0))
                    callBack.invoke(invokeData)
                    mqttMsgBuffer[topic]?.clear()
                } else {
                    // For example, with a, b and c buffered and no msgseq on a, only c is
                    // delivered.
                    val invokeData = Gson().toJson(mqttMsgBuffer[topic]?.let { it[it.size - 1] })
                    callBack.invoke(invokeData)
                    mqttMsgBuffer[topic]?.clear()
                }
            }
            }
        }
    }

    fun getDeviceTypeName(emptyVal: String? = "未知") = deviceUdpModel.getDeviceTypeName(emptyVal)
    val deviceTypeName: String @JvmName("deviceTypeNameValue") get() = getDeviceTypeName()

    //获取收 ip网络信息
    fun getDeviceUserIpStr(): String {
        // A userip of "nil" counts as no address, like null.
        return if (deviceConnNetType?.userip == "nil") "" else deviceConnNetType?.userip ?: ""
    }
    val deviceUserIpStr: String @JvmName("deviceUserIpStrValue") get() = getDeviceUserIpStr()

    fun getDeviceWifiSsid(emptyVal: String? = "未知") = deviceUdpModel.getDeviceWifiSsid(emptyVal)
    /**
     * For a plugin-type device with a uuid, the uuid is returned without colon removal. Otherwise
     * the mac is used: with removeColon, "aa:bb:cc" becomes "AABBCC". Any blank result is replaced
     * by emptyVal, and isRetLowercase lowercases whatever is returned.
     */
    fun getDeviceMac(
        removeColon: Boolean = true,
        emptyVal: String? = "",
        isRetLowercase: Boolean = false
    ): String {
        var value = try {
            if (isPluginType() && deviceUdpModel.uuid.isNotNullOrEmpty()) {
                deviceUdpModel.uuid ?: ""
            } else if (removeColon) {
                (deviceUdpModel.mac?.replace(":", "") ?: "").uppercase(Locale.ROOT)
            } else {
                deviceUdpModel.mac ?: ""
            }
        } catch (ex: Exception) {
            ex.logExceptionWithDefaults()
            ""
        }
        if (value.isBlank()) value = emptyVal!!
        return if (isRetLowercase) value.lowercase(Locale.ROOT) else value
    }

    /**
     * getDeviceMac(false) keeps the colons of a plain mac. A value containing "_" (such as a uuid)
     * is cut at the first "_", so "A1B2C3_x" keeps "A1B2C3", and colons are then inserted between
     * character pairs.
     */
    fun getDeviceRealMac(): String {
        var deviceMac = getDeviceMac(false)
        return if (deviceMac.contains("_")) {
            deviceMac = deviceMac.split("_").first()
            //mac地址每两个字符中间加上:
            deviceMac.insertSeparatorEveryTwoChars(':').toString()
        } else {
            deviceMac
        }
    }
    val deviceRealMac: String @JvmName("deviceRealMacValue") get() = getDeviceRealMac()

    fun getDeviceSn() = try {
        (deviceUdpModel.sn ?: "")
    } catch (ex: Exception) {
        ex.logExceptionWithDefaults()
        ""
    }
    val deviceSn: String @JvmName("deviceSnValue") get() = getDeviceSn()

    val deviceBrand: String
        get() = try {
            deviceUdpModel.brand ?: ""
        } catch (ex: Exception) {
            ex.logExceptionWithDefaults()
            ""
        }
    /**
     * Read from the current model, so it changes when updateDeviceUdpModel brings a different one;
     * DeviceManager maps and fragments use it as a key.
     */
    val curDeviceFlag: String //当前设备唯一标识
        get() = deviceUdpModel.curDeviceFlag

    //设备（固件）升级升级状态
    var fwUpdateLastStatus: FirmwareUpdateStatusBean.FirmwareUpdateStatus =
        FirmwareUpdateStatusBean.FirmwareUpdateStatus.initial

    //设备（固件）在线状态
    var ljbDevStatus: LjbDevStatus = LjbDevStatus.LJB_NORMAL

    /**
     * Replaced whole by updateDeviceUdpModel; checkUpdateVersionModel changes mode, swlink and
     * support_mode in place.
     */
    var deviceUdpModel: DeviceUdpModel = DeviceUdpModel() //当前udp状态

    /**
     * Mutates the incoming model before adopting it. For an ElbeTro model it keeps the old ssid
     * when the new one is blank, it always keeps an existing uuid over the new one, and it copies
     * support_mode and swlink lists when the new ones are null or empty.
     */
    fun updateDeviceUdpModel(newDeviceUdpModel: DeviceUdpModel, callFlag: String? = null) {
        //路由器插件未返回ssid时沿用当前ssid
        if (newDeviceUdpModel.isElbeTro() && newDeviceUdpModel.ssid.isNullOrBlank()) {
            newDeviceUdpModel.ssid = getDeviceWifiSsid("")
        }
        //保持已有的uuid
        if (deviceUdpModel.uuid.isNotNullOrEmpty()) {
            newDeviceUdpModel.uuid = deviceUdpModel.uuid
        }
        //新数据缺少字段时沿用旧值
        deviceUdpModel.support_mode?.let {
            if (it.isNotEmpty() && (newDeviceUdpModel.support_mode == null || newDeviceUdpModel.support_mode!!.isEmpty())) {
                newDeviceUdpModel.support_mode = ArrayList(it)
            }
        }
        deviceUdpModel.swlink?.let {
            if (it.isNotEmpty() && (newDeviceUdpModel.swlink == null || newDeviceUdpModel.swlink!!.isEmpty())) {
                newDeviceUdpModel.swlink = ArrayList(it)
            }
        }
        deviceUdpModel = newDeviceUdpModel
        AppUtils.helpers.logLongMessage("===mqtt=====updateDeviceUdpModel====>callFlag:${callFlag}==>deviceUdpModel:${deviceUdpModel}")
    }

    //标记是否是主机列表
    var isHostDeviceListShow: Boolean? = true

    //主机接口返回的当前的硬件版本
    fun getHardwareFirmwareVersion(): String {
        var hardwareFirmwareVersion = deviceVerModel?.firmwareVersion
        // Falls back to the cached version JSON only when the device's fragment is not in the
        // offline state, and to the plugin version when both are blank.
        if ((hardwareFirmwareVersion.isNullOrBlank() && !isCurOfflineState())) {
            hardwareFirmwareVersion = JsonUtil.fromJson(
                DeviceManager.getCacheDeviceVersionInfo(this), VersionModel::class.java
            )?.firmwareVersion
        }
        return if (hardwareFirmwareVersion.isNullOrBlank()) getHardwarePluginVersion() else hardwareFirmwareVersion
    }
    val hardwareFirmwareVersion: String @JvmName("hardwareFirmwareVersionValue") get() = getHardwareFirmwareVersion()

    //主机接口返回的当前的硬件版本
    fun getHardwarePluginVersion(): String {
        var hardwarePluginVersion = deviceVerModel?.pluginVersion
        // Same order as above: the live model, then the cache when not offline, then "".
        if (hardwarePluginVersion.isNullOrBlank() && !isCurOfflineState()) {
            hardwarePluginVersion = JsonUtil.fromJson(
                DeviceManager.getCacheDeviceVersionInfo(this), VersionModel::class.java
            )?.pluginVersion
        }
        return hardwarePluginVersion ?: ""
    }
    val hardwarePluginVersion: String @JvmName("hardwarePluginVersionValue") get() = getHardwarePluginVersion()

    //匹配主机接口返回的当前的硬件版本
    fun getDeviceVerMapFlag(pluginVersion: String = getHardwarePluginVersion()): String {
        // Plain concatenation, for example "f1" + "V4" + "2.1" gives "f1V42.1"; a null mode adds
        // the text "null".
        return curDeviceFlag + deviceUdpModel.mode + pluginVersion
    }

    /**
     * Both the colon-free uppercase mac and the sn must occur in the topic; an empty sn is found
     * in any topic.
     */
    fun topicIsSelf(topic: String) = topic.contains(getDeviceMac()) && topic.contains(getDeviceSn())

    //主机接口返回的当前的硬件类型
    fun getHardwareType() = DeviceManager.getHardwareType(deviceUdpModel.mode, curDeviceFlag)
    val hardwareType: DevModeType @JvmName("hardwareTypeValue") get() = getHardwareType()

    //Mqtt主题全路径
    fun getTopicAll(): ArrayList<String> = if (isMqtt5Dev) arrayListOf("qy_mqtt/ljbapp/${getDeviceMac()}/${getDeviceSn()}/#") else arrayListOf("qy_mqtt/ljbapp/${getDeviceMac()}/#")

    /**
     * The exhaustive when in getDevTypeStatusIcon shows the nine types; only V2 and PLUGINTPLINK
     * give false here.
     */
    fun isOlboxV3Up() = getHardwareType().run {
        this == DevModeType.V3 || this == DevModeType.V3N || this == DevModeType.V4 || this == DevModeType.X1PRO || this == DevModeType.V3C || this == DevModeType.PLUGIN || this == DevModeType.PLUGINSTEAMDECK
    }
    val isOlboxV3Up: Boolean @JvmName("isOlboxV3UpValue") get() = isOlboxV3Up()

    fun isOlboxV4OrX1Pro() = getHardwareType().run {
        this == DevModeType.V4 || isX1Pro()
    }
    val isOlboxV4OrX1Pro: Boolean @JvmName("isOlboxV4OrX1ProValue") get() = isOlboxV4OrX1Pro()

    fun isX1Pro() = getHardwareType().run {
        this == DevModeType.X1PRO
    }
    val isX1Pro: Boolean @JvmName("isX1ProValue") get() = isX1Pro()

    //主机接口返回的当前的硬件类型
    fun getHardwareTypeStr() = (if (isPluginType()) DevModeType.PLUGIN else getHardwareType()).run {
        hardwareType
    }
    val hardwareTypeStr: String @JvmName("hardwareTypeStrValue") get() = getHardwareTypeStr()

    //插件类型取配置参数，否则取默认值
    fun getHardwareVt(defaultVal: String? = "DEFAULT"): String = if (!isPluginType()) defaultVal!! else (DeviceManager.getPlugInType(this).run {
        this.config_params
    }?.takeIf { it.isNotBlank() } ?: deviceUdpModel.mode ?: defaultVal!!)


    /**
     * LJB_FLICKER, LJB_OFFLINE and LJB_FAIL all count as having no network.
     */
    fun isDevHasNetworkStatus() = ljbDevStatus == LjbDevStatus.LJB_ACC || ljbDevStatus == LjbDevStatus.LJB_NORMAL
    val isDevHasNetworkStatus: Boolean @JvmName("isDevHasNetworkStatusValue") get() = isDevHasNetworkStatus()

    //设备类型图标（区分是否有网络）
    val devTypeStatusIcon: Int @JvmName("devTypeStatusIconValue") get() = getDevTypeStatusIcon()

    /**
     * Each type has an online icon and an offline icon; PLUGIN and PLUGINTPLINK share the same
     * pair.
     */
    fun getDevTypeStatusIcon(): Int = when (getHardwareType()) {
        DevModeType.V2 -> if (isDevHasNetworkStatus()) R.drawable.ljb_ic else R.drawable.ljb_nonetwork_ic
        DevModeType.PLUGIN, DevModeType.PLUGINTPLINK -> if (isDevHasNetworkStatus()) R.drawable.lyq_ic else R.drawable.lyq_nonetwork_ic
        DevModeType.PLUGINSTEAMDECK -> if (isDevHasNetworkStatus()) R.drawable.steamdeck_ic else R.drawable.steamdeck_nonetwork_ic
        DevModeType.V3, DevModeType.V3N -> if (isDevHasNetworkStatus()) R.drawable.ljb3pro_ic else R.drawable.ljb3pro_nonetwork_ic
        DevModeType.V3C -> if (isDevHasNetworkStatus()) R.drawable.ljb3c_ic else R.drawable.ljb3c_nonetwork_ic
        DevModeType.V4 -> if (isDevHasNetworkStatus()) R.drawable.ljb4pro_ic else R.drawable.ljb4pro_nonetwork_ic
        DevModeType.X1PRO -> if (isDevHasNetworkStatus()) R.drawable.ljbx1pro_ic else R.drawable.ljbx1pro_nonetwork_ic
    }

    //网络状态图标，离线时通过pag回调对应动画
    fun getNetWorkStatusIcon(pag: (String) -> Unit): Int {
        var icon = R.drawable.line_network_ic
        // V4 and X1Pro decide wifi versus wired from the router state in networkTypeGetBean, then
        // return; other types use deviceConnNetType.
        if (isOlboxV4OrX1Pro()) {
            if (networkTypeGetBean?.type == "wisp") {
                when (ljbDevStatus) {
                    LjbDevStatus.LJB_ACC, LjbDevStatus.LJB_NORMAL, LjbDevStatus.LJB_FLICKER -> icon = R.drawable.wifi_network_ic
                    LjbDevStatus.LJB_OFFLINE, LjbDevStatus.LJB_FAIL -> {
                        pag.invoke("pag/wifi.pag")
                        icon = R.drawable.nowifi_network_ic
                    }
                }
            } else {
                when (ljbDevStatus) {
                    LjbDevStatus.LJB_ACC, LjbDevStatus.LJB_NORMAL, LjbDevStatus.LJB_FLICKER -> {}
                    LjbDevStatus.LJB_OFFLINE, LjbDevStatus.LJB_FAIL -> {
                        pag.invoke("pag/line.pag")
                        icon = R.drawable.noline_network_ic
                    }
                }
            }
            return icon
        }
        val nettype = deviceConnNetType?.nettype
        if (nettype == NetTypeCheckModel.ConnNetType.Ethernet.type) {
            when (ljbDevStatus) {
                LjbDevStatus.LJB_ACC, LjbDevStatus.LJB_NORMAL, LjbDevStatus.LJB_FLICKER -> {}
                LjbDevStatus.LJB_OFFLINE, LjbDevStatus.LJB_FAIL -> {
                    pag.invoke("pag/line.pag")
                    icon = R.drawable.noline_network_ic
                }
            }
        } else if (nettype == NetTypeCheckModel.ConnNetType.Wifi.type) {
            when (ljbDevStatus) {
                LjbDevStatus.LJB_ACC, LjbDevStatus.LJB_NORMAL, LjbDevStatus.LJB_FLICKER -> icon = R.drawable.wifi_network_ic
                LjbDevStatus.LJB_OFFLINE, LjbDevStatus.LJB_FAIL -> {
                    pag.invoke("pag/wifi.pag")
                    icon = R.drawable.nowifi_network_ic
                }
            }
        } else {
            // A nettype that is neither Ethernet nor Wifi (or is null) shows a transparent icon
            // and never calls pag.
            icon = R.drawable.transparent_bg
        }
        return icon
    }

    fun sendMustTopic() {
        sendUserData()
    }

    /**
     * 向设备发送当前用户信息并刷新设备列表
     *
     * Runs after each connect (sendMustTopic) and on each tick of the acc interval timer: a
     * logged-in user's uid and login credential go to the device (user/set), and the device list
     * with its acc speeds is requested again (its reply carries "refreshLjbAllDevSpeed").
     */
    fun sendUserData() {
        // uid and credential are sent only for a logged-in user with a non-empty uid; the device
        // list request below goes out either way.
        if (MemberManager.isLoggedIn() && MemberManager.getUserUid().isNotEmpty()) {
            sendMessage(MqttTopicEnum.TOPIC_USER_SET.topic, JsonObject().apply {
                addProperty("uid", MemberManager.getUserUid())
                addProperty("token", MemberManager.getLoginCredential())
            }.toString())
        }
        loadAllDevList("refreshLjbAllDevSpeed")
    }

    /**
     * With isForceGet false, it runs only the first time. Otherwise it asks for firmware version
     * (callback, 5 s timeout, both routes), connection type, and router network config for
     * V4/X1Pro.
     */
    fun getMustTopic(callTag: String, isForceGet: Boolean = true) {
        AppUtils.helpers.logLongMessage("===mqtt=====getMustTopic=========>callTag:$callTag==>deviceFlag:${curDeviceFlag}==>isForceGet:$isForceGet==>isAlreadyGetMustTopic:$isAlreadyGetMustTopic")
        if (!isForceGet && isAlreadyGetMustTopic) {
            return
        }
        isAlreadyGetMustTopic = true
        //获取主机当前版本信息
        this.sendMessage(
            MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic,
            true,
            5,
            callBack = object : MqttCallBack {
                // The raw reply is cached only on success, but it is parsed either way. A value
                // that JsonUtil cannot turn into a VersionModel skips checkUpdateVersionModel,
                // while the firmware check and map load always run.
                override fun result(success: Boolean, value: String?) {
                    AppUtils.helpers.logLongMessage("===mqtt=====getMustTopic=========>deviceFlag:${curDeviceFlag} success:${success} value:${value}")
                    if (success) {
                        DeviceManager.cacheDeviceVersionInfo(this@DeviceBean, value)
                    }
                    JsonUtil.fromJson(
                        value, VersionModel::class.java
                    )?.let {
                        this@DeviceBean.checkUpdateVersionModel(it)
                    }
                    DeviceManager.checkFirmwareVersion(this@DeviceBean)
                    DeviceManager.loadFirmwareVersionMap(this@DeviceBean) {
                    }
                }
            })
        // The literal text "null" is the payload; it passes the blank check in sendMessage.
        this.sendMessage(MqttTopicEnum.TOPIC_NETWORK_CONNTYPE_GET.topic, "null")
        if (isOlboxV4OrX1Pro()) {
            //获取路由器网络状态
            sendMessage(MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_GET.topic, "null")
        }
    }

    /**
     * Replaces the single extra listener; the connectListener property below reads and writes the
     * same field.
     */
    fun setConnectListener(connectListener: LocalConnectListener) {
        connectListenerSpecial = connectListener
    }

    var connectListener: LocalConnectListener?
        @JvmName("connectListenerValue") get() = connectListenerSpecial
        @JvmName("connectListenerAssign") set(value) {
            connectListenerSpecial = value
        }

    /**
     * True when this device is the one DeviceManager records as the current device fragment.
     */
    fun isCurActiveDevice() = curDeviceFlag == DeviceManager.curDevFragmentFlag
    val isCurActiveDevice: Boolean @JvmName("isCurActiveDeviceValue") get() = isCurActiveDevice()

    fun addConnectListener(connectListener: LocalConnectListener) {
        connectListenerList.add(connectListener)
    }

    fun delConnectListener(connectListener: LocalConnectListener) {
        connectListenerList.remove(connectListener)
    }

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Callbacks come from MQTT and UDP threads, so delivery is posted to the main looper. The list
     * is walked when the post runs, not when it is made, and the extra listener is called last.
     */
    internal fun notifyConnectListener(isSuccess: Boolean, errMsg: String?) {
        uiHandler.post {//统一主线程回调
            connectListenerList.forEach {
                it.onConnectListener(isSuccess, errMsg)
            }
            connectListenerSpecial?.onConnectListener(isSuccess, errMsg)
        }
    }

    /**
     * A null led_color, or one matching no LjbDevStatus, leaves the status unchanged and posts
     * nothing; otherwise RefreshDevicesStatus goes out on EventBus.
     */
    fun updateLedStatus(ledColorModel: LedColorModel) {
        ljbDevStatus = ledColorModel.led_color?.let {
            LjbDevStatus.values().find { it.ledColor == ledColorModel.led_color }
        } ?: return
        EventBus.getDefault().post(RefreshDevicesStatus(this@DeviceBean))
    }

    fun unSubscribeAll() {
        AppUtils.helpers.logLongMessage("===mqtt=====unSubscribeAll==>localConnect:${localConnect}===>localMqttV5:${localMqtt}")
        // Uses the topic of the current model, so it must match the one subscribed in
        // connectComplete.
        localMqtt?.unSubscribe(getTopicAll())
    }

    /**
     * State is detached before the client is closed. With iMqttStatusListener null, callbacks from
     * the closing client are stale and cannot set localConnect back. disconnectCallBack runs after
     * a fixed 1000 ms delay, not after the disconnect finishes.
     */
    fun disConnectLocal(
        callTag: String? = null,
        disconnectCallBack: NoArgFunction<Unit>? = null
    ) {
        AppUtils.helpers.logLongMessage("===mqtt=====disConnectLocal====>localMqttV5:$localMqtt==callTag:$callTag==>this:${curDeviceFlag}")
        val tmp = localMqtt
        localMqtt = null
        connectListenerList.clear()
        iMqttStatusListener = null
        iReceiveActionListener = null
        localConnect = false
        localDisConn = true
        isMultiLinkNodeLoadedForLocal = false
        checkUpdateSetBoxDeviceBean()
        AppUtils.helpers.runDelayedAfterLoading(1000L, {
            disconnectCallBack?.invoke()
        })
        // The disconnect call runs on its own thread, using the reference taken before localMqtt
        // was nulled.
        thread(name = "localMqtt-destroy-${curDeviceFlag}") {
            AppUtils.helpers.logLongMessage("===mqtt=====async close localMqtt====>tmp:$tmp===>callTag:$callTag=======>this:${curDeviceFlag}")
            tmp?.disconnect()
            AppUtils.helpers.logLongMessage("===mqtt=====async close localMqtt success====>tmp:$tmp===>callTag:$callTag=======>this:${curDeviceFlag}")
        }
    }

    //执行mqtt连接主机-本地
    fun execConnectLocalMqtt(updateOnceUdpCallback: ((deviceBean: DeviceBean) -> Unit)? = null) {
        AppUtils.helpers.logLongMessage("===mqtt=====execConnectLocalMqtt==>${curDeviceFlag}==>${getHardwareFirmwareVersion()}==>start mqtt:$localMqtt")
        UdpUtils.UdpForCycle().sendUdpForCycle(false, object : UdpUtils.UdpForCycle.UdpCycleCallBack {
            override fun device(udpForCycle: UdpUtils.UdpForCycle, devUdpModel: DeviceUdpModel) {
                AppUtils.helpers.logLongMessage("===mqtt=====execConnectLocalMqtt==>${curDeviceFlag}==>${getHardwareFirmwareVersion()}==>once deviceUdpModel: ${devUdpModel.curDeviceFlag}")
                if (devUdpModel.curDeviceFlag == curDeviceFlag) {
                    udpForCycle.stopUdpForCycle()
                    updateDeviceUdpModel(devUdpModel, "execConnectLocalMqtt")
                    AppUtils.helpers.logLongMessage("===mqtt=====execConnectLocalMqtt==>deviceUdpModel:${deviceUdpModel}")
                    updateOnceUdpCallback?.invoke(this@DeviceBean)
                    connectLocal(callFlag = "execConnectLocalMqtt")
                }
            }

            override fun error(errMsg: String?) {
                AppUtils.helpers.logLongMessage("===mqtt=====execConnectLocalMqtt==${curDeviceFlag}==>error:${errMsg}")
                // A UDP error or timeout is reported only while no local link is up, so an open
                // link is not marked failed.
                if (!localConnect) {
                    notifyConnectListener(false, errMsg)
                }
            }

            override fun timeOut() {
                AppUtils.helpers.logLongMessage("===mqtt=====execConnectLocalMqtt==${curDeviceFlag}==>timeOut")
                if (!localConnect) {
                    notifyConnectListener(false, "timeOut")
                }
            }
        })
    }

    /**
     * When the settings screen holds a device with the same flag, that reference is moved to this
     * instance so it reads the current state.
     */
    fun checkUpdateSetBoxDeviceBean() {
        if (DeviceManager.settingBoxDeviceBean?.curDeviceFlag == curDeviceFlag) {//更新当前操作的设备数据
            DeviceManager.settingBoxDeviceBean = this@DeviceBean
        }
    }

    /**
     * Offline means the device fragment is in OfflineDevice state; with no fragment this is false.
     */
    fun isCurOfflineState(): Boolean {
        return DeviceManager.getLjbDeviceFragment(curDeviceFlag)?.curFwStateType == LjbDeviceFragment.FwStateType.OfflineDevice
    }

    /**
     * Coming online asks for nodes over the extranet route; going offline only clears the extranet
     * flag.
     */
    fun extranetMqttConnectChange(isConnected: Boolean) {
        if (isConnected) {
            execFwPreMultiLinkMultiHopNodePingUpdate(false)
        } else {
            isMultiLinkNodeLoadedForExtranet = false
        }
    }

    fun isElbeTro() = deviceUdpModel.isElbeTro()
    val isElbeTro: Boolean @JvmName("isElbeTroValue") get() = isElbeTro()
    fun isPluginType() = deviceUdpModel.isPluginType()
    val isPluginType: Boolean @JvmName("isPluginTypeValue") get() = isPluginType()
    fun isSteamDeck() = deviceUdpModel.isSteamDeck()
    val isSteamDeck: Boolean @JvmName("isSteamDeckValue") get() = isSteamDeck()

    /**
     * SteamDeck is checked before ElbeTro; the result is a display label.
     */
    fun getMultiPlatformMsg() = if (isSteamDeck()) "SteamOS" else if (isElbeTro()) "路由器" else "联机宝"
    val multiPlatformMsg: String @JvmName("multiPlatformMsgValue") get() = getMultiPlatformMsg()
    /**
     * "%PendingMAC%" becomes getDeviceMac(). "/%PendingSn%", slash included, becomes "/sn" for
     * MQTT5 devices and is removed otherwise. For example, "a/%PendingMAC%/%PendingSn%/x" with mac
     * AABB and sn S1 gives "a/AABB/S1/x", or "a/AABB/x".
     */
    fun replaceTopic(topic: String): String = topic.replace(
        "%PendingMAC%", getDeviceMac(),
    ).replace(
        "/%PendingSn%",
        if (isMqtt5Dev) """/${getDeviceSn()}""" else ""
    )

    fun loadAllDevList(source: String? = null) {
        AppUtils.helpers.logLongMessage("===mqtt=====loadAllDevList==>source:${source}")
        // The source is passed on as msgReqStr only when it equals "refreshLjbAllDevSpeed"; any
        // other source sends null.
        sendMessage(
            MqttTopicEnum.TOPIC_DEVLIST_GET.topic,
            """{"type": "all"}""",
            if (source == "refreshLjbAllDevSpeed") source else null
        )
    }

    //获取多联节点信息（本地或外网各加载一次）
    private fun execFwPreMultiLinkMultiHopNodePingUpdate(isFromLocal: Boolean) {
        AppUtils.helpers.logLongMessage("===mqtt=====execPreMultiLinkMultiHopNodePingUpdate====isFromLocal:${isFromLocal}====>${isMultiLinkNodeLoadedForLocal}====>${isMultiLinkNodeLoadedForExtranet}")
        if (isMultiLinkNodeLoadedForLocal || isMultiLinkNodeLoadedForExtranet) {
            return
        }
        sendMessageSelectivity(
            MqttTopicEnum.TOPIC_MULTI_LINK_NODE_GET.topic,
            """{"type":"node"}""",
            isFromLocal,
            object : IPublishActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    AppUtils.helpers.logLongMessage("===mqtt=====execPreMultiLinkMultiHopNodePingUpdate====success=======isFromLocal:->${isFromLocal}")
                    if (isFromLocal) {
                        isMultiLinkNodeLoadedForLocal = true
                        checkUpdateSetBoxDeviceBean()
                    } else {
                        isMultiLinkNodeLoadedForExtranet = true
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    AppUtils.helpers.logLongMessage("===mqtt=====execPreMultiLinkMultiHopNodePingUpdate====failure=======isFromLocal:->${isFromLocal}-> exception:${exception}")
                }
            }
        )
    }

    var checkedFirmwareVerFlag: Int? = 0

    companion object {

        /**
         * Runs once, during the class's static initialization, before any use of the companion
         * members below.
         */
        init {
            NativeUtil.classes6Init0(6)
        }

        @JvmStatic
        fun receiveLocalMessage(topic: String?, msg: String?) {
            connectLocalMessage(topic, msg)
        }

        private fun connectLocalMessage(topic: String?, msg: String?) {
            try {
                AppUtils.helpers.logLongMessage("===mqtt=====local mqtt接收: topic:$topic msg:$msg")
                // true marks the message as coming from the local link. A null topic throws at !!
                // and is caught and logged like any other exception.
                MqttDataProcessing.getInstance().receiveData(true, topic!!, msg)
            } catch (e: Exception) {
                e.logExceptionWithDefaults()
            }
        }

    }

    /**
     * Publishes with QoS 1 and no retain. When localMqtt is null nothing is published and no
     * listener is called. The default listener only logs, tagged with req.
     */
    private fun sendLocalMqttMessage(mTopic: String, mData: String, req: String? = null, listener: IPublishActionListener? = null) {
        localMqtt?.publishMsg(mTopic, 1, false, mData, listener ?: object : IPublishActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                AppUtils.helpers.logLongMessage("===mqtt=====local mqtt publish success: req:$req")
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                AppUtils.helpers.logLongMessage("===mqtt=====local mqtt publish failure: req:$req exception:$exception")
            }
        })
    }

    /**
     * Rejects a blank topic or message through the listener, using a new MqttToken. The route is
     * chosen by localConnect when the processor's lambda runs. No reply callback is registered,
     * unlike the overload with MqttCallBack.
     */
    fun sendMessage(topic: String?, msg: String? = "null", msgReqStr: String? = null, listener: IPublishActionListener? = null) {
        if (topic.isNullOrBlank()) {
            listener?.onFailure(MqttToken(), NullPointerException("topic is empty!!"))
            return
        }
        if (msg.isNullOrBlank()) {
            listener?.onFailure(MqttToken(), NullPointerException("msg is empty!!"))
            return
        }

        MqttDataProcessing.getInstance().addDuplicateRemovalFlag(replaceTopic(topic), msg, msgReqStr) { mTopic, mData ->
            AppUtils.helpers.logLongMessage("mqtt发送: localConnect-${localConnect} extNetworkConnect5-${MqttManager.extNetworkConnectV5} extNetworkConnect3-${MqttManager.extNetworkConnectV3}: topic:$mTopic msg:$mData")
            if (localConnect) {
                sendLocalMqttMessage(mTopic, mData, null, listener)
            } else {
                MqttManager.sendExtranetMqttMessage(this, mTopic, mData, listener)
            }
        }
    }

    /**
     * mqtt发送选择器
     * @param isLocalMqtt 是否发送局域网
     */
    fun sendMessageSelectivity(topic: String?, msg: String? = "null", isLocalMqtt: Boolean = false, listener: IPublishActionListener? = null) {
        if (topic.isNullOrBlank()) {
            listener?.onFailure(MqttToken(), NullPointerException("topic is empty!!"))
            return
        }
        if (msg.isNullOrBlank()) {
            listener?.onFailure(MqttToken(), NullPointerException("msg is empty!!"))
            return
        }

        MqttDataProcessing.getInstance().addDuplicateRemovalFlag(replaceTopic(topic), msg) { mTopic, mData ->
            AppUtils.helpers.logLongMessage("mqtt发送: localConnect-${localConnect} extNetworkConnect5-${MqttManager.extNetworkConnectV5} extNetworkConnect3-${MqttManager.extNetworkConnectV3}: topic:$mTopic msg:$mData")
            if (isLocalMqtt) {
                sendLocalMqttMessage(mTopic, mData, null, listener)
            } else {
                MqttManager.sendExtranetMqttMessage(this, mTopic, mData, listener)
            }
        }
    }

    /**
     * Publishes to the extranet route every time, and to the local client too while localConnect
     * is true; the same listener is handed to both publishes.
     */
    fun sendMessageAll(topic: String?, msg: String? = "null", listener: IPublishActionListener? = null) {
        if (topic.isNullOrBlank()) {
            listener?.onFailure(MqttToken(), NullPointerException("topic is empty!!"))
            return
        }
        if (msg.isNullOrBlank()) {
            listener?.onFailure(MqttToken(), NullPointerException("msg is empty!!"))
            return
        }
        MqttDataProcessing.getInstance().addDuplicateRemovalFlag(replaceTopic(topic), msg) { mTopic, mData ->
            AppUtils.helpers.logLongMessage("mqtt发送: localConnect-${localConnect} extNetworkConnect5-${MqttManager.extNetworkConnectV5} extNetworkConnect3-${MqttManager.extNetworkConnectV3}: topic:$mTopic msg:$mData")
            if (localConnect) {
                sendLocalMqttMessage(mTopic, mData, null, listener)
            }
            MqttManager.sendExtranetMqttMessage(this, mTopic, mData, listener)
        }
    }

    /**
     * A value of 5 adds the sn segment to getTopicAll and replaceTopic.
     */
    val isMqtt5Dev: Boolean
        get() = deviceUdpModel.mqtt == 5

    val isContain5GWifi: Boolean
        get() = deviceUdpModel.exist5GWifi()

    /**
     * Request/response send. Blank input is reported through callBack with success false. The
     * request id is msgReqStr or a fresh UUID, and a ReqDataModel holding the callback is stored
     * under it in msgReqCallbackMap.
     */
    fun sendMessage(
        topic: String?,
        allPublish: Boolean = false,
        timeOutSecond: Int? = 30,
        msg: String? = "null",
        onlyCallBack: Boolean = false,
        msgReqStr: String? = null,
        callBack: MqttCallBack? = null
    ) {
        if (topic.isNullOrBlank()) {
            callBack?.result(false, "topic is empty!!")
            return
        }
        if (msg.isNullOrBlank()) {
            callBack?.result(false, "msg is empty!!")
            return
        }
        // A fresh UUID keeps two identical requests apart; reusing a msgReqStr overwrites the
        // earlier map entry with that key.
        val req = msgReqStr ?: UUID.randomUUID().toString()

        MqttDataProcessing.getInstance().addDuplicateRemovalFlag(replaceTopic(topic), msg, req) { mTopic, mData ->
            AppUtils.helpers.logLongMessage("===mqtt=====mqtt发送: localConnect-${localConnect} extNetworkConnect5-${MqttManager.extNetworkConnectV5} extNetworkConnect3-${MqttManager.extNetworkConnectV3}: topic:$mTopic msg:$mData")
            // Registered before publishing, so a fast reply can still find its callback. The
            // timeout is stored in ms; for example, 5 gives 5000. A null timeOutSecond waits the
            // default 30 s.
            MqttDataProcessing.getInstance().msgReqCallbackMap[req] =
                ReqDataModel(CommonUtils.getServerTime(), (timeOutSecond ?: 30) * 1000L, onlyCallBack, callBack)
            // Without allPublish there is exactly one route. With it, the local client is used
            // when connected and the extranet route is always used; neither publish gets a
            // listener.
            if (!allPublish) {
                if (localConnect) {
                    sendLocalMqttMessage(mTopic, mData, req)
                } else {
                    MqttManager.sendExtranetMqttMessage(this, mTopic, mData)
                }
            } else {
                if (localConnect) {
                    sendLocalMqttMessage(mTopic, mData, req)
                }
                MqttManager.sendExtranetMqttMessage(this, mTopic, mData)
            }
        }
    }
}
