/*
 * Checks value against list by equality, so a null value never matches its non-null Int entries.
 */
package utils

private class IntegerInListValidator(private val list: List<Int>, private val value: Int?) : () -> Boolean {
    override fun invoke(): Boolean {
        return list.contains(value)
    }
}
