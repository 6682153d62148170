/*
 * Returns false for a null or empty list and true otherwise.
 */
package utils

/**
 * 列表非空判断
 */
internal class NonEmptyListCheck(
    private val list: List<Int>?
) : () -> Boolean {

    override fun invoke(): Boolean {
        return if (list.isNullOrEmpty()) {
            false
        } else {
            true
        }
    }
}
