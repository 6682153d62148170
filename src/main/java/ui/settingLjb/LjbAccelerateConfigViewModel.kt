/*
 * Its initData publishes a download-line get request over MQTT; nothing is sent when
 * setBothDeviceBean is null.
 */
package ui.settingLjb

import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import viewmodel.BaseViewModel

class LjbAccelerateConfigViewModel : BaseViewModel() {

    override fun initData() {
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_DOWNLOAD_LINE_GET.topic
        )
    }

}
