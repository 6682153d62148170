/*
 * Shared no-op scroll callback, the default in setPageChangeListeners.
 */
package utils.extension

object OnScrolledNoOp : (Int, Float, Int) -> Unit {
    override fun invoke(p1: Int, p2: Float, p3: Int) = Unit
}
