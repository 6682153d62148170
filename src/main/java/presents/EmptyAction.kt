/*
 * A shared function object that does nothing, for callback slots that need no action.
 */
package presents

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
