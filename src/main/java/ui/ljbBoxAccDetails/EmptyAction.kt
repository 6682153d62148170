package ui.ljbBoxAccDetails

/**
 * A shared no-op action for places that require a () -> Unit callback.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
