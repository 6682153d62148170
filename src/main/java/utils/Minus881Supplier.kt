/*
 * Singleton Int supplier that returns the constant -881 on every invocation.
 */
package utils

object Minus881Supplier : () -> Int {
    override fun invoke(): Int {
        return -881
    }
}
