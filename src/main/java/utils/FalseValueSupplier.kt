/*
 * Singleton Boolean supplier that answers false every time it is invoked.
 */
package utils

object FalseValueSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
