/*
 * Presenter for a Wi-Fi settings screen that fetches the device's WLAN configuration over MQTT,
 * fills the view from the reply, checks the user's edits and publishes the new configuration.
 * prepareWlanConf records the device model and sends the get request. showWlanConfGet is handed
 * the reply, stores it in wlanConfGetModel and builds stateSignature. save works only once that
 * stored model exists. Callbacks run through this presenter's own coroutine scope on the main
 * dispatcher, and that scope is cancelled when the view detaches.
 */
package presents

import android.app.Activity
import android.text.TextUtils

import com.android.puy.puymvpjava.mvp.BasePresenter
import com.qiyou.mqtt.mqttv5.IPublishActionListener

import events.SetWifiSuccessEvent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

import models.WlanConfGetModel
import models.WlanConfSetNoChannelModel

import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel

import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus

import utils.AppUtils
import utils.JsonUtil
import utils.getByteLength

import views.WifiSettingsView

import widget.IOSAlertDialog

class PSettingWifi : BasePresenter<WifiSettingsView>(), CoroutineScope {
    /**
     * Device model whose ssid is overwritten on a successful save and which is posted in
     * SetWifiSuccessEvent; filled by prepareWlanConf or setDeviceUdpModel and may stay null.
     */
    private var deviceUdpModel: DeviceUdpModel? = null

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others; once it is
     * cancelled in detachV, coroutines launched from later MQTT callbacks are cancelled before
     * they run.
     */
    val scope: Job by lazy { SupervisorJob() }

    var stateSignature: String = ""
        get() = field
        set(value) {
            field = value
        }

    override fun detachV() {
        // Cancelling before super.detachV stops pending save callbacks from reaching the view
        // while it is being detached.
        scope.cancel(null)
        super.detachV()
    }

    //Wlan配置获取请求
    fun requestWlanConf(context: Activity) {
        // The request body is the literal text "null"; with no device bean the safe call sends
        // nothing and no reply arrives.
        DeviceManager.getSetBothDeviceBean()?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WLAN_CONF_GET.topic, "null"
        )
    }
    /**
     * Set only by showWlanConfGet on a ret of 0 with the view attached. save reads encryption from
     * it, so until then save only tells the user that the settings are still being read.
     */
    lateinit var wlanConfGetModel: WlanConfGetModel

    /**
     * Any launch in this class resumes on the main thread, so the inner
     * withContext(Dispatchers.Main) calls stay on the same dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    fun prepareWlanConf(context: Activity) {
        // The device model is read before the request goes out, so it is already in place when a
        // save later succeeds.
        deviceUdpModel = DeviceManager.getSetBothDeviceBean()?.deviceUdpModel
        requestWlanConf(context)
    }

    fun save(
        context: Activity,
        openWifi: Boolean,
        hideWifiName: Boolean,
        wifiName: String,
        wifiPassword: String,
        w5gOpenWifi: Boolean,
        w5gHideWifiName: Boolean,
        w5gWifiName: String,
        w5gWifiPassword: String
    ) {
        // Guards the lateinit read of encryption further down, which would otherwise throw before
        // the first successful fetch.
        if (!::wlanConfGetModel.isInitialized) {
            if (isAttachView()) {
                getV().showMsg("正在获取Wi-Fi数据...")
            }
            return
        }
        // wifi名称
        if (TextUtils.isEmpty(wifiName)) {
            if (isAttachView()) {
                getV().showMsg("请设置Wi-Fi名称")
            }
            return
        }
        if (AppUtils.containsBackslashOrSpace(wifiName)) {
            if (isAttachView()) {
                getV().showMsg("Wi-Fi密码不可使用空格和“\\”")
            }
            return
        }
        // wifi密码
        if (TextUtils.isEmpty(wifiPassword)) {
            if (isAttachView()) {
                getV().showMsg("请设置Wi-Fi密码")
            }
            return
        }
        if (AppUtils.containsBackslashOrSpace(wifiPassword)) {
            if (isAttachView()) {
                getV().showMsg("Wi-Fi密码不可使用空格和“\\”")
            }
            return
        }
        // The accepted byte length runs from 8 to 31 inclusive, as measured by getByteLength: 7
        // bytes is rejected, 8 and 31 pass, 32 is rejected.
        if (wifiPassword.getByteLength() < 8) {
            if (isAttachView()) {
                getV().showMsg("Wi-Fi名不能少于8个字节")
            }
            return
        } else if (wifiPassword.getByteLength() > 31) {
            if (isAttachView()) {
                getV().showMsg("Wi-Fi名不能超过31位字符")
            }
            return
        }

        // 是否拥有5G的wifi
        if (DeviceManager.getSetBothDeviceBean()?.isContain5GWifi == true) {
            if (TextUtils.isEmpty(w5gWifiName)) {
                if (isAttachView()) {
                    getV().showMsg("请设置5GWi-Fi名称")
                }
                return
            }
            if (AppUtils.containsBackslashOrSpace(w5gWifiName)) {
                if (isAttachView()) {
                    getV().showMsg("5GWi-Fi密码不可使用空格和“\\”")
                }
                return
            }
            // wifi密码
            if (TextUtils.isEmpty(w5gWifiPassword)) {
                if (isAttachView()) {
                    getV().showMsg("请设置5GWi-Fi密码")
                }
                return
            }
            if (AppUtils.containsBackslashOrSpace(w5gWifiPassword)) {
                if (isAttachView()) {
                    getV().showMsg("5GWi-Fi密码不可使用空格和“\\”")
                }
                return
            }
            if (w5gWifiPassword.getByteLength() < 8) {
                if (isAttachView()) {
                    getV().showMsg("5GWi-Fi名不能少于8个字节")
                }
                return
            } else if (w5gWifiPassword.getByteLength() > 31) {
                if (isAttachView()) {
                    getV().showMsg("5GWi-Fi名不能超过31位字符")
                }
                return
            }
        }
        // Each band is sent with enable taken from its switch, and both reuse the encryption from
        // the last fetched configuration.
        DeviceManager.getSetBothDeviceBean()?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WLAN_CONF_SET.topic,
            JsonUtil.toJson(
                WlanConfSetNoChannelModel(
                    if (openWifi) 1 else 0,
                    wifiName,
                    wifiPassword,
                    wlanConfGetModel.encryption,
                    if (hideWifiName) 1 else 0,

                    if (w5gOpenWifi) 1 else 0,
                    w5gWifiName,
                    w5gWifiPassword,
                    wlanConfGetModel.encryption,
                    if (w5gHideWifiName) 1 else 0
                )
            ), listener = object : IPublishActionListener {
                override fun onFailure(
                    asyncActionToken: IMqttToken?,
                    exception: Throwable?
                ) {
                    // The publish callback can arrive off the main thread, so the message is
                    // posted through this scope and shown only if the view is still attached.
                    launch {
                        withContext(Dispatchers.Main) {
                            if (isAttachView()) {
                                getV().showMsg("设置Wi-Fi失败，请重试")
                            }
                        }
                    }
                }

                // A lost connection gives the user no message.
                override fun onConnectionLost() {
                }

                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    // Both the cached model and the device manager's current model take the new
                    // 2.4G name; the 5G name is not stored.
                    deviceUdpModel?.ssid = wifiName
                    DeviceManager.getSetBothDeviceBean()?.deviceUdpModel?.ssid = wifiName

                    // The event is posted even when the view has detached, and it may carry a null
                    // model.
                    EventBus.getDefault().post(SetWifiSuccessEvent(deviceUdpModel, null))
                    launch {
                        withContext(Dispatchers.Main) {
                            if (isAttachView()) {
                                // The dialog cannot be cancelled, so only its button closes it,
                                // and that button finishes the activity.
                                IOSAlertDialog(context).build().reset()
                                    .setMessage("设置成功")
                                    .setCancelable(false)
                                    .setPositiveButton("我知道了") {
                                        context.finish()
                                    }
                                    .show()
                            }
                        }
                    }
                }
            }
        )
    }

    /** The screen's name for save. */
    fun saveWifiSettings(
        context: Activity, openWifi: Boolean, hideWifiName: Boolean, wifiName: String, wifiPassword: String,
        w5gOpenWifi: Boolean, w5gHideWifiName: Boolean, w5gWifiName: String, w5gWifiPassword: String
    ) = save(context, openWifi, hideWifiName, wifiName, wifiPassword, w5gOpenWifi, w5gHideWifiName, w5gWifiName, w5gWifiPassword)

    fun setDeviceUdpModel(deviceUdpModel: DeviceUdpModel?) {
        // prepareWlanConf later overwrites whatever is set here.
        this.deviceUdpModel = deviceUdpModel
    }

    fun showWlanConfGet(context: Activity, event: WlanConfGetModel) {
        // A reply with a non-zero ret is ignored, and so is a reply that arrives with no view
        // attached; in both cases save keeps refusing until a later reply succeeds.
        if (event.ret == 0) {
            if (isAttachView()) {
                wlanConfGetModel = event
                if (DeviceManager.getSetBothDeviceBean()?.isContain5GWifi == true) {
                    getV().setWifiNameAndPassword(event.ssid, event.password)
                    getV().setWifiButton(event.enable == 1)
                    getV().setHideWifi(event.hidden == 1)
                    // 5G的wifi名字和密码
                    getV().set5GWifiNameAndPassword(
                        event.w5gssid,
                        event.w5gpassword
                    )
                    getV().set5GWifiButton(event.w5genable == 1)
                    getV().set5GHideWifi(event.w5ghidden == 1)
                    // The signature strings together the fetched values without separators, with
                    // booleans written as true or false.
                    stateSignature =
                        "${event.enable == 1}${event.hidden == 1}${event.ssid}${event.password}${event.w5genable == 1}${event.w5ghidden == 1}${event.w5gssid}${event.w5gpassword}"

                } else {
                    getV().setWifiNameAndPassword(event.ssid, event.password)
                    getV().setWifiButton(event.enable == 1)
                    getV().setHideWifi(event.hidden == 1)
                    // Example: enable 1, hidden 0, ssid home and password 12345678 give
                    // truefalsehome12345678.
                    stateSignature =
                        "${event.enable == 1}${event.hidden == 1}${event.ssid}${event.password}"

                }
            }
        }
    }

    fun getDeviceUdpModel(): DeviceUdpModel? {
        return deviceUdpModel
    }

}
