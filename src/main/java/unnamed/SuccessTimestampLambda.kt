/*
 * Deferred action that, when invoked, stores timestamp through controller.putLong, passing both
 * success-timestamp keys.
 */
package unnamed

internal class SuccessTimestampLambda(private val controller: AccControllerStore, private val timestamp: Long) : Function0<Unit> {

    override fun invoke() {
        controller.putLong("QyAccSuccessTimestamp", "PureAccSuccessTimestamp", timestamp)
    }
}
