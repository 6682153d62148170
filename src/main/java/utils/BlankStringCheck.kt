/*
 * Wraps a nullable string as a predicate that is true when null or blank.
 */
package utils

class BlankStringCheck(private val value: String?) : () -> Boolean {
    override fun invoke(): Boolean = value.isNullOrBlank()
}
