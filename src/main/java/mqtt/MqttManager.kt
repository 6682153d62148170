/*
 * Manages two external broker clients, both built from the MqttV5 class: one for devices with
 * isMqtt5Dev true and for the per-user topics, one for all other devices. execConnectExtranetMqtt
 * builds and connects any client whose connected flag is false. That client's status listener then
 * sets the flag, reports through notifyExtConnectStatus and calls subscribeAll. Incoming messages
 * pass through processExtMqtt5Message or processExtMqtt3Message to MqttDataProcessing.
 * sendExtranetMqttMessage publishes only when the matching flag is true, and disConnectExt tears
 * both clients down and clears both flags.
 */
package mqtt

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.qiyou.mqtt.mqttv5.IMqttStatusListener
import com.qiyou.mqtt.mqttv5.IReceiveActionListener
import com.qiyou.mqtt.mqttv5.MqttConfig
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import com.qiyou.mqtt.mqttv5.MqttV5
import com.qy.app.secguard.NativeUtil
import org.eclipse.paho.mqttv5.client.IMqttToken
import java.security.MessageDigest
import kotlin.concurrent.thread
import utils.Helpers
import utils.MemberManager

@SuppressLint("CheckResult")
object MqttManager {
    init {
        // Runs once, when the object is first touched, before the property initialisers that
        // follow it.
        NativeUtil.classes6Init0(8)
    }

    /**
     * Null until execConnectExtranetMqtt builds it, and null again after disConnectExt or a second
     * connect failure.
     */
    var extMqttV5: MqttV5? = null
    /**
     * Client for devices with isMqtt5Dev false; it connects to MqttBrokerSetting.uriV3().
     */
    var extMqttV3: MqttV5? = null

    var LOCAL_MQTT_BASE_PORT_DEFAULT: String = "8883"

    var LOCAL_MQTT_PLUGIN_BASE_PORT_DEFAULT: String = "7169"

    /**
     * Set true only in Mqtt5StatusListener.connectComplete; cleared on loss, final failure or
     * disconnect. It gates publishing, user-topic subscribes and whether execConnectExtranetMqtt
     * rebuilds the client.
     */
    var extNetworkConnectV5 = false

    /**
     * Same role as extNetworkConnectV5 for the other client, except that no user-topic call checks
     * it.
     */
    var extNetworkConnectV3 = false

    /**
     * A message on a topic claimed by a device currently reached over its local connection skips
     * receiveData, but extDataProcessing still gets every message. Any exception is printed and
     * does not leave this method.
     */
    fun processExtMqtt3Message(topic: String, msg: String) {
        try {
            if (!mqtt.MqttManager.checkLocalConnectStatus(topic)) {
                Helpers.logLongMessage("external(3) mqtt接收处理: topic:$topic msg:$msg")
                MqttDataProcessing.getInstance().receiveData(false, topic, msg)
            }
            MqttDataProcessing.getInstance().extDataProcessing(topic, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as processExtMqtt3Message, but passes true as receiveData's first argument.
     */
    fun processExtMqtt5Message(topic: String, msg: String) {
        try {
            if (!mqtt.MqttManager.checkLocalConnectStatus(topic)) {
                Helpers.logLongMessage("external(5) mqtt接收处理: topic:$topic msg:$msg")
                MqttDataProcessing.getInstance().receiveData(true, topic, msg)
            }
            MqttDataProcessing.getInstance().extDataProcessing(topic, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when any device in DeviceManager.allDeviceList has localConnect set and claims the
     * topic through topicIsSelf; an empty list gives false.
     */
    private fun checkLocalConnectStatus(topic: String): Boolean {
        val deviceBean = DeviceManager.allDeviceList.firstOrNull {
            it.localConnect && it.topicIsSelf(topic)
        }
        return deviceBean != null
    }

    /**
     * Runs on a new thread so the two destory calls do not block the caller. Each reference is
     * nulled and its flag cleared, so the next execConnectExtranetMqtt builds both clients again.
     * The callback fires a further 1000 ms later, through Helpers.runDelayedAfterLoading.
     */
    fun disConnectExt(disconnectCallBack: (() -> Unit)? = null) {
        Helpers.logLongMessage("==mqtt=====disConnectLocal====>extMqttV5")
        thread {
            extMqttV5?.destory()
            extMqttV5 = null
            extNetworkConnectV5 = false
            extMqttV3?.destory()
            extMqttV3 = null
            extNetworkConnectV3 = false
            Helpers.runDelayedAfterLoading(1000) {
                disconnectCallBack?.invoke()
            }
        }
    }

    /**
     * The JvmName renames the generated setter, which would otherwise have the same JVM signature
     * as setConnectListener below.
     */
    @set:JvmName("connectListenerAssign")
    var connectListener: ExtConnectListener? = null

    fun setConnectListener(connectListener: ExtConnectListener) {
        this.connectListener = connectListener
    }

    /**
     * Created on first use; posting through it makes onConnectListener run on the main thread.
     */
    private val uiHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Time of the last success passed on, and on the next line the last failure. Both start at 0,
     * so the first call of each kind gets through.
     */
    private var antiDuplicationConnTrueCallMills = 0L
    private var antiDuplicationConnFalseCallMills = 0L
    /**
     * Window in ms inside which a repeat of the same outcome is dropped.
     */
    private const val antiDuplicationMills = 2000L

    /**
     * Calls are debounced by outcome, not by client. A success from the MQTT5 client at t=0 and
     * one from the other client at t=1500 give 1500 <= 2000, so the second is dropped. A stamp
     * moves only when a call passes, so repeats at 1000, 2000 and 3000 ms after a passed call give
     * diffs 1000 (dropped), 2000 (dropped) and 3000 (passed). With no listener it returns before
     * touching the stamps.
     */
    internal fun notifyExtConnectStatus(isSuccess: Boolean, isMqtt5: Boolean) {
        if (connectListener == null) return
        val currentTime = System.currentTimeMillis()
        if (isSuccess) {
            val trueDiffMills = currentTime - antiDuplicationConnTrueCallMills
            Helpers.logLongMessage("==mqtt=====notifyExtConnectStatus===>(${isMqtt5})trueDiffMills:${trueDiffMills}")
            if (trueDiffMills <= antiDuplicationMills) {
                Helpers.logLongMessage("==mqtt=====notifyExtConnectStatus===>连接成功已被防重调用(${isMqtt5})")
                return
            } else {
                antiDuplicationConnTrueCallMills = currentTime
            }
        } else {
            val falseDiffMills = currentTime - antiDuplicationConnFalseCallMills
            Helpers.logLongMessage("==mqtt=====notifyExtConnectStatus===>(${isMqtt5})falseDiffMills:${falseDiffMills}")
            if (falseDiffMills <= antiDuplicationMills) {
                Helpers.logLongMessage("==mqtt=====notifyExtConnectStatus===>连接失败已被防重调用(${isMqtt5})")
                return
            } else {
                antiDuplicationConnFalseCallMills = currentTime
            }
        }
        uiHandler.post {
            connectListener?.onConnectListener(isSuccess, isMqtt5)
        }
    }

    /**
     * Picks the client by the device's isMqtt5Dev and publishes only while that client's flag is
     * true; otherwise nothing is sent and no listener is called. Without a listener, a default one
     * logs the failure, or each topic on the token on success.
     */
    fun sendExtranetMqttMessage(
        deviceBean: DeviceBean?,
        mTopic: String,
        mData: String,
        listener: IPublishActionListener? = null
    ) {
        // devices without a bean are treated as MQTT5 devices
        if (deviceBean?.isMqtt5Dev ?: true) {
            if (extNetworkConnectV5) {
                extMqttV5?.publishMsg(mTopic, 1, false, mData, listener ?: object : IPublishActionListener {
                    override fun onConnectionLost() {}

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Helpers.logLongMessage("mqtt5 external publishMsg failure")
                    }

                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        for (topic in asyncActionToken.topics) {
                            Helpers.logLongMessage("mqtt5 external publishMsg success :$topic")
                        }
                    }
                })
            }
        } else if (extNetworkConnectV3) {
            extMqttV3?.publishMsg(mTopic, 1, false, mData, listener ?: object : IPublishActionListener {
                override fun onConnectionLost() {}

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Helpers.logLongMessage("mqtt3 external publishMsg failure")
                }

                override fun onSuccess(asyncActionToken: IMqttToken) {
                    for (topic in asyncActionToken.topics) {
                        Helpers.logLongMessage("mqtt3 external publishMsg success :$topic")
                    }
                }
            })
        }
    }

    /**
     * For each known device, subscribes its topics on the matching client and then runs
     * getMustTopic and sendMustTopic; the user topics follow. Both clients' connect callbacks call
     * this, so a connect of one client resubscribes the other client's devices too. isForceGet
     * carries connectComplete's reconnect flag and is false otherwise.
     */
    fun subscribeAll(callTag: String, isForceGet: Boolean = false) {
        Helpers.logLongMessage("==mqtt=====subscribeAll==>extMqttV3:${extMqttV3}==>mqttV5:${extMqttV5}==>allDeviceList:${DeviceManager.allDeviceList.size}" + "==>isForceGet:${isForceGet}" + "==>callTag:${callTag}")
        if (DeviceManager.allDeviceList.isNotEmpty()) {
            DeviceManager.allDeviceList.forEach {
                subscribeDevice(it)
                it.getMustTopic("subscribeAll", isForceGet)
                it.sendMustTopic()
            }
        }
        subscribeExtTopic()
    }

    /**
     * Subscribes the device's topic list on the client selected by isMqtt5Dev; nothing happens
     * while that client is null.
     */
    fun subscribeDevice(deviceBean: DeviceBean) {
        Helpers.logLongMessage("==mqtt=====subscribeDevice:${deviceBean.getDeviceMac()}=isMqtt5Dev=${deviceBean.isMqtt5Dev} ===>extMqttV3:${extMqttV3}===>mqttV5:${extMqttV5}")
        if (deviceBean.isMqtt5Dev) {
            extMqttV5?.subscribe(deviceBean.getTopicAll(), null)
        } else {
            extMqttV3?.subscribe(deviceBean.getTopicAll(), null)
        }
    }

    /**
     * Builds three per-user topics by putting the uid in place of %uid% in each template. Only the
     * MQTT5 client carries them, and only when logged in with a non-empty uid and while
     * extNetworkConnectV5 is true.
     */
    fun subscribeExtTopic() {
        if (MemberManager.isLoggedIn()&&MemberManager.getUserUid().isNotEmpty()){
            Helpers.logLongMessage("==mqtt=====subscribeExtTopic===>${MemberManager.getUserUid()}")
            if (extNetworkConnectV5) {
                extMqttV5?.subscribe(
                    listOf(
                        MqttDataProcessing.MqttTopicEnum.TOPIC_DEVICE_UNBIND.topic.replace("%uid%", MemberManager.getUserUid()),
                        MqttDataProcessing.MqttTopicEnum.TOPIC_USER_OFFLINE.topic.replace("%uid%", MemberManager.getUserUid()),
                        MqttDataProcessing.MqttTopicEnum.TOPIC_DEVICE_MAC_UPDATE.topic.replace("%uid%", MemberManager.getUserUid())
                    ),
                    null
                )
            }
        }
    }

    /**
     * Removes device topics only; the user topics need unsubscribeExtTopic.
     */
    fun unSubscribeAll() {
        Helpers.logLongMessage("==mqtt=====unSubscribeAll===>extMqttV3:${extMqttV3}===>mqttV5:${extMqttV5}")
        DeviceManager.allDeviceList.forEach { unSubscribeDevice(it) }
    }

    fun unSubscribeDevice(deviceBean: DeviceBean) {
        Helpers.logLongMessage("==mqtt=====unSubscribeDevice:${deviceBean.getDeviceMac()}===>extMqttV3:${extMqttV3}===>mqttV5:${extMqttV5}")
        if (deviceBean.isMqtt5Dev) {
            extMqttV5?.unSubscribe(deviceBean.getTopicAll())
        } else {
            extMqttV3?.unSubscribe(deviceBean.getTopicAll())
        }
    }

    /**
     * Rebuilds the topic names from the current uid, so it must run while the same user is still
     * logged in, or the old topics stay subscribed.
     */
    fun unsubscribeExtTopic() {
        if (MemberManager.isLoggedIn()&&MemberManager.getUserUid().isNotEmpty()) {
            Helpers.logLongMessage("==mqtt=====unsubscribeExtTopic===>${MemberManager.getUserUid()}")
            if (extNetworkConnectV5) {
                extMqttV5?.unSubscribe(
                    listOf(
                        MqttDataProcessing.MqttTopicEnum.TOPIC_DEVICE_UNBIND.topic.replace("%uid%", MemberManager.getUserUid()),
                        MqttDataProcessing.MqttTopicEnum.TOPIC_USER_OFFLINE.topic.replace("%uid%", MemberManager.getUserUid()),
                        MqttDataProcessing.MqttTopicEnum.TOPIC_DEVICE_MAC_UPDATE.topic.replace("%uid%", MemberManager.getUserUid())
                    )
                )
            }
        }
    }

    /**
     * Returns the MD5 of buffer as 32 lowercase hex characters, or null if any step throws. Each
     * byte becomes two characters, high nibble first.
     */
    fun getMessageDigest(buffer: ByteArray?): String? {
        val s = "0123456789abcdef".toCharArray()
        return try {
            val mdInst = MessageDigest.getInstance("MD5")
            mdInst.update(buffer)
            val md = mdInst.digest()
            val j = md.size
            val str = CharArray(j * 2)
            var k = 0
            for (i in 0 until j) {
                val byte0 = md[i]
                // toInt() sign-extends a negative byte: -91 (0xA5) becomes 0xFFFFFFA5, ushr 4
                // gives 0x0FFFFFFA, and the 0xf mask leaves 0xA, so the characters are 'a' then
                // '5'.
                str[k++] = s[byte0.toInt() ushr 4 and 0xf]
                str[k++] = s[byte0.toInt() and 0xf]
            }
            String(str)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 连接外网MQTT（MQTT5与MQTT3各一个客户端）
     *
     * Returns at once; the clients are made on a new thread. A client already connected is kept;
     * any other is replaced by a new one that connects to the broker [MqttBrokerSetting] names,
     * with one backup attempt each (see the status listeners). A logged-in user connects with uid
     * and login credential.
     */
    fun execConnectExtranetMqtt(context: Context) {
        Helpers.logLongMessage("==mqtt=====execConnectExtranetMqtt===>${context.packageName}===>extNetworkConnectV5:${extNetworkConnectV5}===>extNetworkConnectV3:${extNetworkConnectV3}")
        thread(name = "extMqtt-connect") {
            // Locks the MqttManager object, so overlapping calls rebuild the clients one after the
            // other.
            synchronized(this) {
                // Both clients share one config; without a login they use a default MqttConfig.
                val isLoggedIn = MemberManager.isLoggedIn() && MemberManager.getUserUid().isNotEmpty()
                val config = if (isLoggedIn) MqttConfig(MemberManager.getUserUid(), MemberManager.getLoginCredential()) else MqttConfig()
                if (!extNetworkConnectV5) {
                    // Re-armed for each new client, so a client built by a later call gets its
                    // backup attempt even if an earlier client used it up.
                    mqttV5Reconnect = true
                    extMqttV5?.destory()
                    extMqttV5 = MqttV5(config, Mqtt5StatusListener(), IReceiveActionListener { topic, msg -> processExtMqtt5Message(topic, msg) })
                    extMqttV5?.connect(MqttBrokerSetting.uriV5())
                }
                if (!extNetworkConnectV3) {
                    mqttV3Reconnect = true
                    extMqttV3?.destory()
                    extMqttV3 = MqttV5(config, Mqtt3StatusListener(), IReceiveActionListener { topic, msg -> processExtMqtt3Message(topic, msg) })
                    extMqttV3?.connect(MqttBrokerSetting.uriV3())
                }
            }
        }
    }

    /**
     * Callbacks for the MQTT5 client; they write the enclosing object's flags and client field
     * directly.
     */
    class Mqtt5StatusListener : IMqttStatusListener {
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            Helpers.logLongMessage("external mqtt5 连接完成 reconnect=$reconnect serverURI=$serverURI")
            // The flag is set before subscribeAll runs, because subscribeExtTopic checks it.
            extNetworkConnectV5 = true
            notifyExtConnectStatus(true, true)
            subscribeAll("mqtt5_ConnectComplete",reconnect)
        }

        /**
         * Does not set the flag or notify; only connectComplete does.
         */
        override fun connectSuccess(asyncActionToken: IMqttToken) {
            Helpers.logLongMessage("external mqtt5 连接成功")
            subscribeAll("mqtt5_ConnectSuccess")
        }

        /**
         * The first failure clears mqttV5Reconnect and retries the same client against a backup
         * broker. A second failure nulls the client and reports failure.
         */
        override fun connectFail(asyncActionToken: IMqttToken, exception: Throwable) {
            Helpers.logLongMessage("external mqtt5 连接失败$exception")
            if (mqttV5Reconnect) {
                Helpers.logLongMessage("external mqtt5 启动备用域名重连")
                mqttV5Reconnect = false
                extMqttV5?.connect(MqttBrokerSetting.uriV5("ssl://mqtt-backup.example:443"))
                return
            }
            extNetworkConnectV5 = false
            extMqttV5 = null
            notifyExtConnectStatus(false, true)
        }

        /**
         * Keeps extMqttV5, so the next execConnectExtranetMqtt destroys it and builds a new one,
         * because the flag is now false.
         */
        override fun connectLost(cause: Throwable) {
            Helpers.logLongMessage("external mqtt5 连接丢失$cause")
            extNetworkConnectV5 = false
            notifyExtConnectStatus(false, true)
        }

        override fun subscribeSuccess(iMqttToken: IMqttToken) {
            Helpers.logLongMessage("external mqtt5 订阅成功:$iMqttToken")
        }

        override fun subscribeFail(iMqttToken: IMqttToken, throwable: Throwable) {
            Helpers.logLongMessage("external mqtt5 订阅失败$throwable")
        }

        override fun unSubscribeSuccess(iMqttToken: IMqttToken) {
            Helpers.logLongMessage("external mqtt5 取消订阅成功:$iMqttToken")
        }

        override fun unSubscribeFail(iMqttToken: IMqttToken?, throwable: Throwable?) {
            Helpers.logLongMessage("external mqtt5 取消订阅失败$throwable")
        }
    }


    /**
     * Same flow as Mqtt5StatusListener for the other client, reporting with isMqtt5 false.
     */
    class Mqtt3StatusListener : IMqttStatusListener {
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            Helpers.logLongMessage("external mqtt3 连接完成 reconnect=$reconnect serverURI=$serverURI")
            extNetworkConnectV3 = true
            notifyExtConnectStatus(true, false)
            subscribeAll("mqtt3_ConnectComplete",reconnect)
        }

        override fun connectSuccess(asyncActionToken: IMqttToken) {
            Helpers.logLongMessage("external mqtt3 连接成功")
            subscribeAll("mqtt3_ConnectSuccess")
        }

        /**
         * A first failure retries once against a backup broker; a second nulls extMqttV3 and
         * reports failure.
         */
        override fun connectFail(asyncActionToken: IMqttToken, exception: Throwable) {
            Helpers.logLongMessage("external mqtt3 连接失败$exception")
            if (mqttV3Reconnect) {
                Helpers.logLongMessage("external mqtt3 启动备用域名重连")
                mqttV3Reconnect = false
                extMqttV3?.connect(MqttBrokerSetting.uriV3("ssl://203.0.113.10:443"))
                return
            }
            extNetworkConnectV3 = false
            extMqttV3 = null
            notifyExtConnectStatus(false, false)
        }

        override fun connectLost(cause: Throwable) {
            Helpers.logLongMessage("external mqtt3 连接丢失$cause")
            extNetworkConnectV3 = false
            notifyExtConnectStatus(false, false)
        }

        override fun subscribeSuccess(iMqttToken: IMqttToken) {
            Helpers.logLongMessage("external mqtt3 订阅成功:$iMqttToken")
        }

        override fun subscribeFail(iMqttToken: IMqttToken, throwable: Throwable) {
            Helpers.logLongMessage("external mqtt3 订阅失败$throwable")
        }

        override fun unSubscribeSuccess(iMqttToken: IMqttToken) {
            Helpers.logLongMessage("external mqtt3 取消订阅成功:$iMqttToken")
        }

        override fun unSubscribeFail(iMqttToken: IMqttToken?, throwable: Throwable?) {
            Helpers.logLongMessage("external mqtt3 取消订阅失败$throwable")
        }
    }

    /**
     * One-shot backup permits: set true by execConnectExtranetMqtt and used up by each client's
     * first connectFail.
     */
    var mqttV5Reconnect = true

    var mqttV3Reconnect = true
}
