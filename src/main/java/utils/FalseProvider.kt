/*
 * Singleton predicate that answers false on every call.
 */
package utils

object FalseProvider : () -> Boolean {
  override fun invoke(): Boolean = false
}
