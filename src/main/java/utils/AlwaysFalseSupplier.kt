/*
 * Singleton Boolean supplier whose invoke returns false on every call.
 */
package utils

object AlwaysFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
