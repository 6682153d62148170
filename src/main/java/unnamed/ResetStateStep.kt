package unnamed

/**
 * Clears the session state of the controller and requests the split flow config again.
 */
internal class ResetStateStep : SplitFlow() {
    override fun handle(accUtility: AccSessionController) {
        with(accUtility) {
            // startTime is incremented, not reset; session id, token and started flag are cleared.
            startTime++
            accSessionId = null
            accToken = null
            accStarted = false
        }
        requestSplitFlowConfig(accUtility)
    }
}
