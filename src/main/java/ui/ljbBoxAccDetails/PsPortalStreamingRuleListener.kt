/*
 * Handles the streaming dialog's answer. Proceeding turns the host rule on for the selected host's
 * MAC, and PsPortalStreamingHostListener handles the result; declining unchecks the switch.
 */
package ui.ljbBoxAccDetails

import utils.AccManager

class PsPortalStreamingRuleListener(
    private val activity: BoxAccDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(isNext: Boolean) {
        if (isNext) {
            AccManager.instance.setHostDeviceRule(
                activity.mVM.curDeviceBean, activity.mVM.curSelectGameHost?.mac,
                true, PsPortalStreamingHostListener(activity)
            )
        } else {
            activity.mBinding.psPortalStreamingSwitch.isChecked = false
        }
    }
}
