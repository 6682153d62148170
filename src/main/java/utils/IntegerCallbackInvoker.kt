/*
 * Wraps a callback and its value as a no-argument action; a null callback does nothing.
 */
package utils

private class IntegerCallbackInvoker(
    private val callback: ((Int?) -> Unit)?,
    private val value: Int?,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(value)
    }
}
