/*
 * Sets the switch to the opposite of a rule-off result: true unchecks it, while false or null
 * leaves it checked.
 */
package ui.ljbBoxAccDetails

class PsPortalSwitchInverseListener(
    private val activity: BoxAccDetailsActivity
) : (Boolean?) -> Unit {
    override fun invoke(status: Boolean?) {
        activity.mBinding.psPortalStreamingSwitch.isChecked = status != true
    }
}
