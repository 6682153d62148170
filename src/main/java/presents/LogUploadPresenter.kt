/*
 * Requests logs from the current device on the log-get MQTT topic, sending the text "null"; with
 * no device, nothing is sent.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter

import mqtt.DeviceManager
import mqtt.MqttDataProcessing

import views.LogView

class LogUploadPresenter : BasePresenter<LogView>() {

    fun sendLogRequest() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_LOG_GET.topic,
            "null"
        )
    }
}
