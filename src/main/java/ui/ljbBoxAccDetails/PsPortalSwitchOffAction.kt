/*
 * Action that unchecks the PS portal streaming switch, whatever its current state.
 */
package ui.ljbBoxAccDetails

class PsPortalSwitchOffAction(private val activity: BoxAccDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.psPortalStreamingSwitch.isChecked = false
    }
}
