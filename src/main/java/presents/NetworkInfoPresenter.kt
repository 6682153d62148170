/*
 * Sends MQTT query messages to the device in DeviceManager.setBothDeviceBean and turns the parsed
 * replies into view updates. The replies cover wireless relay state, connection type and IP
 * assignment. Each query calls sendMessage with a topic and is skipped when no device is set.
 * onNetTypeCheck chains a WAN config query when the link is ethernet. The class is also a
 * CoroutineScope on the main dispatcher, whose SupervisorJob is cancelled in detachV.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import models.NetBootprotoModel
import models.NetRepeaterModel
import models.NetTypeCheckModel
import models.NetworkWispModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import utils.AppUtils
import views.NetworkInfoView
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class NetworkInfoPresenter : BasePresenter<NetworkInfoView>(), CoroutineScope {
    /**
     * Created lazily on first use, so if no coroutine ever started, detachV creates the job just
     * to cancel it.
     */
    private val scope: Job by lazy { SupervisorJob() }

    /**
     * 向设备下发消息,查询LED颜色
     */
    fun requestLedColor() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_LED_COLOR_GET.topic
        )
    }

    /**
     * 向设备下发消息,查询网络接入类型
     */
    fun requestConnType() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_CONNTYPE_GET.topic
        )
    }

    /**
     * 检测固件版本,按版本高低查询不同的中继配置
     */
    fun checkFirmwareVersion() {
        // For the set_wireless_relay feature, a high firmware version queries the WISP config
        // topic and a low version queries the WWAN config topic.
        DeviceManager.checkFirmwareHighOrLowVersion("set_wireless_relay",
            DeviceManager.setBothDeviceBean,
            highVerBlock = {
                DeviceManager.setBothDeviceBean?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WISP_CONF_GET.topic
                )
            },
            lowVerBlock = {
                DeviceManager.setBothDeviceBean?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_CONF_GET.topic
                )
            })
    }

    override fun detachV() {
        // Cancelled before the base detach, so coroutines in this scope do not outlive the view.
        scope.cancel()
        super.detachV()
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    fun onWispEvent(event: NetworkWispModel) {
        // An enable of 1 means the relay is on. A "fail" status shows the failure text. Otherwise
        // it shows the SSID (empty when null) and clears the net type text.
        if (event.enable == 1) {
            //status为fail是失败
            if (event.status == "fail") {
                v.setWirelessRelay(true, "wifi中继失败")
            } else {
                //这里是正常的
                if (isAttachView()) {
                    v.setWirelessRelay(true, event.ssid ?: "")
                    v.setNetType("")
                }

            }
        } else {
            if (isAttachView()) {
                v.setWirelessRelay(false, "")
            }
        }
    }

    fun onNetTypeCheck(event: NetTypeCheckModel) {
        AppUtils.helpers.logLongMessage(event.toString())
        // Only an ethernet result triggers a WAN config query. Every event is logged first.
        if (event.nettype == "ethernet") {
            DeviceManager.setBothDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_GET.topic
            )
        }
    }

    fun onRepeaterEvent(event: NetRepeaterModel) {
        if (event.ret == 0) {
            if (event.enable == 1) {
                if (event.ip.isNullOrEmpty() || event.ip == "0.0.0.0") {
                    v.setWirelessRelay(true, "wifi中继失败")
                } else {
                    if (isAttachView()) {
                        v.setWirelessRelay(true, event.ssid)
                        v.setNetType("")
                    }

                }
            } else {
                if (isAttachView()) {
                    v.setWirelessRelay(false, "")
                }
            }
        } else {
            if (isAttachView()) {
                v.setWirelessRelay(false, "")
            }
        }
    }

    fun onBootprotoEvent(event: NetBootprotoModel) {
        if (event.ret == 0) {
            // Lowercasing lets "DHCP" in any case match. Any other or null bootproto shows static
            // IP.
            if (event.bootproto?.lowercase(Locale.getDefault()) == "dhcp") {
                v?.setNetType("动态IP(DHCP)")
            } else {
                v?.setNetType("静态IP")
            }
            // An enable of 0 overwrites the text just set with an empty one, so a disabled
            // interface shows no type.
            if (event.enable == 0) {
                v?.setNetType("")
            }
        }
    }
}
