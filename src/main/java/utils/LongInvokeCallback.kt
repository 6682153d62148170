/*
 * Callback that ignores its Long? argument and only calls onDone.
 */
package utils

/**
 * 长整型调用回调
 */
internal class LongInvokeCallback(
    private val onDone: () -> Unit,
) : (Long?) -> Unit {

    override fun invoke(value: Long?) {
        onDone()
    }
}
