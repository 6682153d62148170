/*
 * A shared callback that does nothing, for calls requiring a completion action.
 */
package ui.ljbBoxAccDetails

internal object BoxAccDetailsNoOp : () -> Unit {
    override fun invoke() {}
}
