/*
 * Callback that copies a non-null Boolean status straight onto the PS portal streaming switch.
 */
package ui.ljbBoxAccDetails

class PsPortalSwitchSetListener(private val activity: BoxAccDetailsActivity ) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        activity.mBinding.psPortalStreamingSwitch.isChecked = status
    }
}
