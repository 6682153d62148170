/*
 * Wraps another action and runs it when invoked, adding no behaviour of its own.
 */
package ui.ljbBoxAccDetails

class NormalStateNextAction(private val nextAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        nextAction()
    }

}
