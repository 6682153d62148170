/*
 * Shared no-op selection callback, the default in setPageChangeListeners.
 */
package utils.extension

object OnSelectedNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
