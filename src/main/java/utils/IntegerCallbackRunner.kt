/*
 * Defers calling the callback with the stored value; a null callback is skipped.
 */
package utils

private class IntegerCallbackRunner(
    private val callback: ((Int?) -> Unit)?,
    private val value: Int?,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(value)
    }
}
