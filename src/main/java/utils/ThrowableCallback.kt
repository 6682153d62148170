/*
 * Error callback that ignores the throwable and just invokes onDone.
 */
package utils

/**
 * 可抛出对象回调
 */
internal class ThrowableCallback(
    private val onDone: () -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        onDone()
    }
}
