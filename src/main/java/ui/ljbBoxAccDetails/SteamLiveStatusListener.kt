/*
 * Receives Steam live status updates from execSteamLiveStart. It refreshes the activity's display
 * for each status and opens the live page on Success.
 */
package ui.ljbBoxAccDetails

import models.MqttRuleDevListModel
import navigation.ActivityNavigator
import ui.steamLive.SteamLiveActivity

class SteamLiveStatusListener(
    private val activity: BoxAccDetailsActivity
) : (MqttRuleDevListModel.SteamLiveStatus) -> Unit {
    override fun invoke(status: MqttRuleDevListModel.SteamLiveStatus) {
        activity.refreshCurDevSteamLiveStatus(status)
        if (status == MqttRuleDevListModel.SteamLiveStatus.Success) {
            // Open the live page unless the host device list is being shown
            val shouldJump =
                activity.mVM.curDeviceBean?.isHostDeviceListShow == true == false
            if (shouldJump) {
                ActivityNavigator.from(activity).target(SteamLiveActivity::class.java).start()
            }
        }
    }
}
