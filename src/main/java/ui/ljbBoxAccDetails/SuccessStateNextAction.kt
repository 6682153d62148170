/*
 * Wraps another action and runs it unchanged, just as NormalStateNextAction does.
 */
package ui.ljbBoxAccDetails

class SuccessStateNextAction(private val nextAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        nextAction()
    }
}
