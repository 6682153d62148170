/*
 * Handles a firmware upgrade check result keyed by a device string. The callback, if any, first
 * learns whether any upgrade info arrived. A firmware dialog may then be shown for the device's
 * entry. Only when there is no callback does it fall back to appUpdater.checkUpdate, and then only
 * if no dialog was shown.
 */
package utils

import models.UpdateAppBean
import mqtt.DeviceManager
import ui.MainActivity

internal class UpgradeCheckHandler(
    private val callback: ((Boolean) -> Unit)?,
    private val deviceKey: String?,
    private val appUpdater: AppUpdater,
    private val activity: MainActivity
) : (Map<String, UpdateAppBean.FirmwareUpgrade>?, UpdateAppBean) -> Unit {

    override fun invoke(upgradeInfo: Map<String, UpdateAppBean.FirmwareUpgrade>?, updateAppBean: UpdateAppBean) {
        // The callback fires before any lookup, so it gets true even when no entry matches
        // deviceKey.
        callback?.invoke(!upgradeInfo.isNullOrEmpty())
        if (upgradeInfo.isNullOrEmpty() || deviceKey.isNullOrBlank()) {
            if (callback == null) {
                appUpdater.checkUpdate(updateAppBean)
            }
            return
        }
        val dataBean = upgradeInfo[deviceKey]
        if (dataBean == null) {
            if (callback == null) {
                appUpdater.checkUpdate(updateAppBean)
            }
            return
        }
        // A dialog is attempted only when is_upgrade is true and is_dialog equals 1. If
        // showFirmwareUpgradeDialog returns false, the app check runs as in the other branches,
        // again only without a callback.
        if (dataBean.is_upgrade == true && dataBean.is_dialog == 1) {
            val deviceBean = DeviceManager.getCurLjbDeviceBean()
            if (!AppHelper.showFirmwareUpgradeDialog(activity, deviceBean?.curDeviceFlag, dataBean)
                && callback == null) {
                appUpdater.checkUpdate(updateAppBean)
            }
        } else {
            if (callback == null) {
                appUpdater.checkUpdate(updateAppBean)
            }
        }
    }
}
