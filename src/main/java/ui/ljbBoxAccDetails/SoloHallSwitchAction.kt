/*
 * Action that calls the view model's execSoloHallSwitch and holds no state of its own.
 */
package ui.ljbBoxAccDetails

class SoloHallSwitchAction(private val activity: BoxAccDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.mVM.execSoloHallSwitch()
    }
}
