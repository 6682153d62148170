/*
 * Predicate object with no inputs, where each invocation yields false.
 */
package utils

/**
 * 始终为false的判断C
 */
internal object AlwaysFalseC : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
