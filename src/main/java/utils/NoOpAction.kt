/*
 * A singleton function that does nothing, passed where an action is required.
 */
package utils

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
