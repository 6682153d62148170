/*
 * Discards the Int? code and simply runs onDone when invoked.
 */
package utils

/**
 * 整数调用回调
 */
internal class IntegerInvokeCallback(
    private val onDone: () -> Unit,
) : (Int?) -> Unit {

    override fun invoke(code: Int?) {
        onDone()
    }
}
