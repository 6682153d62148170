/*
 * Routes MQTT traffic between the app and its devices. Outgoing payloads get an increasing
 * "msgseq" and an optional "msgreq". On receipt, a payload whose sequence is not newer than the
 * last one seen on its topic is dropped; an accepted one first answers any waiting request
 * callback, then is matched against each device's resolved reply topics and turned into EventBus
 * or LiveData updates. One shared instance from getInstance holds the per-topic sequence map and
 * the pending-callback map. An RxJava interval started in init fails overdue callbacks, posts a
 * global tick and periodically queries every device's firmware version.
 */
package mqtt

import android.app.Activity

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import compose.eventlivedata.NetworkLiveData
import events.FirmwareUpdateStatusBean
import events.LedColorEvent
import events.LedStateEvent
import events.LogEvent
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.post
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import models.ConnectionStatusDelayLostModel
import models.Dev
import models.DeviceOnlineStatusBean
import models.LedColorModel
import models.LedStateModel
import models.LjbAccDelayLostModel
import models.LjbSwlinkDataBean
import models.MqttDeviceListModel
import models.MqttRuleDevListModel
import models.MultiLinkMultiAreaPathBean
import models.NetBootprotoModel
import models.NetRepeaterModel
import models.NetTypeCheckModel
import models.NetworkExceptionRecordModel
import models.NetworkWispModel
import models.NetworkWwanScanModel
import models.ResultNodeDelayModel
import models.RouterSpeedBean
import models.ScanWifiModel
import models.VersionModel
import models.WlanConfGetModel
import mqtt.MqttDataProcessing.MqttTopicEnum.*
import mqtt.enum_.LjbDevStatus
import org.greenrobot.eventbus.EventBus
import ui.nfc.model.NfcSetModelResult
import ui.setting4pro.network.bean.NetworkTypeGetBean
import ui.setting4pro.wifi.bean.WlanConfGetBean
import utils.AccManager
import utils.AppUtils
import utils.JsonUtil
import utils.MemberManager
import utils.CommonUtils.getServerTime
import utils.logException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * The Disposable returned by the interval subscription in init is not kept, and this annotation
 * silences the lint check for that ignored result.
 */
@SuppressLint("CheckResult")
class MqttDataProcessing : CoroutineScope {

    /**
     * Built on each read from the same job, so every launch in this class runs on IO threads as a
     * child of that one SupervisorJob, where a failing callback does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO
    /**
     * Created once, on the first read of coroutineContext, and shared by every coroutine launched
     * here.
     */
    val job: Job by lazy { SupervisorJob() }

    /**
     * Pending replies keyed by their msgreq string. This class only reads and removes entries: on
     * a matching reply in mqttDataDuplicateRemoval, or when the timer in init finds the entry
     * overdue. It is a concurrent map because the timer thread and the receiving thread both touch
     * it.
     */
    var msgReqCallbackMap = ConcurrentHashMap<String, ReqDataModel>()
    /**
     * Last stamped outgoing sequence, shared by every topic. At 0 the first stamp takes the server
     * time, then each call adds one: if getServerTime returns 5000, stamps go 5000, 5001, 5002.
     */
    private var curMsgSequence = 0L
    /**
     * Highest msgseq accepted so far for each incoming topic; a later message on that topic must
     * carry a strictly larger value to be processed.
     */
    private val msgSequenceMap = ConcurrentHashMap<String, Long>()

    /**
     * Each constant holds a topic template whose %PendingMAC% and %PendingSn% (or %uid%)
     * placeholders are filled in before use. receiveData and dataProcessing compare incoming
     * topics against a template passed through a device's replaceTopic, and extDataProcessing
     * fills %uid% with the logged-in user's uid.
     */
    enum class MqttTopicEnum(var topic: String = "") {
        // Templates under the qy_mqtt/ljb/ prefix are ones the app sends on; receiveData drops any
        // incoming topic that contains that prefix, while the qy_mqtt/ljbapp/ reply topics further
        // down do not contain it.
        TOPIC_DEVLIST_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/devlist/get"),

        TOPIC_LED_COLOR_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/led/color/get"),

        TOPIC_NETWORK_CONNTYPE_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/conntype/get"),//网络类型

        TOPIC_DEVLIST_SWLINK_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/swlink/get"),//获取交换链路

        TOPIC_NETWORK_WAN_CONF_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wan/conf/get"),
        TOPIC_NETWORK_WWAN_BEACON_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wwan/beacon/get"),//获取附近wifi
        TOPIC_NETWORK_WWAN_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wwan/conf/set"),//设置wwan
        TOPIC_NETWORK_WWAN_CONF_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wwan/conf/get"),//获取wwan
        TOPIC_NETWORK_WISP_CONF_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wisp/conf/get"),//获取wifi渐进配置
        TOPIC_NETWORK_WWAN_SCAN_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wwan/scan/get"),//查询扫描结果
        TOPIC_NETWORK_WISP_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wisp/conf/set"),//设置wifi渐进配置
        TOPIC_NETWORK_WAN_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wan/conf/set"),//设置上网方式
        TOPIC_LED_STATE_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/led/button/get"),
        TOPIC_LED_STATE_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/led/button/set"),
        TOPIC_NETWORK_WLAN_CONF_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wlan/conf/get"),//加速器wifi设置
        TOPIC_DOWNLOAD_LINE_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/down_line/get"),//设备下线
        TOPIC_DOWNLOAD_LINE_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/down_line/set"),//设备下线
        TOPIC_REBOOT_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/reboot/set"), //设备重启
        TOPIC_DEV_RESET_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/reset/set"),//设备重置
        TOPIC_SET_DEVICE_RULE("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/sys/devlist/rule/set"),//设置设备黑名单
        TOPIC_GET_DEVICE_RULE("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/sys/devlist/rule/get"),//获取设备黑名单
        TOPIC_GAMER_DEVLIST_FORBID_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/devlist/forbid/set"),//设置设备封停
        TOPIC_GAMER_DEVLIST_FORBID_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/devlist/forbid/get"),//获取设备封停列表

        TOPIC_LOG_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/log/get"),//获取系统日志
        TOPIC_USER_UNBIND("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/user/unbind"), //解除绑定
        TOPIC_USER_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/user/set"), //app绑定后通知
        TOPIC_DEV_FIRMWARE_VERSION_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/firmware/version/get"),

        TOPIC_NETWORK_WLAN_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/network/wlan/conf/set"),
        TOPIC_GAMER_ACC_CONF_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/acc/conf/get"),//获取加速设置
        TOPIC_GAMER_ACC_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/acc/conf/set"),//设置加速
        TOPIC_GAMER_ACC_SHUT_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/acc/shut/set"),//加速结束

        TOPIC_DELETE_DEVICE("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/sys/devlist/host/del"),//删除设备

        TOPIC_COMMONLY_DEVICES_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/common/use/devices"),//设置常用设备
        TOPIC_GAME_ACC_QUALITY_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/acc/quality/get"),
        TOPIC_HOST_GAME_INFO_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/sys/hostinfo"),
        TOPIC_GAME_ACC_QUALITY_DUMP_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/acc/quality/dump"),
        TOPIC_GAME_ACC_QUALITY_RECORD_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/acc/quality/record"),

        //下载更新
        TOPIC_FIRMWARE_UPDATE_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/dev/firmware/update/set"),

        //获取状态,设备节点网络质量
        TOPIC_GAMER_NODE_QUALITY_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/gamer/node/quality/get"),

        //多链路
        TOPIC_MULTI_LINK_NODE_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/acc/jumps/set"),
        TOPIC_MULTI_LINK_PATH_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/acc/jumps/path/get"),//多链路节点路径

        //更新id和版本
        TOPIC_PLUGIN_UPDATE_INFO_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/plug/set"),

        //设置水滴信息
        TOPIC_SET_DEVICE_CONF("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/acc/act/set"),

        //获取游戏状态
        TOPIC_GAME_INSTALL_MOD_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/mod/info"),
        //执行游戏操作
        TOPIC_GAME_MOD_ACT_EXEC("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/mod/act"),//执行游戏操作

        //路由器
        //设置/获取 上网方式
        TOPIC_ROUTER_NETWORK_NET_CONF_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/network/net/conf/get"),
        TOPIC_ROUTER_NETWORK_NET_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/network/net/conf/set"),
        //获取 wifi配置
        TOPIC_ROUTER_NETWORK_WLAN_CONF_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/network/wlan/conf/get"),
        TOPIC_ROUTER_NETWORK_WLAN_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/network/wlan/conf/set"),
        //获取 网速
        TOPIC_ROUTER_NETWORK_NET_STATUS_GET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/network/net/status/get"),
        //4pro使用这个topic来获取wifi信息
        TOPIC_ROUTER_4PRO_NETWORK_WLAN_CONF_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/network/wlan/conf/set"),

        //NFC获取和设置
        TOPIC_NFC_WRITE_SET("qy_mqtt/ljb/%PendingMAC%/%PendingSn%/nfc/set"),

        //返回数据的topic
        TOPIC_DEV_WILL("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/will"),//设备心跳消息
        TOPIC_DEVLIST("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/gamer/devlist"),
        TOPIC_LED_COLOR("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/led/color"),
        TOPIC_LED("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/led/button"),

        TOPIC_NETWORK_CONNTYPE("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/network/conntype"),
        TOPIC_DEVLIST_SWLINK_PULL("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/swlink"),//获取交换链路

        TOPIC_NETWORK_WAN_CONF("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/network/wan/conf"),
        TOPIC_NETWORK_WWAN_BEACON("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/network/wwan/beacon"),//获取附近wifi
        TOPIC_NETWORK_WWAN_CONF("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/network/wwan/conf"),//获取wwan
        TOPIC_NETWORK_WISP_CONF("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/network/wisp/conf"),
        TOPIC_NETWORK_WWAN_SCAN("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/network/wwan/scan"),//查询扫描结果
        TOPIC_NETWORK_WLAN_CONF("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/network/wlan/conf"),
        TOPIC_DOWNLOAD_LINE_RES("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/down_line"),
        TOPIC_DEV_RULE_GET("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/sys/devlist/rule/get"),//获取设备黑名单和设备封停列表
        TOPIC_DEVLIST_FORBID_GET("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/gamer/devlist/forbid/get"),//获取设备被封停列表
        TOPIC_LOG("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/log"), //系统日志
        TOPIC_DEV_FIRMWARE_UPPHASE("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/firmware/upphase"), //硬件升级操作
        TOPIC_GAMER_ACC_CONF("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/gamer/acc/conf"),
        TOPIC_DEV_FIRMWARE_VERSION("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/dev/firmware/version"),
        TOPIC_GAMER_NODE_QUALITY("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/gamer/node/quality"),//节点状态
        TOPIC_GAME_ACC_QUALITY("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/gamer/acc/quality/get"),
        TOPIC_GAME_ACC_QUALITY_DUMP("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/gamer/acc/quality/dump"),
        TOPIC_GAME_ACC_QUALITY_RECORD("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/gamer/acc/quality/record"),
        TOPIC_MULTI_LINK_PATH("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/acc/jumps/path/get"),

        //路由器
        TOPIC_ROUTER_NETWORK_NET_CONF("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/network/net/conf/get"),
        TOPIC_ROUTER_NETWORK_WLAN_CONF("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/network/wlan/conf/get"),
        //获取 网速
        TOPIC_ROUTER_NETWORK_NET_STATUS("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/network/net/status/get"),

        //NFC获取和设置
        TOPIC_NFC_WRITE("qy_mqtt/ljbapp/%PendingMAC%/%PendingSn%/nfc/set"),

        //外部使用
        TOPIC_DEVICE_UNBIND("qy_mqtt/ljb/%uid%/device_unbind"), //设备解绑
        TOPIC_USER_OFFLINE("qy_mqtt/user/%uid%/ljb_app/v1/user_offline"), //设备被踢下线
        TOPIC_DEVICE_MAC_UPDATE("qy_mqtt/ljb/%uid%/v1/device_info/update"), //设备的mac地址和sn更新

        /**
         * 获取游戏加速信息（如节点信息和进程状态）
         */
        TOPIC_HOTSPOT_ACCT_INFO("qy_mqtt/app/%uid%/gamer/acct/success")
    }

    /**
     * Seconds counted by the timer in init, not milliseconds: each tick adds intervalPeriodMills,
     * and the counter is reset to 0 when it reaches 60.
     */
    private var curAccumulatedMills: Int = 0
    /**
     * Prefix of the msgreq used by the periodic version query. A reply carrying it still answers
     * its callback but is never fanned out to dataProcessing.
     */
    private val mqttKeepAliveFlag: String = "Keep-Alive"
    /**
     * Tick period in seconds. The interval reads it only once, when it is built, while every tick
     * also adds it to curAccumulatedMills.
     */
    private var intervalPeriodMills: Int = 2

    /**
     * Starts the timer as soon as the singleton is constructed; it runs for the life of the
     * instance.
     */
    init {
        job1@ run {}
        // First tick after 1 second, then one every intervalPeriodMills seconds (2), all handled
        // on the io scheduler.
        Observable.interval(1, intervalPeriodMills.toLong(), TimeUnit.SECONDS)
            .map {
                // Picks one overdue request key per tick, or an empty string if none. When several
                // are overdue, the last one iterated wins, and the rest are picked on later ticks.
                var topic = ""
                if (!msgReqCallbackMap.isEmpty()) {
                    for (mutableEntry in msgReqCallbackMap.entries) {
                        // An entry is overdue once time plus timeOut is below the server time, so
                        // both fields must be in the same unit as getServerTime.
                        if (mutableEntry.value.time + mutableEntry.value.timeOut < getServerTime()) {
                            topic = mutableEntry.key
                        }
                    }
                }
                topic
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { assembleTime ->
                curAccumulatedMills += intervalPeriodMills
                // At 2 seconds per tick this fires every 30 ticks: the counter goes 2, 4, …, 60
                // and then resets to 0.
                if (curAccumulatedMills >= 60) {
                    curAccumulatedMills = 0
                    // Every known device gets the query, whether or not a request of its own is
                    // pending.
                    val it = DeviceManager.allDeviceList
                    for (bean in it) {
                        // The msgreq "Keep-Alive-<curDeviceFlag>" lets mqttDataDuplicateRemoval
                        // hand the reply to this callback while keeping it out of the normal event
                        // fan-out.
                        bean.sendMessage(
                            MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic, true, 5,
                            null,
                            true, "$mqttKeepAliveFlag-${bean.curDeviceFlag}",
                            object : MqttCallBack {
                                override fun result(success: Boolean, value: String?) {
                                    if (success) {
                                        // Only a successful reply refreshes the cached version
                                        // data; a timeout leaves the old cache in place.
                                        DeviceManager.cacheDeviceVersionInfo(bean, value)
                                    }
                                }
                            }
                        )
                    }
                }

                // Posted on every tick, before the early returns below, so listeners get a steady
                // heartbeat whether or not any request is overdue.
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgGlobalIntervalData))
                // A blank value from map means nothing was overdue on this tick.
                if (assembleTime.isBlank()) {
                    return@subscribe
                }
                // The map may have been emptied by a reply that arrived between map and subscribe.
                if (msgReqCallbackMap.isEmpty()) {
                    return@subscribe
                }
                val toDelTopic = mutableListOf<String>()
                // Keys are unique, so at most one entry matches the overdue key.
                for (mutableEntry in msgReqCallbackMap.entries) {
                    if (mutableEntry.key != assembleTime) {
                        continue
                    }
                    // The callback runs asynchronously with (false, "timeout"); the entry can be
                    // removed below before that callback has started.
                    launch(coroutineContext) {
                        mutableEntry.value.callBack?.result(false, "timeout")
                    }
                    toDelTopic.add(mutableEntry.key)
                }
                // Removal happens after the loop, so the map is not changed while it is being
                // iterated.
                for (topicDel in toDelTopic) {
                    msgReqCallbackMap.remove(topicDel)
                }
            }
    }

    /**
     * Topic prefixes, placeholders and the single instance.
     */
    companion object {

        /**
         * Used by receiveData to recognise and drop the app's own request topics.
         */
        const val pendingHeader = "qy_mqtt/ljb/"
        const val pendingHeaderUser = "qy_mqtt/user/"
        const val pendingHeaderExtra = "qy_mqtt/app/"
        const val pendingHeaderResult = "qy_mqtt/ljbapp/"

        /**
         * Placeholder for a device's MAC in the MqttTopicEnum templates.
         */
        const val pendingMacConstant: String = "%PendingMAC%"
        /**
         * Includes the leading slash, so replacing this constant also replaces the slash before
         * the serial number.
         */
        const val pendingSnConstant: String = "/%PendingSn%"
        const val pendingUidConstant = "%uid%"

        const val refreshLjbAllDevSpeed = "refreshLjbAllDevSpeed"

        /**
         * Assigned once by getInstance and never cleared in this class.
         */
        private var instance: MqttDataProcessing? = null

        /**
         * Lazily builds the one instance shared by every caller, which also starts the timer in
         * init.
         */
        @JvmStatic
        fun getInstance(): MqttDataProcessing {
            if (instance == null) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building a second instance.
                synchronized(MqttDataProcessing::class.java) {
                    if (instance == null) {
                        instance = MqttDataProcessing()
                    }
                }
            }
            return instance!!
        }

        /**
         * A payload equal to this literal text is replaced by addDuplicateRemovalFlag with a fresh
         * JSON object that carries only msgseq and msgreq.
         */
        const val DefaultNullMsgStr: String = "null"
    }

    /**
     * Accepts a payload only if its msgseq is newer than the last one accepted on the same topic,
     * so duplicates and stale repeats are dropped. For an accepted payload, a pending callback
     * registered under its msgreq is run with (true, data) and removed. msg is then called unless
     * the msgreq carries the keep-alive prefix or the callback entry asked for onlyCallBack.
     * Anything that fails to parse is passed to msg unchecked.
     */
    private fun mqttDataDuplicateRemoval(
        topic: String,
        data: String?,
        msg: (topic: String, msg: String?, msgReq: String?) -> Unit
    ) {
        try {
            // A payload that is not a JSON object, or parses to null, throws here and takes the
            // catch path.
            val baseBean = JsonUtil.fromJson(data, JsonObject::class.java) as JsonObject
            // A missing msgseq makes get return null and asLong throw, so an unsequenced payload
            // is also forwarded through the catch path.
            val msgSequence = baseBean.get("msgseq").asLong
            // Optional request id echoed back by the device; null when absent.
            val msgReq = baseBean.get("msgreq")?.asString
            // The two branches below share the same callback and forwarding steps and differ only
            // in whether an older sequence has to be compared first.
            if (msgSequenceMap.containsKey(topic)) {
                val oldMsgSequence = msgSequenceMap[topic]!!
                // Strictly newer only: with 5001 stored, another 5001 is logged and dropped, while
                // 5002 is accepted and stored.
                if (oldMsgSequence < msgSequence) {
                    msgSequenceMap[topic] = msgSequence
                    var onlyCallBack = false
                    // The callback runs only if the request has not already timed out and been
                    // removed by the timer.
                    if (msgReq != null && msgReqCallbackMap.containsKey(msgReq)) {//消息来源回调
                        msgReqCallbackMap[msgReq]?.let {
                            launch(coroutineContext) {
                                it.callBack?.result(true, data)
                            }
                            // When the entry asks for onlyCallBack, the reply goes to its
                            // requester alone and not to the event fan-out.
                            onlyCallBack = it.onlyCallBack
                        }
                        // Removed after launching, so a second reply with the same msgreq finds no
                        // callback.
                        msgReqCallbackMap.remove(msgReq)
                    }
                    // True when msgReq is null or lacks the keep-alive prefix, so keep-alive
                    // replies answer their callback but are never fanned out.
                    if (msgReq?.startsWith(mqttKeepAliveFlag) != true && !onlyCallBack) {
                        msg(topic, data, msgReq)
                    }
                } else {
                    AppUtils.log(
                        "====>mqtt seq message抛弃 -> topic:$topic  oldMsgSequence:${oldMsgSequence}" +
                                " msgSequence:$msgSequence msg:$data"
                    )
                }
            } else {
                // The first message ever seen on a topic is always accepted and becomes the
                // baseline for later ones.
                msgSequenceMap[topic] = msgSequence
                var onlyCallBack = false
                if (msgReq != null && msgReqCallbackMap.containsKey(msgReq)) {//消息来源回调
                    msgReqCallbackMap[msgReq]?.let {
                        launch(coroutineContext) {
                            it.callBack?.result(true, data)
                        }
                        onlyCallBack = it.onlyCallBack
                    }
                    msgReqCallbackMap.remove(msgReq)
                }
                if (msgReq?.startsWith(mqttKeepAliveFlag) != true && !onlyCallBack) {
                    msg(topic, data, msgReq)
                }
            }
        } catch (ex: Exception) {
            // On any parse failure the payload is forwarded unchanged with no request id, and the
            // sequence map is left untouched.
            msg(topic, data, null)
        }
    }

    /**
     * Stamps an outgoing payload with the next msgseq and, when given, a msgreq, then hands the
     * result to join. The sequence is advanced before parsing, so even a payload that falls back
     * to the unstamped path uses up a number.
     */
    fun addDuplicateRemovalFlag(
        topic: String,
        data: String,
        msgReqStr: String? = null,
        join: (topic: String, data: String) -> Unit
    ) {
        try {
            // Zero or below means nothing has been stamped yet, so numbering starts from the
            // server time instead of 1.
            if (curMsgSequence <= 0) {
                curMsgSequence = getServerTime()
            } else {
                curMsgSequence++
            }

            // The literal "null" payload is replaced by a new object, because it cannot be parsed
            // as a JSON object to stamp.
            if (data == DefaultNullMsgStr) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("msgseq", curMsgSequence.toString(10))
                // A null or blank msgReqStr adds no msgreq, so the reply cannot be matched to a
                // callback.
                if (!msgReqStr.isNullOrBlank()) {
                    jsonObject.addProperty("msgreq", msgReqStr)
                }
                // Written as a decimal string; mqttDataDuplicateRemoval reads it back with asLong,
                // which Gson parses from that string.
                join(topic, jsonObject.toString())
            } else {
                // Keeps the caller's fields; addProperty overwrites any msgseq or msgreq already
                // present.
                val baseBean = JsonUtil.fromJson(data, JsonObject::class.java) as JsonObject
                baseBean.addProperty("msgseq", curMsgSequence.toString(10))
                if (!msgReqStr.isNullOrBlank()) {
                    baseBean.addProperty("msgreq", msgReqStr)
                }
                join(topic, baseBean.toString())
            }

        } catch (ex: Exception) {
            // A payload that is not a JSON object is sent as it is, without msgseq, so the
            // receiver handles it through its catch path.
            join(topic, data)
        }
    }

    /**
     * Handles topics scoped to the user uid rather than to a device. The payload is only logged;
     * each matching topic triggers a refresh or an event.
     */
    fun extDataProcessing(topic: String, msg: String?) {
        // Without a logged-in user and a non-empty uid, the templates cannot be resolved, so every
        // topic is ignored.
        if (MemberManager.isLoggedIn() && MemberManager.getUserUid().isNotEmpty()) {
            when {
                // Each template has %uid% replaced by the current uid before an exact comparison;
                // a topic matching none of the three does nothing.
                topic == TOPIC_DEVICE_UNBIND.topic.replace(
                    pendingUidConstant,
                    MemberManager.getUserUid()
                ) -> {
                    AppUtils.log("external mqtt 处理接收: topic:$topic msg:$msg")
                    DeviceManager.getDeviceEventList()
                }

                topic == TOPIC_USER_OFFLINE.topic.replace(
                    pendingUidConstant,
                    MemberManager.getUserUid()
                ) -> {
                    AppUtils.log("external mqtt 处理接收: topic:$topic msg:$msg")
                    DeviceManager.getUserEventList(false)
                }

                topic == TOPIC_DEVICE_MAC_UPDATE.topic.replace(
                    pendingUidConstant,
                    MemberManager.getUserUid()
                ) -> {
                    AppUtils.log("external mqtt 处理接收: topic:$topic msg:$msg")
                    // Posts MsgOperationEvent with the code 9 and no payload.
                    post(MsgOperationEvent(9))
                }
            }
        }
    }

    /**
     * Entry point for device messages. A will (heartbeat) topic first triggers a version query for
     * its device; the payload then passes the sequence check once and is fanned out to every
     * eligible device and finally to the set-both device.
     */
    fun receiveData(isMqtt5orLocal: Boolean, mTopic: String, mData: String?) {
        // A blank topic has nothing to match against.
        if (mTopic.isBlank()) return
        // Topics under qy_mqtt/ljb/ are the app's own request topics; reply topics live under
        // qy_mqtt/ljbapp/, which does not contain this prefix.
        if (mTopic.contains(pendingHeader)) {
            return
        }
        // The heartbeat check runs before and apart from the sequence check; dataProcessing itself
        // has no branch for the will topic.
        for (deviceBean in DeviceManager.allDeviceList) {
            // An MQTT5 device only takes messages delivered with isMqtt5orLocal set.
            if (deviceBean.isMqtt5Dev) {
                if (!isMqtt5orLocal) continue
            }

            // Exact match against this device's resolved will topic.
            if (mTopic == deviceBean.replaceTopic(TOPIC_DEV_WILL.topic)) {
                //接收到设备的状态数据
                deviceBean.dataJitter(mTopic, mData) {
                    // The reply to this version query decides whether the device counts as online,
                    // which is posted below.
                    deviceBean.sendMessage(
                        TOPIC_DEV_FIRMWARE_VERSION_GET.topic, false, 5,
                        null,
                        false, null,
                        object : MqttCallBack {
                            override fun result(success: Boolean, value: String?) {
                                if (success) {
                                    DeviceManager.cacheDeviceVersionInfo(deviceBean, value)
                                }
                                // A failed query drops every sequence record for the device, so
                                // its next messages are accepted whatever their msgseq; a success
                                // instead triggers sendMustTopic.
                                if (!success) {
                                    clearDataDuplicateRemoval(deviceBean)
                                } else {
                                    deviceBean.sendMustTopic()
                                }
                                // Posted for both outcomes, carrying success as the online flag.
                                post(
                                    DeviceOnlineStatusBean(success).supplyBaseInfo(deviceBean)
                                )
                            }

                        }
                    )
                }
            }
        }

        // The sequence check runs once per incoming message, before the fan-out to devices. A
        // message dropped here reaches no device.
        // An MQTT5 device's message arriving over MQTT3 is not recorded, so its MQTT5 copy is kept.
        if (!isMqtt5orLocal && DeviceManager.allDeviceList.any { it.isMqtt5Dev && it.topicIsSelf(mTopic) }) return
        // The lambda's topic equals mTopic, so both arguments passed to dataProcessing carry the
        // same string.
        mqttDataDuplicateRemoval(
            mTopic, mData
        ) { topic, data, msgReq ->
            try {
                //为避免 mqtt3与mqtt5 设备同时上传相同数据
                for (it in DeviceManager.allDeviceList) {
                    // The same MQTT3/MQTT5 filter as the heartbeat loop applies to the fan-out.
                    if (it.isMqtt5Dev) {
                        if (!isMqtt5orLocal) continue
                    }
                    // Every eligible device gets the message, but a branch in dataProcessing only
                    // fires when the topic equals that device's resolved template.
                    dataProcessing(mTopic, it, topic, data, false, msgReq)
                }
                // The set-both device gets a second pass with isSetBothDeviceEvent true, so its
                // events are tagged differently.
                DeviceManager.getSetBothDeviceBean()?.let {
                    if (it.isMqtt5Dev) {
                        // Skips only this block, like continue in the loop above.
                        if (!isMqtt5orLocal) return@let
                    }
                    // flagStr receives the payload's msgreq; only the device list branch uses it.
                    dataProcessing(mTopic, it, topic, data, true, msgReq)
                }
            } catch (ex: Exception) {
                // Exceptions from any branch are logged here, so one bad payload does not escape
                // to the caller.
                ex.logException("receiveData")
            }
        }
    }

    /**
     * Matches topic against this device's resolved reply templates in order; the first match wins
     * and an unmatched topic is ignored. Most branches parse the JSON into a model and post it
     * through supplyBaseInfo(device, isSetBothDeviceEvent). The quality, download-line and
     * blacklist branches post a MsgOperationEvent without device info.
     */
    internal fun dataProcessing(
        mTopic: String,
        it: DeviceBean,
        topic: String,
        data: String?,
        isSetBothDeviceEvent: Boolean,
        flagStr: String? = null
    ) {
        // Device list replies pass through dataJitter, so only data that gets past it reaches the
        // lambda, which may receive a different data value than the one passed in.
        if (topic == it.replaceTopic(TOPIC_DEVLIST.topic)) {//请求设备列表返回
            it.dataJitter(mTopic, data) { data ->//返回设备列表
                JsonUtil.fromJson(data, MqttDeviceListModel::class.java)?.apply {
                    // Tags the list with the request id, so the screen that asked can recognise
                    // its own reply.
                    flagStr?.let { msgReq ->
                        this.flag = msgReq
                    }
                    // Each entry has its MAC lowercased, acctime scaled and belongDevFlag set to
                    // the reporting device; null entries are skipped.
                    this.dev_list?.forEach { dd ->
                        dd?.let { ddd ->
                            ddd.mac = ddd.mac?.lowercase(Locale.ROOT)
                        }
                        // acctime is multiplied by 1000 after toLong: 90 becomes 90000.
                        dd?.let { ddd ->
                            ddd.acctime?.let { time ->
                                ddd.acctime = time.toLong() * 1000
                            }
                        }
                        // Records which device reported this entry.
                        dd?.let { ddd ->
                            ddd.belongDevFlag = it.curDeviceFlag
                        }
                    }
                    // supplyBaseInfo is called on the model itself here, since apply makes it the
                    // receiver.
                    post(supplyBaseInfo(it, isSetBothDeviceEvent))
                }
            }
        } else if (topic == it.replaceTopic(TOPIC_NETWORK_CONNTYPE.topic)) {//网络类型
            // A reply that parses to null posts nothing, as in the similar branches below.
            JsonUtil.fromJson(data, NetTypeCheckModel::class.java)?.let { bean ->
                post(bean.supplyBaseInfo(it, isSetBothDeviceEvent))
            }
        } else if (topic == it.replaceTopic(TOPIC_DEV_FIRMWARE_VERSION.topic)) {//获取设备信息和是否有更新
            // Besides posting, the version reply updates the max acc count, the set-both device's
            // model and the version cache.
            JsonUtil.fromJson(data, VersionModel::class.java)?.apply {
                // Only a positive accmax changes the max acc count; null or 0 keeps the previous one.
                if ((accmax ?: 0) > 0) {
                    AccManager.setMaxAccCount(accmax!!)
                }
                post(supplyBaseInfo(it, isSetBothDeviceEvent))
                // Only when the reporting device is the set-both device is its deviceVerModel
                // replaced.
                if (DeviceManager.getSetBothDeviceBean()?.curDeviceFlag == it.curDeviceFlag) {
                    DeviceManager.getSetBothDeviceBean()?.deviceVerModel = this
                }
                // Caches the raw payload string, not the parsed model.
                DeviceManager.cacheDeviceVersionInfo(it, data)
            }
        } else if (topic == it.replaceTopic(TOPIC_LED_COLOR.topic)) {//返回设备led状态
            // Only a reply whose ret reads as 0 is parsed and posted; any other reply is dropped.
            JsonUtil.parseJsonObject(data)?.let { jsonObject ->
                if (jsonObject.optInt("ret") == 0) {
                    JsonUtil.fromJson(data, LedColorModel::class.java)?.apply {
                        // A null isnet leaves led_color as the device sent it.
                        if (isnet != null) {
                            if (1 == isnet) {
                                // A null accnum counts as -1, so only a positive count switches
                                // the color to LJB_ACC.
                                if ((accnum ?: -1) > 0) {
                                    led_color = LjbDevStatus.LJB_ACC.ledColor
                                }
                                //x1 pro
                                if (true == DeviceManager.allDeviceList
                                    .find { item -> item.curDeviceFlag == it.curDeviceFlag }?.isX1Pro()
                                    && "white" == led_color
                                ) {
                                    // Runs after the acc override, replacing "white" with
                                    // LJB_NORMAL's color on a device whose isX1Pro is true.
                                    led_color = LjbDevStatus.LJB_NORMAL.ledColor
                                }
                            } else {
                                // Any isnet other than 1 forces LJB_FAIL's color, even with a
                                // positive accnum.
                                led_color = LjbDevStatus.LJB_FAIL.ledColor
                            }
                        }
                        // Wrapped in LedColorEvent rather than posted as the bare model.
                        post(LedColorEvent(this).supplyBaseInfo(it, isSetBothDeviceEvent))
                    }
                }
            }
        } else if (topic == it.replaceTopic(TOPIC_DEVLIST_SWLINK_PULL.topic)) {//返回交换链路
            // Posted twice: tagged with the device, and as a MsgOperationEvent carrying the same
            // bean.
            JsonUtil.fromJson(data, LjbSwlinkDataBean::class.java)?.let { bean ->
                post(bean.supplyBaseInfo(it, isSetBothDeviceEvent))
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLjbCurSwlinkData, bean))
            }
        } else if (topic == it.replaceTopic(TOPIC_ROUTER_NETWORK_NET_CONF.topic)) {
            // Also pushed to networkTypeLiveData; postValue delivers the value on the main thread.
            JsonUtil.fromJson(data, NetworkTypeGetBean::class.java)?.let { networkTypeGet ->
                post(networkTypeGet.supplyBaseInfo(it, isSetBothDeviceEvent))
                NetworkLiveData.networkTypeLiveData.postValue(networkTypeGet)
            }
        } else if (topic == it.replaceTopic(TOPIC_ROUTER_NETWORK_WLAN_CONF.topic)) {
            JsonUtil.fromJson(
                data,
                WlanConfGetBean::class.java
            )?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        } else if (topic == it.replaceTopic(TOPIC_NETWORK_WAN_CONF.topic)) {
            JsonUtil.fromJson(
                data,
                NetBootprotoModel::class.java
            )?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        } else if (topic == it.replaceTopic(TOPIC_NETWORK_WWAN_BEACON.topic)) {
            JsonUtil.fromJson(
                data,
                ScanWifiModel::class.java
            )?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        } else if (topic == it.replaceTopic(TOPIC_NETWORK_WWAN_CONF.topic)) {
            JsonUtil.fromJson(
                data,
                NetRepeaterModel::class.java
            )?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        } else if (topic == it.replaceTopic(TOPIC_NFC_WRITE.topic)) {
            JsonUtil.fromJson(
                data,
                NfcSetModelResult::class.java
            )?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        } else if (topic == it.replaceTopic(TOPIC_LED.topic)) { //应用app控制状态
            // Posts the event tagged with the device, then posts the same object as sticky, so
            // subscribers registered later still receive the last LED state.
            JsonUtil.fromJson(data, LedStateModel::class.java)?.apply {
                val eventBus = EventBus.getDefault()
                // Only the exact text "on" counts as on; null or any other value becomes false.
                val led = LedStateEvent("on" == this@apply.ledOn)
                post(led.supplyBaseInfo(it, isSetBothDeviceEvent))
                eventBus.postSticky(
                    led
                )
            }
        } else if (topic == it.replaceTopic(TOPIC_NETWORK_WLAN_CONF.topic)) {//wifi设置
            JsonUtil.fromJson(data, WlanConfGetModel::class.java)?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        } else if (topic == it.replaceTopic(TOPIC_ROUTER_NETWORK_NET_STATUS.topic)) {
            JsonUtil.fromJson(data, RouterSpeedBean::class.java)?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        } else if (topic == it.replaceTopic(TOPIC_NETWORK_WISP_CONF.topic)) {
            // The unchecked cast throws if parsing yields null; receiveData's try catches it and
            // nothing is posted.
            val wisp = JsonUtil.fromJson(data, NetworkWispModel::class.java) as NetworkWispModel
            post(wisp.supplyBaseInfo(it, isSetBothDeviceEvent))
            NetworkLiveData.wispLiveData.postValue(wisp)
        } else if (topic == it.replaceTopic(TOPIC_NETWORK_WWAN_SCAN.topic)) {
            // Goes to LiveData only, with no EventBus event, and a null parse result is posted as
            // null.
            NetworkLiveData.wwanScanLiveData.postValue(
                JsonUtil.fromJson(data, NetworkWwanScanModel::class.java))
        } else if (topic == it.replaceTopic(TOPIC_DOWNLOAD_LINE_RES.topic)) {
            // The raw payload string is posted without parsing.
            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgAccelerateLineConfigList, data))
        } else if (topic == it.replaceTopic(TOPIC_DEVLIST_FORBID_GET.topic)) {
            // MACs are lowercased, but the model is not passed through supplyBaseInfo, so the
            // event carries no device info.
            JsonUtil.fromJson(data, MqttDeviceListModel::class.java)?.apply {
                this.dev_list?.forEach { dd ->
                    dd?.let { ddd ->
                        ddd.mac = ddd.mac?.lowercase(Locale.ROOT)
                    }
                }
                // Shares MsgBlackListData with the rule branch below, so listeners get the list
                // from either source.
                EventBus.getDefault()
                    .post(MsgOperationEvent(MsgOperationEvent.MsgBlackListData, this))
            }
        } else if (topic == it.replaceTopic(TOPIC_DEV_FIRMWARE_UPPHASE.topic)) {//下载状态
            JsonUtil.fromJson(
                data,
                FirmwareUpdateStatusBean::class.java
            )?.let { firmwareUpdateStatusBean ->
                post(firmwareUpdateStatusBean.supplyBaseInfo(it, isSetBothDeviceEvent))
                // While the status is "uping", this topic's sequence record is cleared, so the
                // next status on it is accepted whatever its msgseq.
                if (firmwareUpdateStatusBean.status == "uping") {
                    //清除消息去重记录
                    clearDataDuplicateRemoval(it.replaceTopic(TOPIC_DEV_FIRMWARE_UPPHASE.topic))
                }
            }
        } else if (topic == it.replaceTopic(TOPIC_LOG.topic)) {//日志
            // Only the exact text "ret":-1 with no spaces is replaced by the fixed message; a null
            // payload becomes an empty string.
            val empty =
                if (data?.contains("\"ret\":-1") == true) "暂无系统日志" else (data ?: "")
            post(LogEvent(empty)
                .supplyBaseInfo(it, isSetBothDeviceEvent))
        } else if (topic == it.replaceTopic(TOPIC_DEV_RULE_GET.topic)) {//设备规则列表，只保留封停的设备
            (JsonUtil.fromJson(data, MqttRuleDevListModel::class.java) as? MqttRuleDevListModel)?.apply {
                // The full rule list is posted tagged with the device before the blacklist is
                // derived from it.
                post(supplyBaseInfo(it, isSetBothDeviceEvent))
                // Inside filter, it is a rule entry, not the device. Only entries with forbid
                // equal to 1 are kept, lowercased and posted as a new MqttDeviceListModel under
                // MsgBlackListData.
                this.rule?.let { rule ->
                    val resultList = rule.filter { (it as Dev).forbid == 1 }
                    resultList.forEach { dd ->
                        dd.mac = dd.mac?.lowercase(Locale.ROOT)
                    }
                    EventBus.getDefault().post(
                        MsgOperationEvent(
                            MsgOperationEvent.MsgBlackListData,
                            MqttDeviceListModel(ArrayList(resultList), 0, null)
                        )
                    )
                }
            }
        } else if (topic == it.replaceTopic(TOPIC_GAMER_ACC_CONF.topic)) {
            // Goes through dataJitter like the device list branch, and acctime is scaled the same
            // way: 30 becomes 30000.
            it.dataJitter(mTopic, data) { data ->
                JsonUtil.fromJson(data, Dev::class.java)?.let { dev ->
                    dev.mac = dev.mac?.lowercase(Locale.ROOT)
                    dev.acctime?.let { time ->
                        dev.acctime = time.toLong() * 1000
                    }
                    // The true argument is passed on to ReadAccConfigEvent unchanged.
                    post(ReadAccConfigEvent(dev, true).supplyBaseInfo(it, isSetBothDeviceEvent))
                }
            }
        } else if (topic == it.replaceTopic(TOPIC_GAMER_NODE_QUALITY.topic)) {//节点状态
            // Posted only when data.ret is exactly 0; a null data or ret yields false and nothing
            // is posted.
            JsonUtil.fromJson(data, ResultNodeDelayModel::class.java)?.let { resultNode ->
                val state = resultNode.data?.ret?.let { 0 == it } ?: false
                if (state) {
                    post(resultNode.supplyBaseInfo(it, isSetBothDeviceEvent))
                }
            }
        } else if (topic == it.replaceTopic(TOPIC_GAME_ACC_QUALITY.topic)) {
            // This branch and the two after it post their parsed models without device info, even
            // when parsing yields null.
            val jsonGson = JsonUtil.fromJson(data, ConnectionStatusDelayLostModel::class.java)
            EventBus.getDefault().post(
                MsgOperationEvent(MsgOperationEvent.MsgConnectedStatusDelayLost, jsonGson)
            )
        } else if (topic == it.replaceTopic(TOPIC_GAME_ACC_QUALITY_DUMP.topic)) {
            val jsonGson = JsonUtil.fromJson(data, LjbAccDelayLostModel::class.java)
            EventBus.getDefault().post(
                MsgOperationEvent(MsgOperationEvent.MsgLjbAccDelayLostData, jsonGson)
            )
        } else if (topic == it.replaceTopic(TOPIC_GAME_ACC_QUALITY_RECORD.topic)) {
            val jsonGson = JsonUtil.fromJson(data, NetworkExceptionRecordModel::class.java)
            EventBus.getDefault().post(
                MsgOperationEvent(MsgOperationEvent.MsgNetworkExceptionRecord, jsonGson)
            )
        } else if (topic == it.replaceTopic(TOPIC_MULTI_LINK_PATH.topic)) {
            // The last branch; any topic not matched above falls through with no effect.
            JsonUtil.fromJson(data, MultiLinkMultiAreaPathBean::class.java)?.let { bean -> post(bean.supplyBaseInfo(it, isSetBothDeviceEvent)) }
        }
    }

    /**
     * Outcome of a reply a screen waited for: "other" once the screen is gone (nothing more to
     * do), "false" when no reply came, "true" when one did. A firmware-version reply also updates
     * the current device's version data (its mode list among them) before "true" is returned.
     */
    fun onMessageArrive(activity: Activity?, topic: String, isSuccess: Boolean, message: String?, extra: Any?): String {
        AppUtils.logLongMessage("===mqtt=====onMessageArrive==>topic:$topic==>isSuccess:$isSuccess==>message:$message==>extra:$extra")
        if (activity == null || activity.isFinishing || activity.isDestroyed) return "other"
        if (!isSuccess) return "false"
        // Compared with the unresolved template, so this matches only when the caller passes the
        // enum's topic string as it is.
        if (topic == MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic) {
            JsonUtil.fromJson(message, VersionModel::class.java)?.let {
                // Uses the current device from DeviceManager, not a device derived from the topic.
                DeviceManager.getCurLjbDeviceBean()?.checkUpdateVersionModel(it)
            }
        }
        return "true"
    }

    /**
     * Removes every sequence record whose topic contains the device's MAC or serial number, so the
     * next message on each of those topics is accepted as if it were the first.
     */
    fun clearDataDuplicateRemoval(dev: DeviceBean) {
        val clearMutableList = mutableListOf<String>()
        for (curMsgSequence in msgSequenceMap) {
            // A substring match, so every topic built for this device by replaceTopic is caught.
            if (curMsgSequence.key.contains(dev.getDeviceMac()) || curMsgSequence.key.contains(dev.getDeviceSn())) {
                clearMutableList.add(curMsgSequence.key)
            }
        }
        if (clearMutableList.isNotEmpty()) {
            for (remove in clearMutableList) {
                msgSequenceMap.remove(remove)
            }
        }
    }

    /**
     * Forgets the last sequence for one topic; the next message on it is accepted whatever its
     * msgseq.
     */
    private fun clearDataDuplicateRemoval(topic: String) {
        msgSequenceMap.remove(topic)
    }
}
