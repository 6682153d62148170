/*
 * Adapts a String callback to take a Throwable, passing its message, or its toString() when the
 * message is null.
 */
package unnamed

internal class ErrorMessageCallback(val callback: (String) -> Unit) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        callback.invoke(error.message ?: error.toString())
    }
}
