/*
 * An empty no-argument callback; invoking it has no effect at all.
 */
package ui.setting4pro.wifi

object OnConnectionLostStartNoop : () -> Unit {
    override fun invoke() = Unit
}
