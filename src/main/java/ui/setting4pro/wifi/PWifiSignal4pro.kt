/*
 * Presenter for the Wi-Fi signal screen that drives its single shared button. getWifiList asks the
 * device for a beacon scan and turns the button into a retry button if the request fails.
 * getWifiSettingInfo asks for the WLAN config. sendData broadcasts a send request tagged with the
 * band that is showing.
 */
package ui.setting4pro.wifi

import com.android.puy.puymvpjava.mvp.XPresent
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import org.greenrobot.eventbus.EventBus
import ui.setting4pro.wifi.event.WifiSignal4ProSendDataEvent
import utils.AppUtils

/**
 * Wi-Fi信号 Presenter
 */

class PWifiSignal4pro() : XPresent<VWifiSignal4pro>() {

    /**
     * Which band's page is showing (true is 2.4G); the activity changes it on each page or tab
     * switch.
     */
    var is24G = false
    var isGameWifi = false
    /**
     * Set only by a failed scan request; the activity's button then retries the scan instead of
     * sending.
     */
    var timeOut = false

    fun getWifiList() {
        v.setButtonText("获取Wi-Fi质量中...")
        v.setButtonEnable(false)
        timeOut = false
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WWAN_BEACON_GET.topic,
            callBack = object : MqttCallBack {
                override fun result(success: Boolean, value: String?) {
                    if (!success) {
                        timeOut = true
                        AppUtils.showToast("获取Wi-Fi质量超时")
                        if (isAttachView) {
                            v.setButtonText("重新获取")
                            v.setButtonEnable(true)
                        }
                    }
                }
            })
    }

    fun getWifiSettingInfo() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_WLAN_CONF_GET.topic,
            "null"
        )
    }

    fun sendData() {
        EventBus.getDefault().post(WifiSignal4ProSendDataEvent(is24G))
    }

}
