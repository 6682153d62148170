/*
 * Shared no-op state callback, the default in setPageChangeListeners.
 */
package utils.extension

object OnScrollStateNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
