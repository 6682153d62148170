/*
 * Handles the firmware version reply. A successful reply that parses is cached, checked against
 * the current device, and its support_mode is copied onto the shared config.
 */
package utils

import models.AccConfigModel
import models.Dev
import models.VersionModel
import mqtt.DeviceManager
import mqtt.MqttCallBack

class VersionInfoCallback(
    private val manager: AccManager,
    private val type: Dev.DeviceType,
    private val dev: Dev,
    private val config: AccConfigModel,
    private val gameSupportModeName: String,
    private val autoStart: Boolean?,
) : MqttCallBack {
    override fun result(success: Boolean, value: String?) {
        if (success) {
            val versionModel = JsonUtil.fromJson(value, VersionModel::class.java)
            if (versionModel != null) {
                DeviceManager.cacheDeviceVersionInfo(DeviceManager.getCurLjbDeviceBean(), value)
                DeviceManager.getCurLjbDeviceBean()?.checkUpdateVersionModel(
                    versionModel
                )
                config.support_mode = versionModel.support_mode
            }
        }
        // Acceleration starts in every case, even after a failed or unparsed reply, so
        // support_mode may still be empty; a null autoStart counts as false.
        manager.startAccForDevice(type, dev, config, gameSupportModeName, true == autoStart)
    }
}
