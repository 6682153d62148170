/*
 * When invoked, hands the timestamp and two key names to the store's putLong.
 */
package unnamed

class FailureTimestampTask(
    private val context: AccControllerStore,
    private val timestamp: Long
) : () -> Unit {
    override fun invoke() {
        context.putLong(
            "QyAccFailureTimestamp",
            "PureAccFailureTimestamp",
            timestamp
        )
    }

}
