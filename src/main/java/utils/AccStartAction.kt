/*
 * Marks a start as in progress by posting an ACC_ING event for the current device. It then
 * launches by device type, handing over an AccStateResultHandler that gets the permission result
 * and drives the next step.
 */
package utils

import events.ReadAccConfigEvent
import events.post
import models.AccConfigModel
import models.Dev
import mqtt.DeviceManager

internal class AccStartAction(
    private val accDev: Dev,
    private val config: AccConfigModel,
    private val manager: AccManager,
    private val type: Dev.DeviceType,
    private val startNow: Boolean?,
) : () -> Unit {
    override fun invoke() {
        val partCopy = accDev.accConfPartCopy(config.recoverToAccConfigModel())
        partCopy.accstate = "ACC_ING"
        val acc = ReadAccConfigEvent(partCopy, false)
        DeviceManager.getCurLjbDeviceBean()?.let {
            post(acc.supplyBaseInfo(it))
        }
        manager.launchByDeviceType(
            type, config, AccStateResultHandler(accDev, config, manager, type, startNow)
        )
    }
}
