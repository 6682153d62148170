/*
 * Reads and sets a device's WAN addressing mode over MQTT for a static-IP view. requestWanConfig
 * publishes a get request through the device bean held by DeviceManager. handleBootprotoEvent
 * updates the view from a reported model and records the mode and addresses in netConfigKey.
 * setDhcp and setStaticIp publish a set request. When that publish succeeds, they post a
 * NetTypeStatusEvent and show a restart dialog that finishes the activity. Those success callbacks
 * run through launch on this presenter's own coroutine scope, which detachV cancels.
 */
package presents

import android.app.Activity
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.google.gson.Gson
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import events.NetTypeStatusEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import models.NetBootprotoModel
import models.StaticIpModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.MqttSendSimpleListener
import mqtt.model.DeviceUdpModel
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus
import utils.CommonUtils
import utils.LogUtils
import views.StaticIpView
import widget.IOSAlertDialog

class NetworkConfigPresenter : BasePresenter<StaticIpView>(), CoroutineScope {
    private var deviceUdpModel: DeviceUdpModel? = null
    /**
     * Created on first use of scope and never replaced, so once detachV cancels it, any later
     * launch from this presenter starts cancelled and its block does not run.
     */
    private val coroutineScopeLazy = kotlin.lazy { SupervisorJob() }

    // Mode flag ("true" for DHCP) followed by the received address settings
    var netConfigKey = "true"
    var enabled = true
        private set

    fun handleBootprotoEvent(event: NetBootprotoModel) {
        try {
            if (isAttachView)
                v.setEnable(true)

            if (event.ret == 0 && event.enable == 0 && event.bootproto == null)
                return

            if (event.ret == 0) {
                if (event.bootproto == "dhcp") {
                    if (isAttachView) {
                        v.selectDhcp(true)
                        v.setStaticIpData(event.ip, event.netmask, event.gateway, event.dns)
                    }
                    netConfigKey = "true" + event.ip + event.netmask + event.gateway + event.dns
                } else {
                    if (isAttachView) {
                        v.selectDhcp(false)
                        v.setStaticIpData(event.ip, event.netmask, event.gateway, event.dns)
                    }
                    netConfigKey = "false" + event.ip + event.netmask + event.gateway + event.dns
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the job before the view detaches, so launched success handlers that have not yet
     * reached their main-thread block are cancelled.
     */
    override fun detachV() {
        scope.cancel(null)
        super.detachV()
    }

    val scope: Job get() = coroutineScopeLazy.value

    /**
     * The main dispatcher makes launched blocks run on the UI thread, whatever thread the MQTT
     * callback used.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    fun requestWanConfig() {
        // Caches the current device's model before asking for its WAN settings. The reply is not
        // handled in this method.
        deviceUdpModel = DeviceManager.setBothDeviceBean?.deviceUdpModel
        DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_GET.topic)
    }

    fun setDhcp(activity: Activity) {
        // Only onSuccess is overridden here. Both dialogs say the device will restart.
        DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_SET.topic,
                "{\"bootproto\" : \"DHCP\"}", listener = object : MqttSendSimpleListener() {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                LogUtils.log("设置dhcp成功")
                launch {
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(NetTypeStatusEvent("动态IP(DHCP)"))
                        if (isAttachView)
                            IOSAlertDialog(activity).build().reset()
                                    .setMessage("设置成功，联机宝将重启，请稍等30秒后操作")
                                    .setCancelable(false)
                                    .setPositiveButton("我知道了") {
                                        activity.finish()
                                    }.show()
                    }
                }
            }
        })
    }

    /**
     * Checks the netmask first, then the ip, gateway and DNS, stopping at the first invalid one
     * with a toast. Nothing is published unless all four pass.
     */
    fun setStaticIp(activity: Activity, ip: String, netMask: String, gw: String, dns: String) {
        if (!CommonUtils.isValidNetmask(netMask)) {
            v.toast("请输入正确的子网掩码")
            return
        }

        if (!CommonUtils.isValidIpv4(ip)) {
            v.toast("请输入正确的IP地址")
            return
        }

        if (!CommonUtils.isValidIpv4(gw)) {
            v.toast("请输入正确的网关地址")
            return
        }

        if (!CommonUtils.isValidIpv4(dns)) {
            v.toast("请输入正确的DNS地址")
            return
        }

        DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_SET.topic,
                Gson().toJson(StaticIpModel("StaticIP", ip, netMask, gw, dns)), listener = object : IPublishActionListener {
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                LogUtils.log("设置静态IP错误 ")
            }

            override fun onSuccess(asyncActionToken: IMqttToken?) {
                LogUtils.log("设置静态IP成功")
                launch {
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(NetTypeStatusEvent("静态IP"))
                        IOSAlertDialog(activity).build().reset()
                                .setMessage("设置成功，联机宝将重启，请稍等30秒后操作")
                                .setCancelable(false)
                                .setPositiveButton("我知道了") {
                                    activity.finish()
                                }.show()
                    }
                }
            }

            override fun onConnectionLost() {}

        })
    }

    /**
     * The only way to change enabled from outside, since its setter is private.
     */
    fun setEnabled2(b: Boolean) {
        this.enabled = b
    }

    fun getDeviceUdpModel() = deviceUdpModel

    fun setDeviceUdpModel(deviceUdpModel: DeviceUdpModel?) {
        this.deviceUdpModel = deviceUdpModel
    }
}
