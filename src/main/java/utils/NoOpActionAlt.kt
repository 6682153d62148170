/*
 * A second do-nothing function singleton, used by DialogActionListener's cancel path.
 */
package utils

internal object NoOpActionAlt : () -> Unit {
    override fun invoke() = Unit
}
