/*
 * Continues an acceleration start after game info has been requested. A non-blank reason ends the
 * attempt with an ACC_FAIL event and a failure report. Otherwise acceleration starts on the
 * device. If the config has no support modes yet, it first asks the current device for its
 * firmware version, and VersionInfoCallback fills support_mode before calling startAccForDevice.
 */
package utils

import events.ReadAccConfigEvent
import events.post
import models.AccConfigModel
import models.Dev
import mqtt.DeviceManager
import mqtt.MqttDataProcessing

class AccConfigReadCallback(
    private val accDev: Dev,
    private val config: AccConfigModel,
    private val manager: AccManager,
    private val type: Dev.DeviceType,
    private val gameSupportModeName: String,
    private val autoStart: Boolean?,
) : (String?, Boolean) -> Unit {
    override fun invoke(reason: String?, success: Boolean) {
        // Only reason picks the branch; success is never read, so a non-blank reason fails the
        // attempt even when success is true.
        if (reason != null && !reason.isNullOrBlank()) {
            val partCopy = accDev.accConfPartCopy(config.recoverToAccConfigModel())
            partCopy.accstate = "ACC_FAIL"
            val acc = ReadAccConfigEvent(partCopy, false, reason)
            DeviceManager.getCurLjbDeviceBean()?.let {
                post(acc.supplyBaseInfo(it))
            }
            // Returning after the report stops a failed attempt from also starting acceleration.
            manager.reportAccAttempt(
                214,
                reason,
                config.gameid,
                config.accgame,
                config.acczoneid,
                config.acczone
            )
            return
        }
        AppUtils.helpers.logLongMessage("=====checkStartLjbAccelerateContinue===support_mode:${config.support_mode}")
        // Without known support modes, read the firmware version first
        if (config.support_mode.isNullOrEmpty()) {
            DeviceManager.getCurLjbDeviceBean()?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic,
                false,
                5,
                null,
                false,
                null,
                VersionInfoCallback(
                    manager, type, accDev, config, gameSupportModeName, autoStart
                )
            )
        } else {
            // A null autoStart counts as false here.
            manager.startAccForDevice(
                type, accDev, config, gameSupportModeName, true == autoStart
            )
        }
    }
}
