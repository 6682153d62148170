/*
 * No-argument predicate that returns false every time it is invoked.
 */
package utils

/**
 * 始终为false的判断B
 */
internal object AlwaysFalseB : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
}
