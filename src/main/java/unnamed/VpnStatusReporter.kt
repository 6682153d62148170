/*
 * Reports 50 percent progress with the current session's default game id and region, passing nulls
 * when there is no session.
 */
package unnamed

import functions.NoArgFunction

internal class VpnStatusReporter(private val controller: AccController) : NoArgFunction<Any> {
    override fun invoke() {
        val state: AccSessionController? = controller.getCurrentState()
        controller.notifyAccProgress(
            progress = 50,
            gameId = state?.defaultGameId,
            areaHint = controller.getCurrentState()?.defaultRegion
        )
    }
}
