/*
 * A no-argument predicate whose invoke returns false on every call.
 */
package utils

/**
 * 始终为false的判断A
 */
internal object AlwaysFalseA : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
