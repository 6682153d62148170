/*
 * Discards every string it receives; it serves as a do-nothing text callback.
 */
package unnamed

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {
        Unit
    }

}
