/*
 * Yields the throwable's message, or a fixed fallback text when it is null.
 */
package utils

private class ThrowableMessageSupplier(private val e: Throwable) : () -> String {
    override fun invoke(): String {
        return e.message ?: "获取数据异常"
    }
}
