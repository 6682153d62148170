/*
 * Forwards progress to the controller only for the one fixed tag with an Int value, adding the
 * current state's default game id and region, which are null when there is no state.
 */
package unnamed

internal class NotifyAdditionalInfoRef(
    private val receiver: AccController,
) : Function2<String, Any?, Unit> {
    override fun invoke(
        tag: String,
        progress: Any?,
    ) {
        if (
            tag == "QyAccModuleServiceImplCallProgressTag" &&
            progress is Int
        ) {
            val gameId = receiver.getCurrentState()?.defaultGameId
            val region = receiver.getCurrentState()?.defaultRegion
            receiver.notifyAccProgress(progress, gameId, region)
        }
    }
}
