/*
 * Action that puts the details activity into its normal state by calling changeToAccNormalState.
 */
package ui.ljbBoxAccDetails

class NormalStateChangeAction(private val activity: BoxAccDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.changeToAccNormalState()
    }
}
