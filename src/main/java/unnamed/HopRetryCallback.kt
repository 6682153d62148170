/*
 * Schedules a CheckCacheAction for the stored hop index and start time, carrying the hop context
 * and group id it receives.
 */
package unnamed

class HopRetryCallback(private val hopExecutor: RefineManager, private val hopIndex: Int, private val startTime: Long) : Function2<Metadata?, Long, Unit> {
    override fun invoke(hopCtx: Metadata?, hopGroupId: Long) {
        hopExecutor.scheduleAction(
            hopIndex,
            startTime,
            CheckCacheAction(hopExecutor, hopIndex, hopGroupId, startTime, hopCtx),
        )
    }
}
