/*
 * Starts a firmware upgrade check using one AppUpdater. It wires DialogActionListener and
 * UpgradeCheckHandler to that updater, so both the dialog events and the check result reach the
 * same callback.
 */
package utils

import mqtt.DeviceManager
import ui.MainActivity

internal class VersionCheckAction(
    private val callback: ((Boolean) -> Unit)?,
    private val activity: MainActivity,
    private val appUpdater: AppUpdater = AppUpdater()
) : () -> Unit {

    override fun invoke() {
        AppHelper.isInitGetUpdated = true

        appUpdater.updateCallBack = DialogActionListener(callback, activity)

        // With a callback, the key joins hardware type, hardware version and firmware version with
        // colons, for example "A:2:1.0", or "null:null:null" when no device bean exists. Without a
        // callback the key is null, which sends UpgradeCheckHandler straight to the app check.
        val deviceKey = if (callback != null) {
            "${DeviceManager.getCurLjbDeviceBean()?.hardwareTypeStr}:" +
                    "${DeviceManager.getCurLjbDeviceBean()?.getHardwareVt("")}:" +
                    "${DeviceManager.getCurLjbDeviceBean()?.hardwareFirmwareVersion}"
        } else null

        AppUtils.logLongMessage("====checkAppVersionUpdate===${DeviceManager.getCurLjbDeviceBean()?.curDeviceFlag}" +
                "===>curBindFirmwareVerInfo:$deviceKey")

        appUpdater.checkFirmwareUpgrade(firmwareVersionStr = deviceKey,
            firmwareUpgradeCallback = UpgradeCheckHandler(callback, deviceKey, appUpdater, activity))
    }
}
