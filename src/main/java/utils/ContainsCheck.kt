/*
 * Predicate reporting whether list holds value, where a null value matches a null element.
 */
package utils

/**
 * 包含判断
 */
internal class ContainsCheck(
    private val list: List<Int?>,
    private val value: Int?
) : () -> Boolean {

    override fun invoke(): Boolean {
        return list.contains(value)
    }
}
