/*
 * Validates static IP settings and publishes them over MQTT to the device from
 * DeviceManager.getSetBothDeviceBean(). When the publish succeeds, it shows a popup that cannot be
 * dismissed and waits 10 s. It then broadcasts a UDP discovery message every 5 s until a reply
 * arrives whose data mac matches the remembered device. The UDP receive callback and the broadcast
 * loop share foundDevice and popup. initUdp must run before a publish succeeds, because mUdpClient
 * is lateinit. Coroutines run on Main under one SupervisorJob, which detachV cancels before
 * shutting the UDP client.
 */
package presents

import android.app.Activity
import android.view.View
import com.android.puy.puymvpjava.mvp.g_2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import events.RetryBindDeviceEvent
import models.StaticIpModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import views.ToastView
import widget.CenterPopupForIpSetting
import widget.IOSAlertDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingIpPresenter : g_2<ToastView>(), CoroutineScope {

    /**
     * Cancelling this job in detachV stops the broadcast loop and any pending dialog launch.
     */
    val job: Job by lazy { SupervisorJob() }
    private lateinit var mUdpClient: com.blanke.xsocket.udp.client.b_2
    private var deviceUdpModel: DeviceUdpModel? = null
    /**
     * Written by the UDP receive callback and polled by the loop in setStaticIp. It starts false
     * and this code only ever sets it to true.
     */
    private var foundDevice = false
    var popup:BasePopupView?  = null

    override fun detachV() {
        job.cancel()
        // mUdpClient exists only after initUdp, so this check avoids an
        // UninitializedPropertyAccessException when detaching without it.
        if (::mUdpClient.isInitialized) {
            mUdpClient.F()
        }
        super.detachV()
    }

    override val coroutineContext: CoroutineContext
        get() = job.plus(Dispatchers.Main)

    private fun sendDiscoveryBroadcast() {
        // Discovery goes out to the broadcast address on port 7167, while initUdp configures the
        // client with port 7168.
        val udpEndpoint = k4.a_2(mqtt.udp.UdpUtils.broadcastAddress, 7167)
        mUdpClient.D(u4.a_2("{\"code\":5}", udpEndpoint, k4.b_2.a_2.Send), true);
        mUdpClient.E();
    }

    fun initUdp(activity: Activity) {
        val deviceBean = DeviceManager.getSetBothDeviceBean()
        // The remembered model supplies the mac that replies are matched against. Without a device
        // bean it stays null.
        deviceUdpModel = deviceBean?.deviceUdpModel
        mUdpClient = com.blanke.xsocket.udp.client.b_2.t().apply {
            p(com.blanke.xsocket.udp.client.a_2.b_2().c(7168).a())

            n(object : v4.a_2 {
                override fun onError(udpClient: com.blanke.xsocket.udp.client.b_2?, msg: String?, e: Exception?) {

                }

                override fun onReceive(udpClient: com.blanke.xsocket.udp.client.b_2?, udpMsg: u4.a_2?) {
                    val jsonObject = JsonUtil.parseJsonObject(udpMsg?.f())
                    if (jsonObject != null) {
                        if (jsonObject.has("data")) {
                            val model = JsonUtil.fromJson(
                                jsonObject.optString("data"),
                                DeviceUdpModel::class.java
                            )
                            // Kotlin == treats two nulls as equal, so with no remembered model any
                            // reply whose mac is null also counts as found.
                            if (model?.mac == deviceUdpModel?.mac) {
                                // 已发现设备
                                foundDevice = true
                                this@SettingIpPresenter.launch {
                                    popup?.dismiss()
                                    withContext(Dispatchers.Main) {
                                        // The dialog cannot be cancelled, so its positive button
                                        // and onDoneClicked are the only way out.
                                        IOSAlertDialog(activity).build().reset().setCancelable(false).setMessage("配置已保存，联机宝WiFI会重启，请重新连接联机宝WiFI")
                                            .setPositiveButton("已完成"){view->
                                                onDoneClicked(activity,view)
                                            }
                                            .show()
                                    }
                                }

                            }
                        }
                    }
                }

                override fun onSended(udpClient: com.blanke.xsocket.udp.client.b_2?, udpMsg: u4.a_2?) {
                }

                override fun onStarted(udpClient: com.blanke.xsocket.udp.client.b_2?) {
                }

                override fun onStoped(udpClient: com.blanke.xsocket.udp.client.b_2?) {

                }
            })
        }
    }

    private fun onDoneClicked(activity:Activity,view: View){
        // Posts RetryBindDeviceEvent to EventBus subscribers before closing the screen.
        EventBus.getDefault().post(RetryBindDeviceEvent())
        activity.finish()
    }

    fun setStaticIp(
        activity: Activity,
        ip: String,
        netMask: String,
        gw: String,
        dns: String
    ) {
        // The checks stop at the first invalid field, so at most one toast appears and nothing is
        // sent unless all four fields pass.
        if (!CommonUtils.isValidIpv4(ip)) {
            v.toast("请输入正确的IP地址")
            return
        }
        if (!CommonUtils.isValidNetmask(netMask)) {
            v.toast("请输入正确的子网掩码")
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
        // With no device bean, ?. skips sending entirely and shows no message.
        DeviceManager.getSetBothDeviceBean()?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_SET.topic,
            JsonUtil.toJson(StaticIpModel("StaticIP", ip, netMask, gw, dns)),
            null,
            object : IPublishActionListener {
                override fun onConnectionLost() {
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                }

                // Only this callback continues the flow, since connection loss and failure are
                // ignored.
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    AppUtils.logLongMessage("设置静态IP成功")
                    this@SettingIpPresenter.launch {
                        withContext(Dispatchers.Main) {
                            // Stored in the field so the UDP receive handler can dismiss it once
                            // the device answers.
                            popup = (XPopup.Builder(activity).N(false)
                                .M(false)
                                .r(CenterPopupForIpSetting(activity))).show()
                            // Example: if the device answers at 22 s, broadcasts go out at 10, 15
                            // and 20 s, and the loop sees foundDevice at its 25 s check and exits.
                            delay(10000L)
                            // Keep broadcasting until the device answers over UDP
                            while (!foundDevice) {
                                sendDiscoveryBroadcast()
                                delay(5000)
                            }

                            // Reached only when the loop ends normally. If the job is cancelled,
                            // the coroutine stops at a delay instead and detachV closes the
                            // client.
                            mUdpClient.F()
                        }

                    }
                }

            })
    }

}
