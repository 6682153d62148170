/*
 * Ignores the Long result, clears the shared loading flag through helpers, and only then runs
 * onDone.
 */
package utils

/**
 * 清除标志结果回调
 */
internal class ClearFlagCallback(
    private val onDone: () -> Unit,
) : (Long?) -> Unit {

    override fun invoke(value: Long?) {
        helpers.setLoadingFlag(false)
        onDone()
    }
}
