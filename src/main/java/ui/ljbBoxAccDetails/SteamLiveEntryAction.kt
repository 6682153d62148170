/*
 * Entry action for the Steam live button; what it does depends on the view model's current Steam
 * live status.
 */
package ui.ljbBoxAccDetails

import models.MqttRuleDevListModel
import navigation.ActivityNavigator
import ui.steamLive.SteamLiveActivity
import utils.AppUtils

class SteamLiveEntryAction(private val activity: BoxAccDetailsActivity) : () -> Unit {
    override fun invoke() {
        when (activity.mVM.curSteamLiveStatus) {
            MqttRuleDevListModel.SteamLiveStatus.Success -> {
                ActivityNavigator.from(activity).target(SteamLiveActivity::class.java).start()
            }
            // Loading and Booting fall through with no action.
            MqttRuleDevListModel.SteamLiveStatus.Loading,
                MqttRuleDevListModel.SteamLiveStatus.Booting -> {
            }
            else -> {
                // Any other status starts the live session, and SteamLiveStatusListener receives
                // the status updates.
                activity.mVM.execSteamLiveStart(SteamLiveStatusListener(activity))
            }
        }
        // The tap event is reported in every branch, including the ones that do nothing.
        AppUtils.helpers.reportEvent(activity, "pslive_entryBTN_tap")
    }
}
