/*
 * Handles a tap on the streaming switch, branching on its checked state at the moment of the call.
 */
package ui.ljbBoxAccDetails

import utils.AccManager
import utils.DialogManager

class PsPortalStreamingToggleAction(private val activity: BoxAccDetailsActivity) : () -> Unit {
    override fun invoke() {
        val switchChecked = activity.mBinding.psPortalStreamingSwitch.isChecked
        if (switchChecked) {
            // When checked, AccManager is asked to turn the host rule off;
            // PsPortalSwitchInverseListener then sets the switch from the reported status.
            AccManager.instance.setHostDeviceRule(
                activity.mVM.curDeviceBean, activity.mVM.curSelectGameHost?.mac, false,
                PsPortalSwitchInverseListener(activity)
            )
        } else {
            // When unchecked, the confirmation dialog shows first, and the rule is turned on only
            // if PsPortalStreamingRuleListener receives true.
            DialogManager.instance.showPsPortalStreaming(
                true,
                PsPortalStreamingRuleListener(activity)
            )
        }
    }
}
