/*
 * Reports whether the nullable list exists and contains any entries at all.
 */
package utils

private class HasItemsCheck(private val list: MutableList<Int>?) : () -> Boolean {
    override fun invoke(): Boolean {
        return (list != null && list.isNotEmpty())
    }
}
